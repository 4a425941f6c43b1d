/*
 * Runs a form for creating or editing the logged-in user's express entry. On start it fetches any
 * existing entry by user_id, fills the fields, the image grid and the region, and downloads that
 * entry's images into local files in the background. The region comes from a three-level picker
 * built from a bundled asset, or from the map screen's result. Images picked in the selector
 * replace both imageList and fileList, which stay index-aligned and are shared with the grid
 * adapter. confirm() validates the form, upload() sends every file and collects the returned URLs
 * in images, toApply() submits the form with those URLs, and delete() removes the entry.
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
import com.zenrofen.engineershome.network.bean.ExpressDetails;
import com.zenrofen.engineershome.network.bean.LoginData;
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

public class ApplyWuLiuActivity extends BaseActivity {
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
    /**
     * Given both imageList and fileList, so each change to either list is followed by
     * notifyDataSetChanged.
     */
    private PhotoEditGridAdapter adapter;
    /**
     * What the grid shows. After an entry loads it holds server URLs; after a selection it holds
     * local paths. It is also passed to the selector as the current selection.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Server URLs returned by upload, each at the index of its image. This list is refilled with
     * empty places at the start of each upload round, and the entry is submitted once none is
     * empty.
     */
    private ArrayList<String> images = new ArrayList<>();
    private IBaseApi iBaseApi;
    /**
     * Stays 0 when nobody is logged in, and 0 is then sent with every request.
     */
    private int user_id;
    /**
     * Starting as "" lets confirm() reject a form with no region chosen. area can stay "" when the
     * picked city has no third level.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private OptionsPickerView pickerView;
    private List<AreaBean> areaBeans = new ArrayList<>();
    /**
     * Id of the loaded entry, sent as "id" by toApply(); it stays 0 if no entry was loaded.
     */
    private int id;
    /**
     * Picker columns built in parallel with areaBeans, so the three selected indexes map straight
     * back into areaBeans. options1Items[i] is a first-level name, options2Items[i] its
     * second-level names, and options3Items[i][j] the third-level names under options2Items[i][j].
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_wuliu);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // The adapter must exist before getData()'s response arrives, because initData() notifies
        // it.
        initAdapter();
        initAreaJson();
        getData();
        // While a finger is down on the intro field, the parent may not intercept the touch, so
        // the field can scroll its own text inside a scrolling parent. Up or cancel gives control
        // back. Returning false keeps the normal touch handling.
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

    @OnClick(R.id.ic_map)
    public void map() {
        // Request code 1002. onActivityResult treats every code other than 1001 as a map result.
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * Posts user_id as a multipart form to expressEdit and fills the form from the returned entry.
     */
    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id));
        addObserver(iBaseApi.expressEdit(builder.build()), new NetworkObserver<ApiResult<ExpressDetails>>() {
            @Override
            public void onSuccess(ApiResult<ExpressDetails> result) {
                initData(result.getData());
            }
        });
    }


    private void initData(ExpressDetails data) {
        // The delete button appears only once an entry has been loaded.
        deleteTv.setVisibility(View.VISIBLE);
        id = data.getId();
        nameEdit.setText(data.getName());
        addressTv.setText(data.getProvince() + data.getCity() + data.getDistrict());
        province = data.getProvince();
        city = data.getCity();
        area = data.getDistrict();
        addressEdit.setText(data.getAddress());
        phoneEdit.setText(data.getPhone());
        introEdit.setText(data.getIntro());
        // Appends to imageList, so the URLs land after anything already in the list.
        imageList.addAll(data.getShow_images());
        adapter.notifyDataSetChanged();
        // Glide's submit().get() blocks, so the downloads run on a background thread. They fill
        // fileList, on the main thread, in the same order as imageList. confirm() sees an empty or
        // partial fileList until every download has finished.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < data.getShow_images().size(); i++) {
                        // If one image fails, the user is told, the loop stops and fileList ends up
                        // shorter than imageList.
                        File file = Glide.with(ApplyWuLiuActivity.this).asFile()
                                .load(data.getShow_images().get(i)).submit().get();
                        String url = data.getShow_images().get(i);
                        // An image removed or replaced in the meantime gets no file.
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
        });
        thread.start();

    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        // Opens a confirmation dialog. Accept posts user_id to expressDelete and closes the screen
        // on success; cancel does nothing.
        TipsDialog dialog = new TipsDialog();
        TipsDialog tipsDialog = dialog.create(this, "确定删除物流入驻？", "确认删除", "再想想", true);
        tipsDialog.show();
        dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
            @Override
            public void accept() {
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", String.valueOf(user_id));
                addObserver(iBaseApi.expressDelete(builder.build()), new NetworkObserver() {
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

    private void initAdapter() {
        adapter = new PhotoEditGridAdapter(this, imageList);
        adapter.setFiles(fileList);
        gridView.setAdapter(adapter);
        adapter.setOnSelectListener(new PhotoEditGridAdapter.OnSelectListener() {
            @Override
            public void select() {
                // Multi-select without camera, at most 9 images, preselecting the current
                // imageList. The result comes back under request code 1001.
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(false)
                        .setMaxSelectCount(9)
                        .setSelected(imageList)
                        .start(ApplyWuLiuActivity.this, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing changes.
        if (data != null) {
            if (requestCode == 1001) {
                ArrayList<String> list = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                imageList.clear();
                imageList.addAll(list);
                // Each picked path becomes its own File, so fileList matches imageList index by
                // index. Any files downloaded for the loaded entry are discarded here.
                fileList.clear();
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));
                    fileList.add(file);
                }
                adapter.notifyDataSetChanged();
            } else {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("district");
                addressTv.setText(province + city + area);
                String street = data.getStringExtra("street");
                String town = data.getStringExtra("town");
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String neighborhood = data.getStringExtra("neighborhood");
                String number = data.getStringExtra("number");
                // Chooses the detail line. A non-empty neighborhood gives street+neighborhood;
                // otherwise a non-empty street gives street+number; otherwise only town is used.
                // Example: street "A Rd", neighborhood "", number "12" gives "A Rd12".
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

    }

    /**
     * Local files to upload, kept index-aligned with imageList. They are filled either by
     * initData()'s downloads or by the selector result.
     */
    List<File> fileList = new ArrayList<>();

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String intro = introEdit.getText().toString();
        String address = addressEdit.getText().toString();
        // A missing field, no region or no files returns without any message.
        if (phone.isEmpty() || intro.isEmpty() || name.isEmpty() || address.isEmpty()
                || province.isEmpty() || fileList.size() <= 0) {
            return;
        }
        // An image of the loaded entry is still downloading, or its download failed.
        if (fileList.size() < imageList.size()) {
            showToast("图片未加载完成");
            return;
        }
        upload(name, phone, intro, address);
    }

    private void upload(String sName, String sPhone, String sIntro, String sAddress) {
        // Uploads start in parallel, one request per file. Responses can arrive in any order, so
        // each URL is put at the index of its image.
        images.clear();
        // One null slot per file. With 3 files images starts as [null, null, null]; whichever
        // response fills the last null triggers toApply() once.
        images.addAll(Collections.nCopies(fileList.size(), null));
        for (int i = 0; i < fileList.size(); i++) {
            // Final copy of i for the callback, which runs later.
            int index = i;
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            File file = fileList.get(i);
            // Files over 1 MiB (1048576 bytes) are compressed.
            if (file.length() > 1024 * 1024) {
                // The compressed copy at the returned path is uploaded in place of the original.
                String path = BitmapUtil.compressImage(file.getPath());
                file = new File(path);
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            addObserver(iBaseApi.upload(builder.build()), new NetworkObserver<ApiResult<String>>() {
                @Override
                public void onSuccess(ApiResult<String> result) {
                    // The first URL for its index; the entry goes once no index is empty. A
                    // failed upload leaves its index empty.
                    if (images.set(index, result.getData()) == null && !images.contains(null)) {
                        toApply(sName, sPhone, sIntro, sAddress);
                    }
                }
            });
        }
    }

    private void toApply(String name, String phone, String intro, String address) {
        Gson gson = new Gson();
        // images becomes a JSON array string, for example ["u1","u2"], sent as show_images in
        // upload order.
        String json = gson.toJson(images);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("phone", phone)
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("name", name)
                .addFormDataPart("province", province)
                .addFormDataPart("city", city)
                .addFormDataPart("district", area)
                .addFormDataPart("intro", intro)
                .addFormDataPart("show_images", json)
                .addFormDataPart("address", address);
        // On success a toast is shown and the screen closes.
        addObserver(iBaseApi.expressAdd(builder.build()), new NetworkObserver<ApiResult<LoginData>>() {
            @Override
            public void onSuccess(ApiResult<LoginData> result) {
                showToast("发布成功");
                finish();
            }
        });
    }

    @OnClick(R.id.rl_address)
    public void address() {
        // pickerView exists only if initAreaJson() succeeded; otherwise the tap does nothing. The
        // keyboard is hidden first so the picker is not covered.
        if (pickerView != null) {
            KeyBoardUtil.hideKeyBoard(this);
            pickerView.show();
        }
    }

    private void initAreaJson() {
        try {
            // Reads the whole region.js asset in one read into a buffer sized by available(). It
            // parses the text as a JSON array, turns each element into an AreaBean with Gson, and
            // then builds the picker. Any exception is swallowed and leaves pickerView null.
            InputStream is = getResources().getAssets().open("region.js");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                AreaBean bean = gson.fromJson(jsonArray.get(i).toString(), AreaBean.class);
                areaBeans.add(bean);
            }
            initAreaPickerView();
        } catch (Exception e) {

        }
    }

    private void initAreaPickerView() {
        for (int i = 0; i < areaBeans.size(); i++) {
            options1Items.add(areaBeans.get(i).getName());
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districts = new ArrayList<>();
            // getProvince() of a top-level bean lists the second level, and getCity() of each of
            // those lists the third level.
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
        //条件选择器初始化
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = areaBeans.get(options1).getName();
                city = areaBeans.get(options1).getProvince().get(options2).getName();
                area = "";
                // For a city whose third-level list is empty, options3 is ignored and area stays
                // "".
                if (areaBeans.get(options1).getProvince().get(options2).getCity().size() > 0) {
                    area = areaBeans.get(options1).getProvince().get(options2).getCity().get(options3).getName();
                }
                addressTv.setText(province + city + area);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_9))//取消按钮文字颜色
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
