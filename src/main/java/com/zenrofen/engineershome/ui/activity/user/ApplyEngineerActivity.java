/*
 * Gathers a job posting from text fields, pickers and two other screens into fields, then sends it
 * as one multipart form. The region picker and the map screen both write province, city, area, lat
 * and lng, so whichever was used last decides the place sent. The worker-type screen fills
 * typeBeans, and onActivityResult rebuilds one head-count field per type into numEdits. confirm
 * reads all of this, checks each head count and the required values, and only then posts the form,
 * closing the screen on success.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.AreaBean;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.KeyBoardUtil;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zenrofen.engineershome.utils.TimeUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;

/**
 * 工程信息发布: publishes one engineering job (title, region, address, end time, phone, details
 * and the worker types with how many people each). The worker types are chosen in
 * GongZhongEditActivity in select mode; the place comes from the region picker or the map picker,
 * whose coordinates (else the user's own location) mark the job on the map.
 */
public class ApplyEngineerActivity extends BaseActivity {

    private EditText titleEdit, addressEdit, phoneEdit, detailsEdit;
    private TextView addressTv, timeTv, gongzhongTv;
    /**
     * Holds one inflated row per chosen worker type; its children are replaced, not added to, each
     * time a new selection comes back.
     */
    private LinearLayout gongzhongLl;

    private IBaseApi iBaseApi;
    /**
     * Stays 0 unless onCreate finds a logged-in user, and is sent as user_id as it stands.
     */
    private int user_id;
    /**
     * An empty string means "not chosen yet": confirm refuses the form while province or endTime
     * is empty, but city and area are sent even when empty.
     */
    private String province = "", city = "", area = "", endTime = "";
    /**
     * Start at the values in Constant, so a job posted with neither picker still carries those
     * coordinates; the region picker resets them to 0 and the map reply sets its own point.
     */
    private double lat = Constant.lat, lng = Constant.lng;
    /**
     * The chosen worker types; numEdits holds the head-count field of each, in the same order.
     */
    private List<WorkerTypeBean> typeBeans = new ArrayList<>();
    /**
     * Cleared and refilled together with typeBeans, and confirm reads both by the same index, so
     * the two lists must keep the same length and order.
     */
    private List<EditText> numEdits = new ArrayList<>();

    private List<AreaBean> areaBeans = new ArrayList<>();
    /**
     * Built once at the end of initAreaJson and reused for every tap; it stays null when the
     * region asset cannot be read or parsed.
     */
    private OptionsPickerView pickerView;

    /**
     * Each row opens its picker or screen; request code 1001 is the worker-type screen and 1002
     * the map, and onActivityResult matches on those same codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_engineer);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        titleEdit = findViewById(R.id.edit_title);
        addressEdit = findViewById(R.id.edit_address);
        phoneEdit = findViewById(R.id.edit_phone);
        detailsEdit = findViewById(R.id.edit_details);
        addressTv = findViewById(R.id.tv_address);
        timeTv = findViewById(R.id.tv_time);
        gongzhongTv = findViewById(R.id.tv_gongzhong);
        gongzhongLl = findViewById(R.id.ll_gongzhong);

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null picker means the region data failed to load, so the tap does nothing; the
                // keyboard is hidden first so it does not cover the picker.
                if (pickerView != null) {
                    KeyBoardUtil.hideKeyBoard(ApplyEngineerActivity.this);
                    pickerView.show();
                }
            }
        });
        findViewById(R.id.ic_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ApplyEngineerActivity.this, MapActivity.class), 1002);
            }
        });
        findViewById(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time();
            }
        });
        findViewById(R.id.rl_gongzhong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyEngineerActivity.this, GongZhongEditActivity.class);
                // Select mode makes the worker-type screen return a choice; onActivityResult
                // accepts its reply only when both the request and the result code are 1001.
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 1001);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        initAreaJson();
    }

    /**
     * Date-only picker (year, month, day shown; hour, minute, second hidden) limited to today
     * through two years ahead. The chosen date is formatted by TimeUtils.CoverToString into
     * endTime, which confirm requires and sends as end_time.
     */
    private void time() {
        KeyBoardUtil.hideKeyBoard(this);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 2);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = TimeUtils.CoverToString(date);
                timeTv.setText(endTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without an Intent is ignored, and one with data is used only when its result
        // code equals the request code.
        if (data == null) return;
        if (requestCode == 1001 && resultCode == 1001) {
            // The chosen types replace the earlier ones, each with a fresh head-count field.
            typeBeans = new Gson().fromJson(data.getStringExtra("data"),
                    new TypeToken<List<WorkerTypeBean>>() {
                    }.getType());
            // Clearing both the rows and numEdits keeps numEdits.get(i) on the same type as
            // typeBeans.get(i); any counts typed for the earlier selection are lost.
            gongzhongLl.removeAllViews();
            numEdits.clear();
            String names = "";
            for (int i = 0; i < typeBeans.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_engineer_gongzhong, gongzhongLl, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(typeBeans.get(i).getType_name());
                numEdits.add((EditText) view.findViewById(R.id.edit_num));
                gongzhongLl.addView(view);
                // The first name is taken bare so no separator leads; for example, 电工 then 木工
                // gives "电工、木工".
                names = names.isEmpty() ? typeBeans.get(i).getType_name() : names + "、" + typeBeans.get(i).getType_name();
            }
            gongzhongTv.setText(names);
        } else if (requestCode == 1002 && resultCode == 1002) {
            // The map reply overrides whatever the region picker set, including the exact
            // coordinates; lat and lng fall back to 0 if absent.
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("district");
            addressTv.setText(province + city + area);
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            String street = data.getStringExtra("street");
            String neighborhood = data.getStringExtra("neighborhood");
            // The address line prefers street plus neighborhood, else street plus house number,
            // else the town alone.
            if (!neighborhood.isEmpty()) {
                addressEdit.setText(street + neighborhood);
            } else if (!street.isEmpty()) {
                addressEdit.setText(street + data.getStringExtra("number"));
            } else {
                addressEdit.setText(data.getStringExtra("town"));
            }
        }
    }

