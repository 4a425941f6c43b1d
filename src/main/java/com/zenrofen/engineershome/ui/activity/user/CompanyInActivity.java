/*
 * Loads the user's existing company entry, lets them edit its name, phone, intro, region, street
 * address and up to nine photos, then submits the entry or deletes it. onCreate reads user_id from
 * the stored login, attaches the photo grid and requests the saved record. initData fills the form
 * and downloads the remote photos into local files on a background thread. imageList (what the
 * grid shows) and fileList (what gets uploaded) are matched by index and replaced together when
 * the picker returns. confirm validates the form, upload sends each file on its own, and toApply
 * posts the form only after every file has returned a URL.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.CompanyEditData;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoEditGridAdapter;
import com.zenrofen.engineershome.ui.view.TipsDialog;
import com.zenrofen.engineershome.utils.BitmapUtil;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompanyInActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_intro)
    EditText introEdit;
    @BindView(R.id.tv_delete)
    TextView deleteTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.edit_address)
    EditText addressEdit;

    private PhotoEditGridAdapter adapter;

    private IBaseApi iBaseApi;
    private int user_id;
    /**
     * Stays 0 until initData copies it from the server, and is sent as "id" in toApply.
     */
    private int id; // 企业id
    /**
     * These start as empty strings, and initData or the map result overwrites them. toApply sends
     * whatever they hold.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    /**
     * Holds one local file per grid image, in the same order, and changes on the main thread only.
     * upload iterates this list, not imageList.
     */
    List<File> fileList = new ArrayList<>();
    /**
     * The adapter is built on this same list object, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Collects the URLs returned by the upload calls, each at the index of its file. Once none is
     * missing, the form is submitted.
     */
    private ArrayList<String> images = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_in);

        //键盘弹起使输入框在之上，不挡住
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);

        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }

        setAdapter();
        getData();

        // On ACTION_DOWN the parent is asked to stop intercepting touches, so the multi-line intro
        // box can scroll its own text. UP and CANCEL hand touches back to the parent. Returning
        // false still lets the EditText handle the event normally.
        introEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }


    /**
     * 获取入驻企业编辑信息
     */
    private void getData() {
        // Only user_id identifies the record. If nobody is logged in, 0 is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id));

        addObserver(iBaseApi.companyEditMsg(builder.build()), new NetworkObserver<ApiResult<CompanyEditData>>() {
            @Override
            public void onSuccess(ApiResult<CompanyEditData> result) {
                initData(result.getData());
            }
        });
    }

    /**
     * 企业信息赋值
     *
     * @param data
     */
    private void initData(CompanyEditData data) {
        // The delete button is shown only once a saved entry has been loaded.
        deleteTv.setVisibility(View.VISIBLE);
        nameEdit.setText(data.getBusiness_name());
        phoneEdit.setText(data.getPhone());
        introEdit.setText(data.getIntro());
        id = data.getId();
        // The label joins the three region parts with no separator.
        addressTv.setText(data.getProvince() + data.getCity() + data.getArea());
        province = data.getProvince();
        city = data.getCity();
        area = data.getArea();
        addressEdit.setText(data.getAddress());

        // Appends without clearing first, so the server photos are added after whatever the grid
        // already holds.
        imageList.addAll(data.getBusiness_image());
        adapter.notifyDataSetChanged();

        // Glide's submit().get() blocks until the download finishes, so it runs off the main
        // thread. Files are appended to fileList, on the main thread, in the same order as the
        // image URLs. An exception ends the loop and is told to the user, so later images get no
        // file and confirm waits for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < data.getBusiness_image().size(); i++) {
                        File file = Glide.with(CompanyInActivity.this).asFile().load(data.getBusiness_image().get(i)).submit().get();
                        String url = data.getBusiness_image().get(i);
                        // A photo removed or replaced in the meantime gets no file.
                        runOnUiThread(() -> {
                            if (fileList.size() < imageList.size() && imageList.get(fileList.size()).equals(url)) {
                                fileList.add(file);
                            }
                        });
                    }
                } catch (InterruptedException e) {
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
        // The dialog is shown first and the listener attached after it. Only accept() does any
        // work.
        TipsDialog dialog = new TipsDialog();
        dialog.create(this, "确定删除入驻企业？", "确认删除", "再想想", true).show();
        dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
            @Override
            public void accept() {
                // Deletion is keyed by user_id alone. The screen closes only when the server
                // reports success.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", String.valueOf(user_id));

                addObserver(iBaseApi.companyDel(builder.build()), new NetworkObserver() {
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

    /**
     * 确认提交
     */
    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // All four text fields must be non-empty and at least one image must be present. The
        // region strings are not checked here.
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String intro = introEdit.getText().toString();
        String address = addressEdit.getText().toString();

        if (phone.isEmpty() || intro.isEmpty() || name.isEmpty() || address.isEmpty() || imageList.size() <= 0) {

            showToast("请填写完整信息");

        } else if (fileList.size() < imageList.size()) {
            // A photo of the saved entry is still downloading, or its download failed.
            showToast("图片未加载完成");
        } else {
            upload(name, phone, intro, address);
        }

    }

    /**
     * 提交的资料
     *
     * @param name
     * @param phone
     * @param intro
     */
    private void upload(String name, String phone, String intro, String address) {
        // Refilling images with empty places makes each attempt count its uploads from zero. The
        // loading indicator is hidden only in toApply's success path.
        images.clear();
        images.addAll(Collections.nCopies(fileList.size(), null));
        showLoading();
        for (int i = 0; i < fileList.size(); i++) {
            int index = i;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File file = fileList.get(i);
            // The threshold is 1 MiB (1,048,576 bytes). For example, a 2 MB photo is compressed
            // from its file and the compressed file is sent instead, while a 500 KB photo is sent
            // unchanged.
            if (file.length() > 1 * 1024 * 1024) {
                String path = BitmapUtil.compressImage(file.getPath());
                file = new File(path);
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

            // Every file goes out as a separate request, so responses can arrive in any order and
            // images records each URL at the index of its file.
            addObserver(iBaseApi.upload(builder.build()), new NetworkObserver<ApiResult<String>>(false) {
                @Override
                public void onSuccess(ApiResult<String> result) {
                    // With three files, the third successful response triggers toApply (a repeated
                    // URL for the same index counts once). If any upload fails, its index stays
                    // empty and the form is not sent.
                    if (images.set(index, result.getData()) == null && !images.contains(null)) {
                        toApply(name, phone, intro, address);
                    }
                }
            });
        }
    }

    /**
     * 提交表单数据
     *
     * @param name
     * @param phone
     * @param intro
     */
    private void toApply(String name, String phone, String intro, String address) {
        //拼装图片list
        String json = new Gson().toJson(images);

        // business_image carries the URL list as a JSON array string, such as ["u1","u2"]. id is 0
        // when no saved entry was loaded.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("phone", phone)
                .addFormDataPart("business_name", name)
                .addFormDataPart("address", address)
                .addFormDataPart("province", province)
                .addFormDataPart("city", city)
                .addFormDataPart("area", area)
                .addFormDataPart("intro", intro)
                .addFormDataPart("business_image", json);

        addObserver(iBaseApi.businessEnter(builder.build()), new NetworkObserver<ApiResult<LoginData>>(false) {
            @Override
            public void onSuccess(ApiResult<LoginData> result) {
                // The loading indicator started in upload is hidden here, just before the screen
                // closes.
                showToast("提交成功");
                hideLoading();
                finish();
            }
        });
    }


    private void setAdapter() {

        //图片编辑适配器
        adapter = new PhotoEditGridAdapter(this, imageList);
        adapter.setFiles(fileList);
        gridView.setAdapter(adapter);

        // The picker opens with the current imageList preselected and a cap of nine. Request code
        // 1001 is the one onActivityResult checks.
        adapter.setOnSelectListener(new PhotoEditGridAdapter.OnSelectListener() {
            @Override
            public void select() {
                //图片选择器
                ImageSelector.builder()
                        .useCamera(false) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .setSelected(imageList) // 把已选的图片传入默认选中。
                        .start(CompanyInActivity.this, 1001); // 打开相册
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or map screen that returns no Intent leaves every field unchanged.
        if (data == null) return;

        if (requestCode == 1001) {
            //选中的图片list
            ArrayList<String> mSelectPath = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);

            // The selection replaces both lists entirely. Any server photo left unselected is
            // dropped, and new entries are local paths.
            imageList.clear();
            imageList.addAll(mSelectPath);

            fileList.clear();
            for (int i = 0; i < mSelectPath.size(); i++) {
                fileList.add(new File(mSelectPath.get(i)));
            }

            adapter.notifyDataSetChanged();
        } else {
            // Any request code other than 1001 is treated as an address result from the map
            // screen.
            province = data.getStringExtra("province"); // 省
            city = data.getStringExtra("city"); //市
            area = data.getStringExtra("district"); // 区
            addressTv.setText(province + city + area);
            String street = data.getStringExtra("street"); // 街道
            String town = data.getStringExtra("town"); // 小镇
            double lat = data.getDoubleExtra("lat", 0); // 纬度
            double lng = data.getDoubleExtra("lng", 0); // 经度
            String neighborhood = data.getStringExtra("neighborhood"); // 社区名称
            String number = data.getStringExtra("number"); // 门牌号

            // The address text is chosen by what is present. With a neighborhood, it is street
            // plus neighborhood. Without one but with a street, it is street plus number, so
            // street "A Rd" and number "5" give "A Rd5". Otherwise the town is used.
            if (neighborhood.isEmpty()) {
                if (street.isEmpty()) {
                    addressEdit.setText(town);
                } else {
                    addressEdit.setText(street + number);
                }
            } else {
                addressEdit.setText(street + neighborhood);
            }
        }
    }

    @OnClick(R.id.ic_map)
    public void map() {
        // Request code 1002 falls into onActivityResult's non-1001 branch.
        startActivityForResult(new Intent(CompanyInActivity.this, MapActivity.class), 1002);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
