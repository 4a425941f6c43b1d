/*
 * Shows one express entry loaded from the server by its id, and lets the user pay to unlock it,
 * call through a bound number, navigate to the address, share, and open the photos full screen.
 * onResume re-reads the login fields and calls getDetails, whose response goes to initData.
 * initData fills the views and caches phone, phone1, the coordinates, the address and if_display
 * for the click handlers. pay and map act on whatever the last successful load cached, and a
 * successful pay check or a confirmed call runs getDetails again to refresh that state. Login
 * state is read from SharedPreferencesHelp each time it matters rather than kept in a field.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.ExpressDetails;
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

public class ExpressDetailsActivity extends BaseActivity {
    @BindView(R.id.grid_view)
    GridView gridView;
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
    @BindView(R.id.tv_map)
    TextView mapTv;


    /**
     * Created in onCreate; every request in this screen goes through it.
     */
    private IBaseApi iBaseApi;
    /**
     * Entry id from the "id" extra, 0 when the extra is absent; sent as "id" when loading details
     * and as "union_id" in the pay check.
     */
    private int id;
    /**
     * Stays 0 until onResume finds a logged-in user; sent with the details and pay requests.
     */
    private int user_id;
    /**
     * Cached by initData: phone is displayed and handed to the call popup, phone1 starts as "" and
     * is sent as phoneB by bindPhone, and lat/lng are treated as Baidu-type coordinates (see
     * goToGaodeMap).
     */
    private String phone;
    private double lat;
    private double lng;
    private String full_address;
    /**
     * A value of 1 turns the pay button into a call button, and pay then binds numbers instead of
     * checking payment.
     */
    private int if_display;
    private String phone1 = "";
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from LoginActivity picks up the new user before
        // the reload below.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        // Runs on every resume, so the entry is also refreshed after returning from login or
        // recharge.
        getDetails();
    }

    private void getDetails() {
        // Form body with user_id and id, e.g. user_id "0" and id "12" for a logged-out user
        // viewing entry 12.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.expressDetails(builder.build()),
                new NetworkObserver<ApiResult<ExpressDetails>>() {
                    @Override
                    public void onSuccess(ApiResult<ExpressDetails> result) {
                        initData(result.getData());
                    }
                });
    }

    private void initData(ExpressDetails data) {
        nameTv.setText(data.getName());
        phone = data.getPhone();
        phone1 = data.getPhone1();
        // Phone, address and the map button are shown only when logged in, but phone, coordinates
        // and address are cached either way.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            phoneTv.setText(phone);
            addressTv.setText(data.getAddress());
            mapTv.setVisibility(View.VISIBLE);
        }
        lat = data.getLat();
        lng = data.getLng();
        full_address = data.getAddress();
        introTv.setText(data.getIntro());
        setAdapter(data.getShow_images());
        if_display = data.getIf_display();
        // Only 1 swaps in the blue background and the call text; any other value just sets the red
        // background and keeps the layout's text.
        if (if_display == 1) {
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
            payTv.setText("拨打电话");
        } else payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
    }

    private void setAdapter(final List<String> shop_images) {
        gridView.setAdapter(new PhotoGridAdapter(this, shop_images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shares the tv_title view under the name "title", which ImageActivity reverses
                // with finishAfterTransition.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(ExpressDetailsActivity.this,
                        findViewById(R.id.tv_title), "title");
                Intent intent = new Intent(ExpressDetailsActivity.this, ImageActivity.class);
                // Tapped index becomes the starting page; the full list goes along as "img".
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("img", (ArrayList<String>) shop_images);
                ActivityCompat.startActivity(ExpressDetailsActivity.this, intent, compat.toBundle());
            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        // Without a login nothing is sent; the user goes to the login screen and onResume reloads
        // on return.
        if (!SharedPreferencesHelp.getInstance(this).isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (if_display == 1) {
            bindPhone();
        } else {
            // Pay check with type "3" and union_id set to this entry's id.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", "3")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()),
                    new NetworkObserver() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            // Reload so the new if_display and any revealed contact data are
                            // shown.
                            getDetails();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ResultException resultException = ((ResultException) e);
                            // Code 402 opens the recharge screen; other errors get only the base
                            // handling.
                            if (resultException.getErrCode() == 402) {
                                startActivity(new Intent(ExpressDetailsActivity.this, RechargeActivity.class));
                            }
                        }
                    });
        }

    }

    /**
     * Links the user's own phone (phoneA) with the entry's phone1 (phoneB); the call popup opens
     * only when this succeeds.
     */
    private void bindPhone() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phoneA", userPhone)
                .addFormDataPart("phoneB", phone1);
        addObserver(iBaseApi.bindPhone(builder.build()),
                new NetworkObserver() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        showCallPhonePopWindow();
                    }
                });
    }

    private void showCallPhonePopWindow() {
        // Dims the window while the popup is open; dismiss restores full opacity.
        setAlpha(0.6f);
        CallPhonePopWindow popWindow = new CallPhonePopWindow(this, phone);
        popWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        popWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
                // Reloads the entry after the user confirms the call.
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
        // Uses the com.baidu.BaiduMap app when present, otherwise falls back to the AMap path.
        if (!isInstalled("com.baidu.BaiduMap")) {
            goToGaodeMap();
            return;
        }
        Intent intent = new Intent();
        // Passes the raw lat,lng as destination and full_address as its name, e.g. lat 30.5 and
        // lng 114.3 give "latlng:30.5,114.3|name:...".
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat +
                "," + lng + "|name:" + Uri.encode(full_address) + "&mode=driving&src=" + getPackageName()));
        startActivity(intent);
    }

    private void goToGaodeMap() {
        // With neither map app installed, only a toast is shown.
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装百度或高德地图客户端");
            return;
        }
        CoordinateConverter converter = new CoordinateConverter(ExpressDetailsActivity.this);
        // Stored coordinates are converted from the BAIDU type to AMap's coordinate system before
        // they go into the AMap URI.
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(new LatLng(lat, lng));
        LatLng desLatLng = converter.convert();
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap").append("&lat=")
                .append(desLatLng.latitude).append("&lon=").append(desLatLng.longitude)
                .append("&keywords=" + Uri.encode(full_address)).append("&dev=")
                .append(0).append("&style=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Limits the intent to the com.autonavi.minimap app.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    private boolean isInstalled(String packageName) {
        // Scans every installed package for an exact name match; a null list counts as not
        // installed.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                if (info.packageName.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    @OnClick(R.id.rl_share)
    public void share() {
        setAlpha(0.6f);
        // Shares the fixed Constant.share_url, not a link to this entry.
        SharePopWindow popWindow = new SharePopWindow(this, Constant.share_url);
        popWindow.showAtLocation(findViewById(R.id.layout),
                Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Sets window alpha and adds FLAG_DIM_BEHIND on every call; calling it with 1f restores
     * opacity but leaves the flag set.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
