/*
 * Shows one shop's details and puts calling the shop behind payment. Details are fetched on every
 * onResume using the shop id, the saved user id and the coordinates. setData fills the views and
 * records if_display from the response. Once the contact is unlocked, the pay button links the
 * user's number with the shop's phone1 through bindPhone and opens a call popup. Before that, it
 * posts payCheck and reloads the details so the new if_display takes effect; a 402 error opens
 * recharge instead. Without a saved login the button opens login, and the next onResume reloads
 * with the user.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.ShopDetails;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoGridAdapter;
import com.zenrofen.engineershome.ui.view.CallPhonePopWindow;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 店铺详情：started with the int extra "id" (a shop id). The contact is unlocked through payCheck
 * (type 3) and the call goes through bindPhone, as in CompanyDetailsActivity.
 */

public class ShopDetailsActivity extends BaseActivity {

    TextView nameTv;
    GridView gridView;
    TextView introTv;
    TextView phoneTv;
    TextView addressTv;
    TextView distanceTv;
    TextView payTv;

    private IBaseApi iBaseApi;
    private int id;
    private int user_id;
    /**
     * Kept from the latest details. phone is the number shown and handed to the call popup. phone1
     * is sent as phoneB to bindPhone. userPhone, from the saved login, is sent as phoneA.
     */
    private String phone;
    private String phone1 = "";
    private String userPhone;
    /**
     * 1 means the contact is unlocked and the button calls; otherwise it asks for payment.
     */
    private int if_display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        nameTv = findViewById(R.id.tv_name);
        gridView = findViewById(R.id.grid_view);
        introTv = findViewById(R.id.tv_intro);
        phoneTv = findViewById(R.id.tv_phone);
        addressTv = findViewById(R.id.tv_address);
        distanceTv = findViewById(R.id.tv_distance);
        payTv = findViewById(R.id.tv_pay);
        payTv.setOnClickListener(v -> pay());
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        iBaseApi = initApi(IBaseApi.class);
        // A missing extra leaves id at 0. The first fetch happens in onResume, which runs after
        // onCreate, so id is already set by then.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so coming back from login or recharge reloads with the user.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        getDetails();
    }

    private void getDetails() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat));
        addObserver(iBaseApi.shopDetails(builder.build()), new NetworkObserver<ApiResult<ShopDetails>>() {
            @Override
            public void onSuccess(ApiResult<ShopDetails> result) {
                // Only the detail part of the response is used.
                setData(result.getData().getDetail());
            }
        });
    }

    private void setData(ShopDetails.DetailBean detail) {
        nameTv.setText(detail.getShop_name());
        phone = detail.getPhone();
        phone1 = detail.getPhone1();
        introTv.setText(detail.getShop_intro());
        addressTv.setText(detail.getFull_address());
        distanceTv.setText(detail.getDistance());
        // The number text is set only when a login is saved; otherwise phoneTv keeps whatever it
        // already shows.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            phoneTv.setText(phone);
        }
        setAdapter(detail.getShop_images());
        if_display = detail.getIf_display();
        // The else branch changes only the background. The text stays as it was, and once it reads
        // "拨打电话" it is not changed back.
        if (if_display == 1) {
            payTv.setText("拨打电话");
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        } else {
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
        }
    }

    private void setAdapter(final List<String> imgList) {
        // Each reload builds a new adapter over the latest image list, and the click listener
        // captures that same list.
        gridView.setAdapter(new PhotoGridAdapter(this, imgList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a shared-element transition from tv_title under the name "title".
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        ShopDetailsActivity.this, findViewById(R.id.tv_title), "title");
                Intent intent = new Intent(ShopDetailsActivity.this, ImageActivity.class);
                intent.putExtra("position", position);
                // putStringArrayListExtra takes an ArrayList, hence the cast. The receiver gets
                // the full image list together with the tapped position.
                intent.putStringArrayListExtra("img", (ArrayList<String>) imgList);
                ActivityCompat.startActivity(ShopDetailsActivity.this, intent, optionsCompat.toBundle());
            }
        });
    }

    public void pay() {
        // Login is checked first, so both branches below run only after onResume has read user_id
        // and userPhone from the saved login.
        if (!SharedPreferencesHelp.getInstance(this).isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (if_display == 1) {
            bindPhone();
        } else {
            // type "3" and union_id, this shop's id, say what is being unlocked. Success reloads
            // the details rather than setting if_display locally, so the button follows the
            // server's state.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", "3")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    getDetails();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // No membership left: go to recharge.
                    if (((ResultException) e).getErrCode() == 402) {
                        startActivity(new Intent(ShopDetailsActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    private void bindPhone() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phoneA", userPhone)
                .addFormDataPart("phoneB", phone1);
        addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                // The popup opens only after bindPhone succeeds, and it is given phone, not
                // phone1.
                showCallPhonePopWindow();
            }
        });
    }

    private void showCallPhonePopWindow() {
        // The window is dimmed to 0.6 before the popup shows. The popup's dismiss callback
        // restores 1.0, and its confirm callback reloads the details.
        setAlpha(0.6f);
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(this, phone);
        callPhonePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        callPhonePopWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
                getDetails();
            }

            @Override
            public void dismiss() {
                setAlpha(1.0f);
            }
        });
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The changed alpha takes effect only when the params are written back with setAttributes.
        getWindow().setAttributes(params);
    }
}
