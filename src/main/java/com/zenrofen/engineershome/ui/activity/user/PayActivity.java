/*
 * Starts a payment for one item. onCreate reads the logged-in user id from preferences, and the
 * money text and item id from the launching intent. confirm() posts user_id, id and pay_type to
 * the pay endpoint. It then hands the returned WxPayData to WxPay to start the payment.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zenrofen.engineershome.utils.wxpay.WxPay;
import com.zenrofen.engineershome.utils.wxpay.WxPayData;

import okhttp3.MultipartBody;

public class PayActivity extends BaseActivity {
    private IBaseApi iBaseApi;
    /**
     * user_id stays 0 when no one is logged in, and id is 0 when the intent has no "id" extra.
     * Both are sent as they are.
     */
    private int user_id,id;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if(SharedPreferencesHelp.getInstance(this).isLogin()){
            user_id=SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // The money text is only displayed; the request sends id, not this amount.
        String money=getIntent().getStringExtra("money");
        id=getIntent().getIntExtra("id",0);
        moneyTv.setText(money);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm(){
        MultipartBody.Builder mbody =new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id",String.valueOf(user_id))
                .addFormDataPart("id",String.valueOf(id))
                .addFormDataPart("pay_type","1");
        // WxPay is built only in onSuccess, from the server's data, so nothing starts until the
        // request succeeds.
        addObserver(iBaseApi.pay(mbody.build()), new NetworkObserver<ApiResult<WxPayData>>() {
            @Override
            public void onSuccess(ApiResult<WxPayData> result) {
                WxPay wxPay=new WxPay(PayActivity.this,result.getData());
                wxPay.pay();
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }

}
