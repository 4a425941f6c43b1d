/*
 * Lets the user replace their phone number in two steps: first a verification code is requested
 * for the typed number, then the number and code are submitted along with the user id and an
 * optional resume id. On success, the login data returned by the server overwrites the saved
 * login, so later screens read the new number. When a current number arrives in the "phone" extra,
 * it appears only as the input hint and is never sent.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.CountDownTimerUtils;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

/**
 * 修改手机号：新手机号和它收到的验证码；成功后保存的登录信息换成新手机号
 */
public class ChangePhoneActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeTv;
    private IBaseApi iBaseApi;
    /**
     * Stays 0 when no login is saved, and is then sent to the server as "0".
     */
    private int user_id;
    /**
     * 从简历页进来时带的简历 id，从设置进来时为 0
     */
    private int card_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // 没有 ViewBinding 类，直接找控件
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_code);
        getCodeTv = findViewById(R.id.tv_get_code);
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // Defaults to 0 when the extra is absent, and 0 is still sent as card_id in confirm().
        card_id = getIntent().getIntExtra("card_id", 0);
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            phoneEdit.setHint("当前手机号 " + phone);
        }
    }

    /**
     * 获取验证码
     */
    private void code() {
        String phone = phoneEdit.getText().toString();
        // Only the length is checked, so any 11 characters pass. An empty or shorter entry stops
        // here, before the countdown starts.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The button countdown starts before the request is sent, with a 60000 ms span and a 1000
        // ms step, whatever the request's outcome.
        new CountDownTimerUtils(this, getCodeTv, 60000, 1000).start();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone", phone);
        addObserver(iBaseApi.getCode(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
            }
        });
    }

    private void confirm() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Only emptiness is checked here; the 11-character rule in code() is not applied to the
        // submitted number.
        if (phone.isEmpty() || code.isEmpty()) {
            showToast("请填写手机号和验证码");
            return;
        }
        // All four fields are always sent. card_id is 0 when the screen was opened from settings
        // rather than from a resume.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("card_id", String.valueOf(card_id))
                .addFormDataPart("phone", phone)
                .addFormDataPart("code", code);
        addObserver(iBaseApi.changePhone(builder.build()), new NetworkObserver<ApiResult<LoginData>>() {
            @Override
            public void onSuccess(ApiResult<LoginData> result) {
                // 回复是换了手机号的登录信息
                SharedPreferencesHelp.getInstance(ChangePhoneActivity.this).putLoginData(result.getData());
                showToast("修改成功");
                // The screen closes only from onSuccess, so when the request fails the typed
                // number and code stay in place for another try.
                finish();
            }
        });
    }
}
