/*
 * Shows one machine listing, fetched by the id passed in the "id" extra, and lets a logged-in user
 * pay to unlock its contacts, then call, navigate or share. Details are reloaded in onResume and
 * again after a successful pay check or a confirmed call. initData fills the screen and stores
 * phone, phone1, the coordinates and if_display, which pay, bindPhone and the map methods later
 * read. The contact text, full address and map button appear only when the user is logged in. The
 * pay button runs an unlock check while if_display is not 1; once it is 1, the button binds the
 * user's phone to the listing and offers a call.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.MachineDetails;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoGridAdapter;
import com.zenrofen.engineershome.ui.view.CallPhonePopWindow;
import com.zenrofen.engineershome.ui.view.SharePopWindow;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MachineDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.tv_pay)
    TextView payTv;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_map)
    TextView mapTv;

    private IBaseApi iBaseApi;
    /**
     * 0 when the extra is missing.
     */
    private int id;
    /**
     * Stays 0 unless a user is logged in; refreshed in onResume.
     */
    private int user_id;
    private String phone;
    /**
     * phone is shown and passed to the call popup; phone1 is sent as phoneB when binding.
     */
    private String phone1 = "";
    private String userPhone;
    private double lat, lng;
    private String address;
    /**
     * 1 means the contacts are unlocked; the value decides both the button's look and what pay
     * does.
     */
    private int if_display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so a login made on a screen opened from here is picked
        // up on return.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        // Runs on every resume, so the details refresh whenever the screen comes back.
        getDetails();
    }

    private void getDetails() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.machineDetails(builder.build()), new NetworkObserver<ApiResult<MachineDetails>>() {
            @Override
            public void onSuccess(ApiResult<MachineDetails> result) {
                initData(result.getData().getDetail());
            }
        });
    }

    private void initData(MachineDetails.Detail data) {
        nameTv.setText(data.getTitle());
        phone = data.getPhone();
        phone1 = data.getPhone1();
        lat = data.getLat();
        lng = data.getLng();
        introTv.setText(data.getIntro());
        // When logged out, phone and coordinates are still stored, but no contact text is shown
        // and the map button stays hidden. As a result, map can only be reached once address is
        // set.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            phoneTv.setText(phone);
            // Province, city, area and street are joined with no separator for display; navigation
            // uses only the street part kept in address.
            addressTv.setText(data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
            address = data.getAddress();
            mapTv.setVisibility(View.VISIBLE);
        }
        setAdapter(data.getShow_image());
        if_display = data.getIf_display();
        // A value of 1 relabels the button as a call action on a blue background; any other value
        // keeps the label and uses a red one.
        if (if_display == 1) {
            payTv.setText("拨打电话");
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        } else {
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
        }
    }

    private void setAdapter(List<String> show_image) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setAdapter(new PhotoGridAdapter(this, show_image));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tv_title is looked up in this layout and carried into ImageActivity as the
                // shared element named "title".
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MachineDetailsActivity.this, findViewById(R.id.tv_title), "title");
                // ImageActivity gets the whole image list and the tapped position, so it can open
                // at that image.
                ActivityCompat.startActivity(MachineDetailsActivity.this, new Intent(MachineDetailsActivity.this, ImageActivity.class)
                        .putExtra("position", position)
                        .putStringArrayListExtra("img", (ArrayList<String>) show_image), activityOptionsCompat.toBundle());
            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        // A logged-out user goes to login, and onResume reloads the details on return.
        if (!SharedPreferencesHelp.getInstance(this).isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (if_display == 1) {
                bindPhone();
            } else {
                // The listing id goes as union_id, with type fixed at 5.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", String.valueOf(user_id))
                        .addFormDataPart("type", "5")
                        .addFormDataPart("union_id", String.valueOf(id));
                addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Reloading fetches the new if_display and the now-visible contacts.
                        getDetails();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error code 402 opens the recharge screen; any other error gets only the
                        // base handling.
                        if (((ResultException) e).getErrCode() == 402) {
                            startActivity(new Intent(MachineDetailsActivity.this, RechargeActivity.class));
                        }
                    }
                });
            }
        }

    }

    private void bindPhone() {
        // Pairs the logged-in user's stored phone with the listing's phone1; the call popup opens
        // only after the server accepts this.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phoneA", userPhone)
                .addFormDataPart("phoneB", phone1);
        addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showCallPhonePopWindow();
            }
        });
    }

    private void showCallPhonePopWindow() {
        // Dims the window while the popup shows; the popup's dismiss callback restores full
        // opacity.
        setAlpha(0.6f);
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(this, phone);
        callPhonePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        callPhonePopWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
                // Confirming reloads the details so the screen reflects the call.
                getDetails();
            }

            @Override
            public void dismiss() {
                setAlpha(1f);
            }
        });
    }

    @OnClick(R.id.tv_map)
    public void map() {
        goToBaiduMap();
    }

    private void goToBaiduMap() {
        // Baidu Maps is tried first and Gaode Maps second; the toast appears only when neither is
        // installed.
        if (!isInstalled("com.baidu.BaiduMap")) {
            //并没有安装百度地图
            goToGaodeMap();
        } else {
            Intent intent = new Intent();
            // Driving directions to latlng lat,lng, named by the URL-encoded address, with this
            // app's package as src.
            intent.setData(Uri.parse("baidumap://map/direction?destination=" +
                    "latlng:" + lat + "," + lng + "|name:" + Uri.encode(address) +
                    "&mode=driving&" +
                    "src=" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * 启动到高德地图APP进行导航
     * 坐标格式将为高德坐标
     */
    private void goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装百度或高德地图客户端");
        } else {
            // The stored coordinates are treated as Baidu coordinates and converted before they
            // are handed to Gaode Maps.
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.BAIDU);  // 待转换坐标类型
            converter.coord(new LatLng(lat, lng));
            LatLng desLatLng = converter.convert();
            StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
            // The address is URL encoded, so reserved characters in it keep the query intact.
            stringBuffer.append("&lat=").append(desLatLng.latitude).append("&lon=").append(desLatLng.longitude).append("&keywords=" + Uri.encode(address)).append("&dev=").append(
                    0).append("&style=").append(0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    private boolean isInstalled(String packageName) {
        PackageManager manager = getPackageManager();
        // Walks the whole installed list and returns true if any package name matches exactly; a
        // null list gives false.
        boolean isInstalled = false;
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (PackageInfo info : installedPackages) {
                if (info.packageName.equals(packageName))
                    isInstalled = true;
            }
        }
        return isInstalled;
    }

    @OnClick(R.id.rl_share)
    public void share() {
        setAlpha(0.6f);
        // The popup shares the app-wide share URL, not one specific to this listing.
        SharePopWindow sharePopWindow = new SharePopWindow(this, Constant.share_url);
        sharePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha below 1 makes the whole window translucent, and 1f restores it; share and the
        // call popup use these values around their popups.
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