    /**
     * Checks head counts before the shared fields, so a missing count can name its type in the
     * toast; any failure shows a toast and sends nothing. A count must parse to a positive
     * integer: "" or "0" is refused, while "3" becomes p_number 3.
     */
    private void confirm() {
        String title = titleEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String details = detailsEdit.getText().toString();
        // child: [{"type_id":3,"name":"电工","p_number":2}, ...], one entry per chosen type.
        List<Map<String, Object>> child = new ArrayList<>();
        for (int i = 0; i < typeBeans.size(); i++) {
            String num = numEdits.get(i).getText().toString();
            if (num.isEmpty() || Integer.parseInt(num) <= 0) {
                showToast("请填写" + typeBeans.get(i).getType_name() + "所需人数");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type_id", typeBeans.get(i).getType_id());
            map.put("name", typeBeans.get(i).getType_name());
            map.put("p_number", Integer.parseInt(num));
            child.add(map);
        }
        // child is empty here only when no type was chosen, because every chosen type either added
        // an entry or returned above.
        if (title.isEmpty() || address.isEmpty() || phone.isEmpty() || details.isEmpty()
                || province.isEmpty() || endTime.isEmpty() || child.isEmpty()) {
            showToast("请填写完整信息");
            return;
        }
        // lat and lng go as decimal strings, so after a region pick both are sent as "0.0".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("title", title)
                .addFormDataPart("province", province)
                .addFormDataPart("city", city)
                .addFormDataPart("district", area)
                .addFormDataPart("address", address)
                .addFormDataPart("lat", String.valueOf(lat))
                .addFormDataPart("lng", String.valueOf(lng))
                .addFormDataPart("end_time", endTime)
                .addFormDataPart("link_phone", phone)
                .addFormDataPart("details", details)
                .addFormDataPart("child", new Gson().toJson(child));
        // The reply body is not read; success only shows a toast and closes the form.
        addObserver(iBaseApi.applyEngineer(builder.build()), new NetworkObserver<ApiResult<LoginData>>() {
            @Override
            public void onSuccess(ApiResult<LoginData> result) {
                showToast("发布成功");
                finish();
            }
        });
    }

    /**
     * Reads the region tree of assets/region.js into the three-level picker, as the other forms do.
     */
    private void initAreaJson() {
        // A read or parse failure returns before the picker is built, leaving pickerView null and
        // areaBeans holding only what was parsed so far.
        try {
            InputStream is = getAssets().open("region.js");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            JSONArray jsonArray = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < jsonArray.length(); i++) {
                areaBeans.add(new Gson().fromJson(jsonArray.get(i).toString(), AreaBean.class));
            }
        } catch (Exception e) {
            return;
        }
        // The three lists mirror the tree by index: options2Items.get(i) holds the names from
        // getProvince() of entry i, and options3Items.get(i).get(j) the names from getCity() under
        // entry j. This is how the listener maps the three picked indexes back into areaBeans.
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<String>>> options3Items = new ArrayList<>();
        for (int i = 0; i < areaBeans.size(); i++) {
            options1Items.add(areaBeans.get(i).getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> districts = new ArrayList<>();
            for (int j = 0; j < areaBeans.get(i).getProvince().size(); j++) {
                cities.add(areaBeans.get(i).getProvince().get(j).getName());
                List<String> names = new ArrayList<>();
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
                province = areaBeans.get(options1).getName();
                city = areaBeans.get(options1).getProvince().get(options2).getName();
                area = "";
                // A second-level entry with no third-level names leaves area empty instead of
                // indexing an empty list.
                if (areaBeans.get(options1).getProvince().get(options2).getCity().size() > 0) {
                    area = areaBeans.get(options1).getProvince().get(options2).getCity().get(options3).getName();
                }
                addressTv.setText(province + city + area);
                // A picked region has no point: the server places the job by its district.
                lat = 0;
                lng = 0;
            }
        }).setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
    }
}
