/*
 * Shows one company's name, intro, images and phone, with a button that either starts a call or
 * charges for access. onCreate only reads the company id; onResume rereads the login data and
 * fetches the details each time the screen returns, and setData then fills the views and picks the
 * button's look from if_display. Pressing the button sends a guest to login. When if_display is 1
 * it binds the two phone numbers and then shows the call popup; otherwise it calls payCheck,
 * reloads the details on success, and opens recharge on error code 402. The call and share popups
 * both dim the window and restore it on dismiss.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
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

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.CompanyDetails;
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

/**
 * 工程公司详情
 */

public class CompanyDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_pay)
    TextView payTv;

    private IBaseApi iBaseApi;
    /**
     * Company id from the list screen's id extra, 0 if absent; it is sent as id and as union_id.
     */
    private int id;
    /**
     * 0 unless logged in; it is reread on every onResume.
     */
    private int user_id;
    /**
     * Phone number shown on screen and passed to the call popup.
     */
    private String phone;
    /**
     * Second number from the details, paired with userPhone in bindPhone; empty until the details
     * load.
     */
    private String phone1 = "";
    /**
     * Logged-in user's phone, sent as phoneA; it is null for guests, but pay only reaches
     * bindPhone after a login check.
     */
    private String userPhone;
    /**
     * 1 switches the button to calling; any other value, including 0 before the details load,
     * sends pay through payCheck.
     */
    private int if_display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading login data here rather than in onCreate picks up a login made on the
        // LoginActivity opened from pay, and the details are fetched again on every return to this
        // screen, such as after a recharge.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        getDetails();
    }

    private void getDetails() {
        // Sends user_id, 0 for guests, together with the company id, and passes the returned
        // detail to setData.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.companyDetails(builder.build()), new NetworkObserver<ApiResult<CompanyDetails>>() {
            @Override
            public void onSuccess(ApiResult<CompanyDetails> result) {
                setData(result.getData().getDetail());
            }
        });
    }

    private void setData(CompanyDetails.DetailBean detail) {
        nameTv.setText(detail.getBusiness_name());
        phone = detail.getPhone();
        phone1 = detail.getPhone1();
        introTv.setText(detail.getIntro());
        // Guests never see the phone number; the text stays as set in the layout.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            phoneTv.setText(phone);
        }
        setAdapter(detail.getBusiness_image());
        if_display = detail.getIf_display();
        // 1 relabels the button as a call prompt on a blue background; otherwise the layout's text
        // stays, on a red background.
        if (if_display == 1) {
            payTv.setText("拨打电话");
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        } else {
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
        }
    }

    private void setAdapter(final List<String> imgList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // A tap on a thumbnail opens ImageActivity with the tapped position and the full image
        // list.
        gridView.setAdapter(new PhotoGridAdapter(this, imgList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tv_title view is shared into the next screen under the transition name
                // title.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        CompanyDetailsActivity.this,
                        findViewById(R.id.tv_title),
                        "title");
                Intent intent = new Intent(CompanyDetailsActivity.this, ImageActivity.class);
                intent.putExtra("position", position);
                // putStringArrayListExtra takes an ArrayList, so the list from the details must be
                // one at runtime for this cast to pass.
                intent.putStringArrayListExtra("img", (ArrayList<String>) imgList);
                ActivityCompat.startActivity(CompanyDetailsActivity.this, intent, optionsCompat.toBundle());
            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        // Guests go to login, and onResume reloads the details when they come back.
        if (!SharedPreferencesHelp.getInstance(this).isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (if_display == 1) {
            bindPhone();
        } else {
            // Type 4 with union_id set to the company id; a success reloads the details, which can
            // change if_display and so the button.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", "4")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    getDetails();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ResultException resultException = (ResultException) e;
                    // Error code 402 opens the recharge screen; other errors get only the base
                    // handling.
                    if (resultException.getErrCode() == 402) {
                        startActivity(new Intent(CompanyDetailsActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    private void bindPhone() {
        // Posts the user's phone and the company's phone1 as a pair, and shows the call popup only
        // after the request succeeds.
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
        // Fades the screen behind the popup; the popup's dismiss callback restores full opacity.
        setAlpha(0.6f);
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(this, phone);
        callPhonePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        callPhonePopWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
                // Confirming reloads the details.
                getDetails();
            }

            @Override
            public void dismiss() {
                setAlpha(1.0f);
            }
        });
    }

    @OnClick(R.id.rl_share)
    public void share() {
        setAlpha(0.6f);
        // The share popup gets the URL held in Constant, which is the same for every company.
        SharePopWindow sharePopWindow = new SharePopWindow(this, Constant.share_url);
        sharePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Sets the opacity of the whole activity window: 0.6 fades it while a bottom popup is up, and
     * 1.0 restores it.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
