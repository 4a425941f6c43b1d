/*
 * Runs a form for creating or editing a work-team application. On create it reads user_id from the
 * stored login, builds a three-level region picker from the bundled region.js asset, and requests
 * any existing team record to prefill the form. The picker selection and the prefill both write
 * the shared province, city and area fields. confirm() sends those fields with the typed text and
 * hire_id as a multipart form, and delete() asks for confirmation before posting a delete request.
 * A successful submit or delete closes the activity.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.AreaBean;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.network.bean.base.WorkerTeamBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.view.TipsDialog;
import com.zenrofen.engineershome.utils.KeyBoardUtil;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;

public class ApplyWorkerTeamActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_num)
    EditText numEdit;
    @BindView(R.id.tv_address)
    TextView addressTv;

    @BindView(R.id.tv_delete)
    TextView deleteTv;

    private IBaseApi iBaseApi;
    /**
     * user_id stays 0 when nobody is logged in and is still sent in every request. hire_id stays 0
     * until initData copies it from a fetched record, so confirm sends "0" when no record was
     * loaded.
     */
    private int user_id, hire_id;
    /**
     * Kept in parsed order, so the picker's selected indexes can be mapped straight back to these
     * entries in onOptionsSelect.
     */
    private List<AreaBean> areaBeans = new ArrayList<>();

    private OptionsPickerView pickerView;
    /**
     * These are parallel lists for the linked picker: options2Items.get(i) holds the second-level
     * names under options1Items.get(i), and options3Items.get(i).get(j) holds the third-level
     * names under that second-level entry.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * These start empty, so confirm rejects the form until the picker or initData sets province.
     * area may legitimately stay empty.
     */
    private String province = "", city = "", area = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_worker_team);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        initAreaJson();
        getData();
    }

    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("user_id", String.valueOf(user_id));
        addObserver(iBaseApi.workTeamEditMsg(builder.build()), new NetworkObserver<ApiResult<WorkerTeamBean>>() {

            @Override
            public void onSuccess(ApiResult<WorkerTeamBean> result) {
                // On success, the returned record prefills every form field.
                initData(result.getData());
            }
        });
    }

    private void initData(WorkerTeamBean bean){
        // The delete action is made visible here, so it appears once an existing record has been
        // loaded.
        deleteTv.setVisibility(View.VISIBLE);
        nameEdit.setText(bean.getLink_man());
        phoneEdit.setText(bean.getLink_phone());
        hire_id = bean.getHire_id();
        // Appending "" turns the numeric size into text, for example 12 becomes "12".
        numEdit.setText(bean.getTeam_size() + "");
        // The three names are joined without a separator, the same format the picker writes.
        addressTv.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
        // The loaded region is also copied into the shared fields, so submitting without reopening
        // the picker resends it.
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getDistrict();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = nameEdit.getText().toString();
        String num = numEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Returns silently with no message. city and area are not checked, so a region with no
        // third level still submits with district "".
        if (name.isEmpty() || phone.isEmpty() || num.isEmpty() || province.isEmpty()) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("user_id", String.valueOf(user_id));
        builder.addFormDataPart("hire_id", String.valueOf(hire_id));
        builder.addFormDataPart("link_man", name);
        builder.addFormDataPart("link_phone", phone);
        builder.addFormDataPart("team_size", num);
        builder.addFormDataPart("province", province);
        builder.addFormDataPart("city", city);
        builder.addFormDataPart("district", area);
        addObserver(iBaseApi.applyWorkerTeam(builder.build()), new NetworkObserver<ApiResult<LoginData>>() {

            @Override
            public void onSuccess(ApiResult<LoginData> result) {
                showToast("发布成功");
                finish();
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void delete(){
        TipsDialog tipsDialog = new TipsDialog();
        tipsDialog = TipsDialog.create(this, "确定删除工程队？", "确认删除", "再想想", true);
        tipsDialog.show();
        // accept posts a delete keyed only by user_id and closes the screen on success. cancel
        // does nothing.
        tipsDialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
            @Override
            public void accept() {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("user_id", String.valueOf(user_id));
                addObserver(iBaseApi.workTeamDel(builder.build()), new NetworkObserver() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        finish();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    @OnClick(R.id.rl_address)
    public void address() {
        // pickerView stays null if reading or parsing the region asset threw, and then the tap
        // does nothing. Otherwise the soft keyboard is hidden before the picker opens.
        if (pickerView != null) {
            KeyBoardUtil.hideKeyBoard(this);
            pickerView.show();
        }
    }

    private void initAreaJson() {
        try {
            // Reads the whole asset into a buffer sized by available(), decodes it as UTF-8,
            // parses a JSON array, and maps each element to an AreaBean with Gson.
            InputStream is = getResources().getAssets().open("region.js");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                AreaBean areaBean = new Gson().fromJson(jsonArray.get(i).toString(), AreaBean.class);
                areaBeans.add(areaBean);
            }
            // This runs only after every element has parsed. Any exception skips it and leaves
            // pickerView null.
            initAreaPickerView();
        } catch (Exception e) {
        }
    }

    private void initAreaPickerView() {
        // For province i, each second-level entry j adds its name to cities and a list of its
        // third-level names to districts. This keeps options3Items.get(i).get(j) aligned with
        // options2Items.get(i).get(j).
        for (int i = 0; i < areaBeans.size(); i++) {
            options1Items.add(areaBeans.get(i).getName());
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districts = new ArrayList<>();
            for (int j = 0; j < areaBeans.get(i).getProvince().size(); j++) {
                cities.add(areaBeans.get(i).getProvince().get(j).getName());
                ArrayList<String> names = new ArrayList<>();
                for (int k = 0; k < areaBeans.get(i).getProvince().get(j).getCity().size(); k++) {
                    names.add(areaBeans.get(i).getProvince().get(j).getCity().get(k).getName());
                }
                districts.add(names);
            }
            options2Items.add(cities);
            options3Items.add(districts);
        }

        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = areaBeans.get(options1).getName();
                city = areaBeans.get(options1).getProvince().get(options2).getName();
                // Reset so that an earlier third-level name is not kept. When the chosen
                // second-level entry has no third level, options3 is ignored and the address shows
                // only province + city.
                area = "";
                if (areaBeans.get(options1).getProvince().get(options2).getCity().size() > 0)
                    area = areaBeans.get(options1).getProvince().get(options2).getCity().get(options3).getName();
                addressTv.setText(province + city + area);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        // Passing all three lists makes each column show only the children of the row selected in
        // the column to its left.
        pickerView.setPicker(options1Items, options2Items, options3Items);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
