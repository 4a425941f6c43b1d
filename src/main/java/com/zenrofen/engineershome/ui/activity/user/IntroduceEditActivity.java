/*
 * Edits the intro text of one card. card_id and the current intro come in as extras, and the field
 * is prefilled with the cursor at its end. save posts card_id with the trimmed text to editIntro
 * and closes on success.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.BaseActivity;

import okhttp3.MultipartBody;

/**
 *  名称：编辑个人介绍（简历）
 */
public class IntroduceEditActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView so the view
     * exists.
     */
    @BindView(R.id.edit_text)
    EditText editText;

    private IBaseApi iBaseApi;
    private int card_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_edit);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);

        // A missing card_id extra gives 0, which save sends as it is.
        card_id = getIntent().getIntExtra("card_id", 0);
        String intro = getIntent().getStringExtra("intro");
        // A missing intro leaves the field empty instead of calling setText and setSelection on
        // null.
        if (intro != null) {
            editText.setText(intro);
            editText.setSelection(intro.length());
        }
    }

    @OnClick(R.id.tv_save)
    void save() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("card_id", String.valueOf(card_id))
                .addFormDataPart("intro", editText.getText().toString().trim());
        addObserver(iBaseApi.editIntro(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast("保存成功");
                finish();
            }
        });
    }

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }
}
