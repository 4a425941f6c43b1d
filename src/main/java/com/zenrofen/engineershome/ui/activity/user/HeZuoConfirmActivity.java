package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

/**
 *  名称：成为合作商申请表；提交后在申请记录里可以看到
 */
public class HeZuoConfirmActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText introEdit;
    private IBaseApi iBaseApi;
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_form);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }

        ((TextView) findViewById(R.id.tv_title)).setText("合作商申请");
        ((TextView) findViewById(R.id.tv_label)).setText("店铺名称");
        nameEdit = findViewById(R.id.edit_name);
        phoneEdit = findViewById(R.id.edit_phone);
        addressEdit = findViewById(R.id.edit_address);
        addressEdit.setHint("请输入店铺名称");
        introEdit = findViewById(R.id.edit_intro);

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toApply();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void toApply() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (address.isEmpty()) {
            showToast("请输入店铺名称");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("user_name", name)
                .addFormDataPart("phone", phone)
                .addFormDataPart("shop_name", address)
                .addFormDataPart("intro", introEdit.getText().toString().trim());
        addObserver(iBaseApi.applyHeZuo(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast("提交成功");
                finish();
            }
        });
    }
}
