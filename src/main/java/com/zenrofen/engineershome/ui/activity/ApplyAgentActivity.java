/*
 * Shows a form and submits it as a multipart request. onCreate sets the title, third-field label
 * and hint from the overridable title and label hooks, and the confirm button runs toApply.
 * toApply checks the inputs, builds the form with the logged-in user's id and the part name from
 * field, and sends it through apply; on success it toasts and closes. Subclasses change the form
 * by overriding those hooks and apply.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *  名称：招商代理申请表；提交后在申请记录里可以看到。装修需求和合作商申请沿用此表，
 *  只换标题、第三项和提交的接口
 */
public class ApplyAgentActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText introEdit;
    /**
     * Protected so that a subclass's apply can call other endpoints on the same service.
     */
    protected IBaseApi iBaseApi;
    /**
     * Stays 0 when no one is logged in, and 0 is then sent as user_id.
     */
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_form);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }

        ((TextView) findViewById(R.id.tv_title)).setText(title());
        ((TextView) findViewById(R.id.tv_label)).setText(label());
        nameEdit = findViewById(R.id.edit_name);
        phoneEdit = findViewById(R.id.edit_phone);
        addressEdit = findViewById(R.id.edit_address);
        addressEdit.setHint("请输入" + label());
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

    protected String title() {
        return "代理申请";
    }

    protected String label() {
        return "代理区域";
    }

    /**
     * Only the part name changes with this hook; the value always comes from addressEdit.
     */
    protected String field() {
        return "area";
    }

    /**
     * Called once per submit with the built body; an override may send to another endpoint, which
     * must return ApiResult<Object> like this one.
     */
    protected Observable<ApiResult<Object>> apply(RequestBody body) {
        return iBaseApi.applyAgent(body);
    }

    private void toApply() {
        // Inputs are trimmed, so a name of only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        // The trimmed phone is checked only for a length of exactly 11 characters.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (address.isEmpty()) {
            showToast("请输入" + label());
            return;
        }
        // Intro is optional and is sent even when empty; the other three inputs were checked
        // above.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("user_name", name)
                .addFormDataPart("phone", phone)
                .addFormDataPart(field(), address)
                .addFormDataPart("intro", introEdit.getText().toString().trim());
        // The default observer shows the loading dialog during submit; an error reaches onError,
        // which toasts the message and leaves the form open.
        addObserver(apply(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast("提交成功");
                // Closes only on success, so a failed submit keeps what the user typed.
                finish();
            }
        });
    }
}
