/*
 * Collects a name, phone and SMS code to submit an insurance application for the logged-in user,
 * while a bundled video plays with media controls. code() starts a 60-second countdown on the code
 * button and requests a code for a phone of length 11. confirm() posts user_id, phone, user_name
 * and code, then on success shows a toast and closes the screen.
 */
package com.zenrofen.engineershome.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.CountDownTimerUtils;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

public class InsuranceActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_code)
    EditText codeEdit;
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;
    @BindView(R.id.video_view)
    VideoView videoView;

    private IBaseApi iBaseApi;
    /**
     * Read once in onCreate and stays 0 when no one is logged in; later logins do not update it.
     */
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_insurance);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin())
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        // raw video resource bundled with the app
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
        // Anchored to the video view so its play and seek controls sit over the video.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Playback starts as soon as the screen is created.
        videoView.start();
    }

    @OnClick(R.id.tv_get_code)
    public void code() {
        String phone = phoneEdit.getText().toString();
        // Only the length is checked; any other length does nothing and shows no message.
        if (phone.length() == 11) {
            // Countdown on getCodeTv with 60000 ms in total and 1000 ms steps; it starts before
            // the request, whatever the request's outcome.
            new CountDownTimerUtils(this, getCodeTv, 60000, 1000).start();
            getCode(phone);
        }
    }

    private void getCode(String phone) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone", phone);
        addObserver(iBaseApi.getCode(builder.build()),
                new NetworkObserver() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Shows the server's own message for the code request.
                        showToast(result.getMsg());
                    }
                });
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // All three fields must be non-empty, with no trimming, so a single space passes;
        // otherwise nothing is sent.
        if (!phone.isEmpty() && !code.isEmpty() && !name.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("phone", phone)
                    .addFormDataPart("user_name", name)
                    .addFormDataPart("code", code);
            addObserver(iBaseApi.insuranceCommit(builder.build()),
                    new NetworkObserver<ApiResult<LoginData>>() {
                        @Override
                        public void onSuccess(ApiResult<LoginData> result) {
                            showToast("提交成功");
                            // Closes only after a successful submit; on failure the form stays
                            // filled.
                            finish();
                        }
                    });
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
