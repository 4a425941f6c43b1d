/*
 * Form screen for publishing a machine listing. On create it loads the user's existing listing, if
 * any, into the fields and downloads its photos to local files. The user picks photos from the
 * gallery, and picks a region from a three-level picker built from a bundled asset or from the map
 * screen. On confirm each photo is uploaded before the form itself is submitted. imageList is what
 * the grid shows and fileList is what gets uploaded; the two stay parallel by index, and images
 * collects the upload results in that same order. province, city and area are written by the
 * picker, the map result and the loaded listing, and the last writer wins.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.AreaBean;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.network.bean.MachineEditData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoEditGridAdapter;
import com.zenrofen.engineershome.ui.view.TipsDialog;
import com.zenrofen.engineershome.utils.BitmapUtil;
import com.zenrofen.engineershome.utils.KeyBoardUtil;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class ApplyMachineActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_intro)
    EditText introEdit;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.edit_address)
    EditText addressEdit;
    @BindView(R.id.tv_delete)
    TextView deleteTv;

    private IBaseApi iBaseApi;
    private PhotoEditGridAdapter adapter;
    /**
     * Paths or URLs shown by the grid, in display order. The loaded listing appends its URLs here,
     * and a gallery pick replaces the whole list.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Values returned by the upload calls, each at the index of its photo, sent as one JSON array.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Stays 0 when no user is logged in, and that 0 is still sent with every request.
     */
    private int user_id;
    /**
     * province, city and area start empty and are set by the picker, the map result or the loaded
     * listing. confirm does nothing while province is empty.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Parsed region tree from the asset. The picker's option indexes index straight into it.
     */
    private List<AreaBean> areaBeans = new ArrayList<>();
    //选项1
    private List<String> options1Items = new ArrayList<>();
    //选项2
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    //选项3
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Stays null if the region asset failed to load or parse, and then address() does nothing.
     */
    private OptionsPickerView pickerView;
    /**
     * Id of the loaded listing, sent back by toApply; stays 0 when getData has not succeeded.
     */
    private int id;
    /**
     * Files to upload, kept parallel to imageList by index and changed on the main thread only.
     */
    List<File> fileList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_machine);
        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Views must be bound before initAdapter uses gridView.
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // The adapter must exist before the getData response reaches initData, which notifies it.
        initAdapter();
        initAreaJson();
        getData();

        // Blocking the parent's intercept on down lets the intro field scroll its own text inside
        // a scrolling parent; up and cancel release it. Returning false keeps the EditText's
        // normal touch handling.
        introEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下时，禁止父控件截取
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {//放开时，允许父控件截取
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    @OnClick(R.id.ic_map)
    public void map() {
        // The result comes back to onActivityResult under request code 1002 and is handled by its
        // non-1001 branch.
        startActivityForResult(new Intent(this, MapActivity.class), 1002);
    }

    /**
     * Requests the logged-in user's listing. The form is prefilled only on success, so a failure
     * leaves blank fields and the delete button is never made visible.
     */
    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id));
        addObserver(iBaseApi.machineEditMsg(builder.build()), new NetworkObserver<ApiResult<MachineEditData>>(){
            @Override
            public void onSuccess(ApiResult<MachineEditData> model) {
                initData(model.getData());
            }
        });
    }

    private void initData(MachineEditData data) {
        deleteTv.setVisibility(View.VISIBLE);
        id = data.getId();
        nameEdit.setText(data.getTitle());
        addressTv.setText(data.getProvince() + data.getCity() + data.getArea());
        province = data.getProvince();
        city = data.getCity();
        area = data.getArea();
        addressEdit.setText(data.getAddress());
        phoneEdit.setText(data.getPhone());
        introEdit.setText(data.getIntro());
        // The grid shows the remote URLs at once, while fileList catches up as downloads finish.
        imageList.addAll(data.getShow_image());
        adapter.notifyDataSetChanged();
        // Glide's submit().get() blocks, so the downloads run off the main thread, one after
        // another in list order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < data.getShow_image().size(); i++) {
                        File file = Glide.with(ApplyMachineActivity.this).asFile().load(data.getShow_image().get(i)).submit().get();
                        String url = data.getShow_image().get(i);
                        // A photo removed or replaced in the meantime gets no file.
                        runOnUiThread(() -> {
                            // The file is added only when the next unfilled slot still holds this
                            // URL, which keeps fileList a prefix of imageList. Example: with URLs
                            // a and b, a's file fills slot 0. If the user then picks gallery
                            // photos, fileList is already as long as imageList, so the size check
                            // rejects b's late download.
                            if (fileList.size() < imageList.size() && imageList.get(fileList.size()).equals(url)) {
                                fileList.add(file);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Either exception ends the loop, so the remaining photos never get files and
                    // confirm keeps reporting them as not loaded.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showToast("图片加载失败"));
                }
            }
        }).start();
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        TipsDialog dialog = new TipsDialog();
        TipsDialog.create(ApplyMachineActivity.this, "确定删除工程机械？",
                "确认删除", "再想想",true).show();
        dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
            @Override
            public void accept() {
                // Deletion is keyed by user_id alone, and on success the screen closes.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", String.valueOf(user_id));
                addObserver(iBaseApi.machineDel(builder.build()), new NetworkObserver(){
                    @Override
                    public void onSuccess(ApiResult model) {
                        finish();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void initAdapter() {
        // The adapter is handed imageList and fileList once here. Elsewhere those lists are only
        // changed in place and then notifyDataSetChanged is called.
        adapter = new PhotoEditGridAdapter(this, imageList);
        adapter.setFiles(fileList);
        gridView.setAdapter(adapter);
        adapter.setOnSelectListener(new PhotoEditGridAdapter.OnSelectListener() {
            @Override
            public void select() {
                // The result returns to onActivityResult under request code 1001.
                ImageSelector.builder()
                        .useCamera(false) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .setSelected(imageList) // 把已选的图片传入默认选中。
                        .start(ApplyMachineActivity.this, 1001); // 打开相册
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent changes nothing. Any request code other than 1001 is treated as the map
        // result.
        if (null != data) {
            if (requestCode == 1001) {
                // Get image select result.
                ArrayList<String> list = data.getStringArrayListExtra(
                        ImageSelector.SELECT_RESULT);
                // Get select image paths.
                imageList.clear();
                // A pick replaces all photos, including those of the loaded listing. Each picked
                // path becomes its own File, so fileList is full and in step with imageList
                // immediately.
                imageList.addAll(list);
                fileList.clear();
                for(int i=0;i<list.size();i++){
                    fileList.add(new File(list.get(i)));
                }
                adapter.notifyDataSetChanged();
            } else {//地图选择
                // The map's district becomes area, and the region text is the three names joined
                // with no separator.
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("district");
                addressTv.setText(province + city + area);

                String street = data.getStringExtra("street");
                String town = data.getStringExtra("town");
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String neighborhood = data.getStringExtra("neighborhood");
                String streetNumber = data.getStringExtra("number");
                // The detail line is street plus neighborhood when a neighborhood is given.
                // Otherwise it is street plus number, or the town alone when the street is empty
                // too. Example: street X, number 5 and an empty neighborhood give X5.
                if(neighborhood.isEmpty()){
                    if(street.isEmpty()){
                        addressEdit.setText(town);
                    } else {
                        addressEdit.setText(street+streetNumber);
                    }

                } else {
                    addressEdit.setText(street + neighborhood);
                }
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String intro = introEdit.getText().toString();
        String address = addressEdit.getText().toString();

        // An empty field, no region or no photos makes the tap do nothing, and no message is
        // shown.
        if (phone.isEmpty() || intro.isEmpty() || name.isEmpty() || address.isEmpty() || province.isEmpty() || fileList.size()<=0) {
            return;
        } else if (fileList.size() < imageList.size()) {
            // A photo of the loaded listing is still downloading, or its download failed.
            showToast("图片未加载完成");
        } else {
            upload(name, phone, intro, address);
        }
    }


    /**
     * Sends one upload request per file. Each success puts its returned value at its photo's
     * index, and once every index is filled the form is submitted. Example: three photos give three
     * requests, and toApply runs after the third response in whatever order they arrive.
     */
    private void upload(String sName, String sPhone, String sIntro, String sAddress) {
        // Pre-filling with nulls lets each response land at its own index, and a null marks an
        // index still waiting.
        images.clear();
        images.addAll(Collections.nCopies(fileList.size(), null));
        for (int j = 0; j < fileList.size(); j++) {
            // The loop index is copied into an effectively final local so each callback knows its
            // slot.
            int index = j;
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            File file = fileList.get(j);
            // Above 1024 * 1024 bytes (1 MB) the file is compressed and the compressed file is
            // sent instead.
            if(file.length() > 1024 * 1024){//文件大于1M，进行压缩
                // Only the local variable is switched to the compressed copy. fileList keeps the
                // original File, so a later confirm compresses again.
                String path = BitmapUtil.compressImage(file.getPath());
                file = new File(path);
            }

            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));

            // Only onSuccess is handled, so a failed upload leaves its slot null and toApply is
            // not reached for this attempt.
            addObserver(iBaseApi.upload(builder.build()), new NetworkObserver<ApiResult<String>>(){
                @Override
                public void onSuccess(ApiResult<String> model) {
                    // The first value for its index; the form goes once no index is empty.
                    if(images.set(index, model.getData()) == null && !images.contains(null)){
                        toApply(sName, sPhone, sIntro, sAddress);
                    }
                }
            });
        }
    }


    /**
     * Submits the form with the uploaded values, the listing id (0 when none was loaded) and the
     * region strings held in the fields.
     */
    private void toApply(String  name, String phone, String intro,  String address) {
        Gson gson = new Gson();
        // Example: two uploads returning p and q give ["p","q"], in photo order, not arrival
        // order.
        String json = gson.toJson(images);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("phone", phone)
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("title", name)
                .addFormDataPart("province", province)
                .addFormDataPart("city", city)
                .addFormDataPart("area",area)
                .addFormDataPart("intro", intro)
                .addFormDataPart("image", json)
                .addFormDataPart("address", address);
        addObserver(iBaseApi.applyMachine(builder.build()), new NetworkObserver<ApiResult<LoginData>>(){
            @Override
            public void onSuccess(ApiResult<LoginData> model) {
                showToast("发布成功");
                finish();
            }
        });
    }

    @OnClick(R.id.rl_address)
    public void address() {
        // Hides the keyboard before showing the picker, and does nothing when the picker was never
        // built.
        if (pickerView != null) {
            KeyBoardUtil.hideKeyBoard(this);
            pickerView.show();
        }
    }

    /**
     * Reads the whole region.js asset as a UTF-8 JSON array with one AreaBean per entry, then
     * builds the picker. Any exception is swallowed, and one thrown before initAreaPickerView
     * leaves pickerView null.
     */
    private void initAreaJson() {
        try {
            AssetManager assetManager = getResources().getAssets();
            InputStream is = assetManager.open("region.js");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String areaJson = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(areaJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                AreaBean areaBean = new Gson().fromJson(jsonArray.get(i).toString(), AreaBean.class);
                areaBeans.add(areaBean);
            }
            initAreaPickerView();
        } catch (Exception e1) {

        }
    }

    /**
     * Flattens the tree into the three parallel lists the picker takes. Level one is each
     * AreaBean's name, level two comes from its getProvince() list, and level three comes from
     * each of those entries' getCity() list.
     */
    private void initAreaPickerView() {
        for (int i = 0; i < areaBeans.size(); i++) {//遍历省
            options1Items.add(areaBeans.get(i).getName());
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districts = new ArrayList<>();

            for (int j = 0; j < areaBeans.get(i).getProvince().size(); j++) {//遍历城市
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
            public void onOptionsSelect(int options1, int options2, int options3,
                                        View v) {
                province = areaBeans.get(options1).getName();
                city = areaBeans.get(options1).getProvince().get(options2).getName();
                area = "";
                // A second-level entry with no third-level entries leaves area empty instead of
                // indexing into an empty list.
                if(areaBeans.get(options1).getProvince().get(options2).getCity().size()>0){
                    area = areaBeans.get(options1).getProvince().get(options2).getCity().get(options3).getName();
                }

                addressTv.setText(province + city + area);
            }
        }).setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
