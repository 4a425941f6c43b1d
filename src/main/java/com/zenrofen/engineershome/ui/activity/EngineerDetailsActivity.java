/*
 * Shows one hire listing's details fetched from the server and lets the user act on it. onResume
 * reloads the login data into user_id and userPhone, then getDetails posts them with the listing
 * id. setData fills the views and caches the phone numbers, coordinates, address and if_display in
 * fields. The pay button, map link and call popup all read those cached fields, so they rely on
 * setData having run at least once. Pay either posts a payCheck request and reloads, or, when
 * if_display is 1, binds two phone numbers and opens a call popup; the map link opens Baidu Map,
 * falls back to AMap with a coordinate conversion, and otherwise shows a toast.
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
import com.zenrofen.engineershome.network.bean.EngineerDetails;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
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

public class EngineerDetailsActivity extends BaseActivity {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.tv_pay)
    TextView payTv;
    @BindView(R.id.tv_worker)
    TextView workerTv;
    @BindView(R.id.tv_map)
    TextView mapTv;
    /**
     * Taken from the "id" extra, defaulting to 0 when absent, and sent as hire_id when fetching
     * and as union_id in payCheck.
     */
    private int id;
    private IBaseApi iBaseApi;
    /**
     * Stays 0 while logged out because onResume only sets it after login, yet getDetails still
     * sends it.
     */
    private int user_id;
    private String userPhone;
    /**
     * link_phone is the number shown on screen and handed to the call popup; phone1 is the number
     * paired with userPhone in bindPhone.
     */
    private String link_phone;
    /**
     * 1 turns the pay button into a call button; any other value, including the 0 held before the
     * first response, sends pay through payCheck.
     */
    private int if_display;
    private double lat;
    private double lng;
    private String address;
    private String district;
    private String phone1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // Read only once here; the details themselves are fetched in onResume so they refresh
        // after returning from the login or recharge screens.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login data is re-read on every resume, so a user who logs in after tapping pay has their
        // id sent on the next fetch.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        getDetails();
    }

    /**
     * 工程详情
     */
    private void getDetails() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("hire_id", String.valueOf(id));
        // Only success is handled here; each response runs setData again and overwrites what the
        // views showed before.
        addObserver(iBaseApi.engineerDetails(builder.build()), new NetworkObserver<ApiResult<EngineerDetails>>() {
            @Override
            public void onSuccess(ApiResult<EngineerDetails> result) {
                setData(result.getData().getDetail());
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(EngineerBean engineerBean) {
        nameTv.setText(engineerBean.getTitle());
        timeTv.setText(engineerBean.getEnd_time());
        link_phone = engineerBean.getLink_phone();
        phone1 = engineerBean.getPhone1();
        // Phone number, full address and the map link appear only for logged-in users, but the
        // coordinates and address below are cached either way.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            phoneTv.setText(link_phone);
            addressTv.setText(engineerBean.getProvince()
                    + engineerBean.getCity() + engineerBean.getDistrict() + engineerBean.getAddress());
            mapTv.setVisibility(View.VISIBLE);
        }
        lat = engineerBean.getLat();
        lng = engineerBean.getLng();
        district = engineerBean.getDistrict();
        address = engineerBean.getAddress();
        introTv.setText(engineerBean.getDetails());
        // Joins every child as name(count人) separated by 、; for example children A with 3 and B
        // with 2 give "A(3人)、B(2人)", and an empty child list leaves the text empty.
        String workerText = "";
        for (int i = 0; i < engineerBean.getChild().size(); i++) {
            if (workerText.isEmpty()) {
                workerText = engineerBean.getChild().get(i).getName()
                        + "(" + engineerBean.getChild().get(i).getP_number() + "人)";
            } else {
                workerText += "、" + engineerBean.getChild().get(i).getName() +
                        "(" + engineerBean.getChild().get(i).getP_number() + "人)";
            }
        }
        workerTv.setText(workerText);
        setAdapter(engineerBean.getImages());
        if_display = engineerBean.getIf_display();
        // Only the value 1 changes the label to the call text; otherwise just the red background
        // is set and the label keeps its layout text.
        if (if_display == 1) {
            payTv.setText("拨打电话");
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        } else {
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
        }
    }


    /**
     * Fills the grid with the image URLs; tapping any image opens ImageActivity with the whole
     * list and a shared-element transition on tv_title.
     */
    private void setAdapter(final List<String> imgList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setAdapter(new PhotoGridAdapter(this, imgList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        EngineerDetailsActivity.this, findViewById(R.id.tv_title), "title");
                ActivityCompat.startActivity(EngineerDetailsActivity.this, new Intent(EngineerDetailsActivity.this, ImageActivity.class)
                        .putExtra("position", position).putStringArrayListExtra("img", (ArrayList<String>) imgList), options.toBundle());
            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        if (!SharedPreferencesHelp.getInstance(this).isLogin()) {//判断是否登陆
            startActivity(new Intent(EngineerDetailsActivity.this, LoginActivity.class));
            return;
        }

        // Logged in: the current if_display decides between calling and the payCheck request.
        if (if_display == 1) {
            bindPhone();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", "2")
                    .addFormDataPart("union_id", String.valueOf(id));
            // On success the details are reloaded, so a changed if_display switches the button at
            // the next setData; error code 402 opens the recharge screen instead.
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    getDetails();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (((ResultException) t).getErrCode() == 402) {
                        startActivity(new Intent(EngineerDetailsActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Sends the user's own phone as phoneA and phone1 as phoneB; the call popup opens only after
     * the server accepts the request.
     */
    private void bindPhone() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("phoneA", userPhone)
                .addFormDataPart("phoneB", phone1);
        addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showCallPhonePopWindow();
            }
        });
    }

    /**
     * Dims the window to 0.6 while the popup shows; the listener's dismiss restores full opacity
     * and confirm reloads the details.
     */
    private void showCallPhonePopWindow() {
        setAlpha(0.6f);
        CallPhonePopWindow popWindow = new CallPhonePopWindow(EngineerDetailsActivity.this, link_phone);
        popWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        popWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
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

    /**
     * 打开百度地图
     */
    private void goToBaiduMap() {
        if (!isInstalled("com.baidu.BaiduMap")) {
            goToGaodeMap();
            return;
        }
        Intent intent = new Intent();
        // The stored coordinates go into the URI unchanged, with address as the destination name
        // and driving as the route mode.
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=latlng:" + lat + "," + lng
                + "|name:" + address +        //终点
                "&mode=driving&" +          //导航路线方式
                "src=" + this.getPackageName()));

        startActivity(intent); //启动调用

    }

    /**
     * 打开高德地图
     */
    private void goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装百度或高德地图客户端");
        } else {
            //百度坐标系转高德坐标系
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(new LatLng(lat, lng));
            LatLng desLatLng = converter.convert();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("androidamap://navi?sourceApplication=").append("amap");
            stringBuffer.append("&lat=")
                    .append(desLatLng.latitude)
                    .append("&lon=")
                    .append(desLatLng.longitude);
            stringBuffer.append("&keywords=" + district);
            stringBuffer.append("&dev=")
                    .append(0)
                    .append("&style=")
                    .append(0);
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
            return;

        }
    }

    /**
     * Scans the full installed-package list for an exact package-name match; a null list counts as
     * not installed.
     */
    private boolean isInstalled(String name) {
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                if (info.packageName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.rl_share)
    public void share() {
        setAlpha(0.6f);
        // Opens the share popup for Constant.share_url, dimming the window until the popup is
        // dismissed.
        SharePopWindow popWindow = new SharePopWindow(EngineerDetailsActivity.this, Constant.share_url);
        popWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * lp.alpha sets the whole window's opacity: 0.6 while a popup is open, 1 to restore it.
     * FLAG_DIM_BEHIND is added on every call and never cleared here.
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
