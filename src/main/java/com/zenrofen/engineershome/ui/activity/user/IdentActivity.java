/*
 * Submits a real-name check. confirm trims the name and ID number, refuses an empty name or an ID
 * whose length is not 18, then posts user_id, real_name and id_card and closes the screen on
 * success. The user id is read once in onCreate from the stored login data.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

/**
 *  名称：实名认证（姓名、身份证号）；成功后我的页面显示已认证
 */
public class IdentActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText idCardEdit;
    private IBaseApi iBaseApi;
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ident);
        iBaseApi = initApi(IBaseApi.class);
        user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();

        nameEdit = findViewById(R.id.edit_name);
        idCardEdit = findViewById(R.id.edit_id_card);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void confirm() {
        // Trimming first means spaces around the input neither fail the checks nor reach the
        // server.
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        if (name.isEmpty()) {
            showToast("请输入真实姓名");
            return;
        }
        // Only the length is checked, so any 18 characters pass: 17 digits plus X passes, 17
        // digits alone fails.
        if (idCard.length() != 18) {
            showToast("请输入18位身份证号");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("real_name", name)
                .addFormDataPart("id_card", idCard);
        // The reply body is not read; success only shows a toast and closes.
        addObserver(iBaseApi.ident(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast("认证成功");
                finish();
            }
        });
    }
}
