/*
 * Signs a user in with a phone number and a verification code. onCreate binds the views, builds
 * the API and fetches two agreement texts. code() starts a countdown and requests a code, and
 * check() toggles the agreement box. login() sends phone, code and invite code only when phone and
 * code are filled and the box is selected. On success the login data is saved, the shared token is
 * set and the screen closes. The agreement texts open in WebActivity once their requests have
 * returned.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.network.bean.XieYiData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.WebActivity;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.CountDownTimerUtils;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_code)
    EditText codeEdit;
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    @BindView(R.id.edit_invite_code)
    EditText inviteCodeEdit;
    private IBaseApi iBaseApi;
    /**
     * These stay null until the matching request in getXieYiData succeeds, and xieyi1 or xieyi2
     * does nothing while its field is null.
     */
    private XieYiData xieyi1Data,xieyi2Data;//协议数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // This must come before getXieYiData, which uses iBaseApi at once.
        iBaseApi = initApi(IBaseApi.class);
        getXieYiData();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    public void code(){
        String phone=phoneEdit.getText().toString();
        // A code is requested only for input of exactly 11 characters. Any other length is ignored
        // without a message, and no countdown starts.
        if(phone.length()==11){
            // The countdown runs 60000 ms in steps of 1000 ms on getCodeTv, which is 60 ticks. It
            // starts before the request is sent.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this, getCodeTv, 60000, 1000);
            countDownTimerUtils.start();
            getCode(phone);
        }
    }

    /**
     * 具体获取验证码代码
     * @param phone 手机号
     */
    private void getCode(String phone){
        MultipartBody.Builder mbody=new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone",phone);
        // Only on success is the server's message shown as a toast.
        addObserver(iBaseApi.getCode(mbody.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
            }
        });
    }

    /**
     * 登录
     */
    @OnClick(R.id.tv_login)
    public void login(){
        String phone=phoneEdit.getText().toString();
        String code=codeEdit.getText().toString();
        String inviteCode = inviteCodeEdit.getText().toString();
        // If phone or code is empty, the click does nothing and shows no message. The invite code
        // may be empty and is then sent as an empty form part.
        if(!phone.isEmpty()&&!code.isEmpty()){
            // The selected state of checkIv is the only record of agreement; check() sets it and
            // this line reads it.
            if(checkIv.isSelected()){
                MultipartBody.Builder mbody=new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("phone",phone)
                        .addFormDataPart("code",code)
                        .addFormDataPart("invite_code",inviteCode);
                addObserver(iBaseApi.login(mbody.build()), new NetworkObserver<ApiResult<LoginData>>() {
                    @Override
                    public void onSuccess(ApiResult<LoginData> result) {
                        showToast("登录成功");
                        initLogin(result.getData());
                    }
                });
            }else {
                showToast("请阅读并同意相关协议");
            }
        }
    }

    /**
     * 登录成功之后保存登录的数据
     * @param loginData 登录后保存的数据
     */
    private void initLogin(LoginData loginData){
        // Saving to preferences keeps the login across restarts. Constant.token holds the token
        // for the rest of the process. finish then returns to the previous screen.
        SharedPreferencesHelp.getInstance(this).putLoginData(loginData);
        Constant.token=loginData.getToken();
        finish();
    }

    /**
     * 同意协议按钮
     */
    @OnClick(R.id.iv_check)
    public void check(){
        // This flips the selected state on each tap, starting from unselected.
        if(checkIv.isSelected()){
            checkIv.setSelected(false);
        }else {
            checkIv.setSelected(true);
        }
    }

    /**
     * 获取协议数据
     */
    private void getXieYiData(){
        // Both requests are sent together and may return in either order. Each one fills only its
        // own field.
        addObserver(iBaseApi.xiayiData(25), new NetworkObserver<ApiResult<XieYiData>>() {
            @Override
            public void onSuccess(ApiResult<XieYiData> result) {
                xieyi1Data =result.getData();
            }
        });

        addObserver(iBaseApi.xiayiData(26), new NetworkObserver<ApiResult<XieYiData>>() {
            @Override
            public void onSuccess(ApiResult<XieYiData> result) {
                xieyi2Data =result.getData();
            }
        });
    }

    /**
     * 查看第一份协议
     */
    @OnClick(R.id.tv_xieyi1)
    public void xieyi1(){
        // A tap before the agreement text has arrived does nothing.
        if(xieyi1Data!=null){
            Intent intent=new Intent(this, WebActivity.class);
            intent.putExtra("content",xieyi1Data.getContent());
            intent.putExtra("title",xieyi1Data.getTitle());
            startActivity(intent);
        }
    }

    /**
     * 查看第二份协议
     */
    @OnClick(R.id.tv_xieyi2)
    public void xieyi2(){
        if(xieyi2Data!=null){
            Intent intent=new Intent(this, WebActivity.class);
            intent.putExtra("content",xieyi2Data.getContent());
            intent.putExtra("title",xieyi2Data.getTitle());
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }
}
