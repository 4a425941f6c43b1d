/*
 * Loads and shows the title and content of one message. onCreate binds the two text views, reads
 * the user id from saved login data and the message id passed in the intent under "id". getDetails
 * then posts both ids, and on success initData writes the returned message into the views.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.MessageDetails;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    private IBaseApi iBaseApi;
    private int user_id ;
    private int id ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // Falls back to 0 when the starting intent carries no "id" extra; the request is still
        // sent with that value.
        id = getIntent().getIntExtra("id",0);
        getDetails();
    }

    private void getDetails() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.messageDetails(builder.build()), new NetworkObserver<ApiResult<MessageDetails>>() {
            @Override
            public void onSuccess(ApiResult<MessageDetails> result) {
                // Runs after the request returns, by which time ButterKnife.bind in onCreate has
                // already filled titleTv and contentTv.
                initData(result.getData().getMessage());

            }
        });
    }

    private void initData(MessageDetails.MessageBean message) {
        titleTv.setText(message.getTitle());
        contentTv.setText(message.getContent());
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }
}
