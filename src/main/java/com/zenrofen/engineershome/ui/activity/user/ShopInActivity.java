/*
 * Runs the screen where a logged-in user enters or edits their shop and then submits it. onCreate
 * binds the views and builds the three-level region picker from a bundled asset. It also requests
 * the shop types, the two-level special categories and the user's current shop, and each response
 * fills a picker or the form. Photos come from an image selector, or are downloaded from the
 * loaded shop, into the parallel lists imageList and fileList that back the grid. Confirm uploads
 * each photo, then posts the form with the returned paths together with the shared state province,
 * city, area, class_id, special_id and id.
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
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.network.bean.ShopEditBean;
import com.zenrofen.engineershome.network.bean.SpecialTreeData;
import com.zenrofen.engineershome.network.bean.base.ShopTypeBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoEditGridAdapter;
import com.zenrofen.engineershome.ui.view.TipsDialog;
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

public class ShopInActivity extends BaseActivity {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_address)
    EditText addressEdit;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.edit_intro)
    EditText introEdit;
    @BindView(R.id.tv_delete)
    TextView deleteTv;
    @BindView(R.id.tv_area)
    TextView areaTv;
    private PhotoEditGridAdapter adapter;
    /**
     * These start empty. confirm refuses to submit while province is empty, so a region must first
     * come from the picker, the map result or the loaded shop. area is sent as the "district"
     * field.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * The parsed region tree. The area picker's selected indices are used directly as indices into
     * it.
     */
    private List<AreaBean> areaBeans = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * These are the three picker levels, kept aligned by index. options2Items.get(i) holds the
     * second-level names under first-level i, and options3Items.get(i).get(j) holds the
     * third-level names under second-level j of i.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView typePickerView;
    /**
     * These are the two levels of the special picker. specialChildNames.get(i) holds the children
     * of specialNames.get(i), or an empty list if there are none.
     */
    private List<String> specialNames = new ArrayList<>();
    private List<ArrayList<String>> specialChildNames = new ArrayList<>();
    private OptionsPickerView specialPickerView;
    /**
     * Both stay 0 until a picker choice or the loaded shop sets them. confirm does not check them,
     * so 0 can be submitted.
     */
    private int class_id;
    private int special_id;
    /**
     * The paths shown in the grid, also passed to the selector as its current selection.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private int user_id;
    private IBaseApi iBaseApi;
    /**
     * The id of the loaded shop, sent back by toApply. It stays 0 when no shop data arrives.
     */
    private int id;
    /**
     * Server-side paths returned by the per-photo uploads, each at the index of its photo.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Files to upload; kept parallel to imageList, one File per displayed path, and changed on the
     * main thread only.
     */
    List<File> fileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_in);
        // With ADJUST_PAN, the window pans so that the focused field stays visible, rather than
        // the layout being resized above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // When no one is logged in, user_id stays 0, and every request below still sends that 0.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // The adapter has to exist before initData and the photo downloads call
        // notifyDataSetChanged on it.
        setAdapter();
        initAreaJson();
        getType();
        getData();
        // While a finger is down on the intro box, its ancestors are told not to intercept
        // touches, so the multi-line text scrolls itself instead of the enclosing layout. UP and
        // CANCEL give interception back. Returning false leaves the EditText's own touch handling
        // unchanged.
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
        getSpecialList();
    }

    /**
     * The special picker is built only in the success callback, so area() does nothing until this
     * response has arrived.
     */
    private void getSpecialList() {
        addObserver(iBaseApi.specialTreeList(), new NetworkObserver<ApiResult<List<SpecialTreeData>>>() {
            @Override
            public void onSuccess(ApiResult<List<SpecialTreeData>> data) {
                initSpecialPickerView(data.getData());
            }
        });
    }

    @OnClick(R.id.tv_area)
    public void area() {
        if (specialPickerView != null) {
            KeyBoardUtil.hideKeyBoard(this);
            specialPickerView.show();
        }
    }

    /**
     * Flattens the category tree into two name lists for the picker. A null child list becomes an
     * empty list, so that the indices of both levels stay aligned.
     */
    private void initSpecialPickerView(final List<SpecialTreeData> data) {
        for (int i = 0; i < data.size(); i++) {
            specialNames.add(data.get(i).getName());
            ArrayList<String> childNames = new ArrayList<>();
            if (data.get(i).get_child() != null) {
                for (int j = 0; j < data.get(i).get_child().size(); j++) {
                    childNames.add(data.get(i).get_child().get(j).getName());
                }
            }
            specialChildNames.add(childNames);
        }
        specialPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A first-level entry with a null child list has nothing to choose at the second
                // level. It only shows a toast and keeps the earlier special_id and label.
                if (data.get(options1).get_child() == null) {
                    showToast("请选择二级分类");
                } else {
                    special_id = data.get(options1).get_child().get(option2).getId();
                    areaTv.setText(data.get(options1).get_child().get(option2).getName());
                }
            }
        }).setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        specialPickerView.setPicker(specialNames, specialChildNames);
    }

    @OnClick(R.id.ic_map)
    public void map() {
        // Request code 1002 is handled by the branch of onActivityResult that is not 1001.
        startActivityForResult(new Intent(ShopInActivity.this, MapActivity.class), 1002);
    }

    private void getData() {
        // The current shop is looked up by user_id alone, sent as a multipart form.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id));
        addObserver(iBaseApi.shopEditMsg(builder.build()), new NetworkObserver<ApiResult<ShopEditBean>>() {
            @Override
            public void onSuccess(ApiResult<ShopEditBean> data) {
                initData(data.getData());
            }
        });
    }

    private void initData(final ShopEditBean data) {
        // The delete button is shown only once shop data has loaded.
        deleteTv.setVisibility(View.VISIBLE);
        id = data.getId();
        nameEdit.setText(data.getShop_name());
        // The three parts are joined with no separator, e.g. "P" + "C" + "D" shows "PCD". The same
        // fields are kept so that confirm and toApply can send them.
        addressTv.setText(data.getProvince() + data.getCity() + data.getDistrict());
        province = data.getProvince();
        city = data.getCity();
        typeTv.setText(data.getClass_name());
        class_id = data.getClass_id();
        area = data.getDistrict();
        addressEdit.setText(data.getAddress());
        phoneEdit.setText(data.getPhone());
        introEdit.setText(data.getShop_intro());
        adapter.notifyDataSetChanged();
        areaTv.setText(data.getSpecial_name());
        // Glide's submit().get() blocks, so the existing shop photos are downloaded to local files
        // on a background thread. Each file joins the lists and the grid, on the main thread, as
        // its download finishes; a failed download is told to the user.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Photos download one by one in list order. The first failure leaves the loop,
                    // so later photos are never fetched, while those already added stay in the
                    // grid.
                    for (int i = 0; i < data.getShop_images().size(); i++) {
                        File file = Glide.with(ShopInActivity.this)
                                .asFile()
                                .load(data.getShop_images().get(i))
                                .submit()
                                .get();
                        // The additions run on the main thread, so imageList and fileList only
                        // change there and grow together, keeping one File per displayed path.
                        runOnUiThread(() -> {
                            imageList.add(file.getPath());
                            fileList.add(file);
                            adapter.notifyDataSetChanged();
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

    private void getType() {
        addObserver(iBaseApi.shopType(), new NetworkObserver<ApiResult<List<ShopTypeBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<ShopTypeBean>> data) {
                initShopTypePickerView(data.getData());
            }
        });
    }

    @OnClick(R.id.rl_type)
    public void type() {
        if (typePickerView != null) {
            KeyBoardUtil.hideKeyBoard(this);
            typePickerView.show();
        }
    }

    /**
     * Builds a one-level picker. The selected index maps straight back into data to get the id and
     * name.
     */
    private void initShopTypePickerView(final List<ShopTypeBean> data) {
        List<String> options = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            options.add(data.get(i).getName());
        }
        typePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                class_id = data.get(options1).getId();
                typeTv.setText(data.get(options1).getName());
            }
        }).setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        typePickerView.setPicker(options);
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        TipsDialog dialog = new TipsDialog();
        TipsDialog.create(ShopInActivity.this, "确定删除店铺？", "确认删除", "再想想", true).show();
        dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
            @Override
            public void accept() {
                // The delete request carries only user_id, not the shop id. On success the screen
                // closes.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", String.valueOf(user_id));
                addObserver(iBaseApi.shopDel(builder.build()), new NetworkObserver<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult data) {
                        finish();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });

    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // The text is taken as typed with no trimming, so a field that holds only spaces passes
        // the check below.
        String name = nameEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String intro = introEdit.getText().toString();
        // Every text field, a chosen region (checked through province) and at least one photo are
        // required. The type and special choices are not checked here.
        if (phone.isEmpty() || intro.isEmpty() || name.isEmpty() || address.isEmpty() || province.isEmpty() || fileList.size() <= 0) {
            showToast("请填写完整信息");
        } else {
            upload(name, phone, intro, address);
        }
    }

    /**
     * Starts one upload request per file. The final submit fires only once every grid image has
     * its returned path. Example: with 3 photos, toApply runs in the third successful response.
     * If any upload fails, its place stays empty and nothing is submitted.
     */
    private void upload(final String sName, final String sPhone, final String sIntro, final String sAddress) {
        // Refills earlier results with empty places so a repeated tap on confirm starts the count
        // from zero.
        images.clear();
        images.addAll(Collections.nCopies(fileList.size(), null));
        // The requests run independently and may finish in any order. The captured index puts each
        // returned path in its photo's place rather than in arrival order.
        for (int i = 0; i < fileList.size(); i++) {
            final int index = i;
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            File file = fileList.get(i);
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            addObserver(iBaseApi.upload(builder.build()), new NetworkObserver<ApiResult<String>>() {
                @Override
                public void onSuccess(ApiResult<String> data) {
                    // The first path for its index; the form goes once no index is empty.
                    if (images.set(index, data.getData()) == null && !images.contains(null)) {
                        toApply(sName, sPhone, sIntro, sAddress);
                    }
                }
            });
        }

    }

    private void toApply(final String shopName, final String phone, final String intro, final String address) {
        // The returned paths go as one JSON array string in shop_images, in grid order, e.g. two
        // photos give ["p1","p2"].
        String json = new Gson().toJson(images);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("special_id", String.valueOf(special_id))
                .addFormDataPart("phone", phone)
                .addFormDataPart("class_id", String.valueOf(class_id))
                .addFormDataPart("shop_name", shopName)
                .addFormDataPart("province", province)
                .addFormDataPart("city", city)
                .addFormDataPart("district", area)
                .addFormDataPart("shop_intro", intro)
                .addFormDataPart("shop_images", json)
                .addFormDataPart("address", address);
        addObserver(iBaseApi.shopIn(builder.build()), new NetworkObserver<ApiResult<LoginData>>() {
            @Override
            public void onSuccess(ApiResult<LoginData> data) {
                showToast("提交成功");
                finish();
            }
        });
    }

    private void setAdapter() {
        // The adapter is handed imageList and fileList. The activity only clears and refills these
        // lists in place and never replaces them, so notifyDataSetChanged is enough to refresh the
        // grid.
        adapter = new PhotoEditGridAdapter(this, imageList);
        adapter.setFiles(fileList);
        gridView.setAdapter(adapter);
        adapter.setOnSelectListener(new PhotoEditGridAdapter.OnSelectListener() {
            @Override
            public void select() {
                // Opens a multi-select gallery without the camera, limited to 9 images, with the
                // current imageList preselected. The result comes back with request code 1001.
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(false)
                        .setMaxSelectCount(9)
                        .setSelected(imageList)
                        .start(ShopInActivity.this, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, as after a cancel, is ignored.
        if (data != null) {
            if (requestCode == 1001) {
                ArrayList<String> list = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                // Both lists are rebuilt from the returned selection in the same order. This
                // replaces every earlier entry, including photos downloaded from the loaded shop,
                // and keeps the two lists parallel.
                imageList.clear();
                imageList.addAll(list);
                fileList.clear();
                for (int i = 0; i < list.size(); i++) {
                    fileList.add(new File(list.get(i)));
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any request code other than 1001 is read as the map result: region fields plus
                // address details.
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("district");
                addressTv.setText(province + city + area);
                String street = data.getStringExtra("street");
                String town = data.getStringExtra("town");
                data.getDoubleExtra("lat", 0.0);
                data.getDoubleExtra("lng", 0.0);
                String neighborhood = data.getStringExtra("neighborhood");
                String number = data.getStringExtra("number");
                // Picks the detail line. A non-empty neighborhood gives street + neighborhood.
                // Otherwise a non-empty street gives street + number, e.g. "Main Rd" and "5" give
                // "Main Rd5". Otherwise town is used.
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

    @OnClick(R.id.rl_address)
    public void address() {
        // pickerView is still null if the region asset could not be read or parsed, and then this
        // tap does nothing.
        if (pickerView != null) {
            KeyBoardUtil.hideKeyBoard(this);
            pickerView.show();
        }
    }

    private void initAreaJson() {
        try {
            // The asset must hold a JSON array whose elements each map onto AreaBean through Gson.
            // Any exception on the way is swallowed, which leaves the area picker unbuilt.
            InputStream is = getResources().getAssets().open("region.js");
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                AreaBean areaBean = new Gson().fromJson(jsonArray.get(i).toString(), AreaBean.class);
                areaBeans.add(areaBean);
            }
            initAreaPickerView();
        } catch (Exception e) {

        }
    }

    private void initAreaPickerView() {
        // Walks the tree once, filling all three levels together so that index i means the same
        // first-level entry in each list.
        for (int i = 0; i < areaBeans.size(); i++) {
            //遍历省份
            options1Items.add(areaBeans.get(i).getName());
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districts = new ArrayList<>();
            for (int j = 0; j < areaBeans.get(i).getProvince().size(); j++) {
                cities.add(areaBeans.get(i).getProvince().get(j).getName());
                ArrayList<String> names = new ArrayList<>();
                for (int a = 0; a < areaBeans.get(i).getProvince().get(j).getCity().size(); a++) {
                    names.add(areaBeans.get(i).getProvince().get(j).getCity().get(a).getName());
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
                // area is reset first and filled only when the chosen second level has third-level
                // entries. If there are none, the label shows province + city alone.
                area = "";
                if (areaBeans.get(options1).getProvince().get(options2).getCity().size() > 0) {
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
        // Leaves without saving anything typed.
        finish();
    }
}
