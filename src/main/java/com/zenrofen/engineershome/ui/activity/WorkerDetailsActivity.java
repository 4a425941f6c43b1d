/*
 * Shows one worker's detail card and lets a logged-in user pay to unlock contact or call the
 * worker. onCreate reads card_id from the intent, and every onResume reloads the login fields and
 * calls getDetails, which posts user_id and card_id and passes the response to initData to fill
 * the views. The pay button either calls payCheck, whose success refetches details, or bindPhone,
 * whose success opens a call popup whose confirm refetches again. user_id, userPhone, phone,
 * phone1 and if_display are shared state written by onResume and initData and read by the click
 * handlers.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.WorkerDetails;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoGridAdapter;
import com.zenrofen.engineershome.ui.view.CallPhonePopWindow;
import com.zenrofen.engineershome.ui.view.SharePopWindow;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class WorkerDetailsActivity extends BaseActivity {

    @BindView(R.id.grid_view1)
    GridView gridView1;
    @BindView(R.id.grid_view2)
    GridView gridView2;
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_label)
    TextView labelTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.iv_sex)
    ImageView sexIv;
    @BindView(R.id.iv_real_name)
    ImageView realNameIv;
    @BindView(R.id.iv_insurance)
    ImageView insuranceIv;
    @BindView(R.id.iv_skill)
    ImageView skillIv;
    @BindView(R.id.tv_pay)
    TextView payTv;

    /**
     * Created in onCreate, which always runs before the onResume that first uses it.
     */
    private IBaseApi iBaseApi;
    /**
     * Stays 0 while logged out, so getDetails then sends "0" as user_id.
     */
    private int user_id;
    private String userPhone;
    private int card_id;
    private String phone;
    /**
     * Is 0 until the first response arrives, so a pay tap before that takes the payCheck branch.
     */
    private int if_display;
    /**
     * Starts empty rather than null, is set from each response in initData, and is sent as phoneB
     * by bindPhone.
     */
    private String phone1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // A missing extra gives 0, which is sent to the server as is.
        card_id = getIntent().getIntExtra("card_id",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login data is reread on every resume, so coming back from LoginActivity or
        // RechargeActivity uses the new session in the refetch below.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        // Refetching on each resume also refreshes the card after a recharge screen or the call
        // popup closes.
        getDetails();
    }

    private void getDetails() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("card_id", String.valueOf(card_id));
        // Only success is handled here, and failures get NetworkObserver's default onError.
        addObserver(iBaseApi.workerDetails(builder.build()), new NetworkObserver<ApiResult<WorkerDetails>>() {
            @Override
            public void onSuccess(ApiResult<WorkerDetails> result) {
                initData(result.getData());
            }
        });
    }

    private void initData(WorkerDetails data) {
        // An empty head image URL falls back to the bundled default avatar.
        if (data.getHead_img().isEmpty()) {
            Glide.with(this).load(R.drawable.ic_head_default).into(headIv);
        } else {
            Glide.with(this).load(data.getHead_img()).into(headIv);
        }
        nameTv.setText(data.getUser_name());
        ageTv.setText(data.getAge() + "岁");
        // sex 1 selects the age text and any other value deselects it, and the same test drives
        // sexIv further down.
        if (data.getSex() ==1) {
            ageTv.setSelected(true);
        } else {
            ageTv.setSelected(false);
        }
        phone = data.getPhone();
        phone1 = data.getPhone1();
        // The number is shown only to logged-in users, and otherwise phoneTv keeps its current
        // text.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            phoneTv.setText(phone);
        }
        // Joins the labels with a full-width comma, e.g. ["A","B","C"] gives "A，B，C", and an empty
        // list leaves an empty string.
        String labels = "";
        for (int i = 0; i < data.getWork_label().size(); i++) {
            if (labels.isEmpty()) {
                labels = data.getWork_label().get(i);
            } else {
                labels += "，" + data.getWork_label().get(i);
            }
        }
        labelTv.setText(labels);
        introTv.setText(data.getIntro());
        // These badges are only ever made visible here, never hidden again by a later refetch.
        if (data.getIf_realname() == 1) {
            realNameIv.setVisibility(View.VISIBLE);
        }
        if (data.getIf_insurance() == 1) {
            insuranceIv.setVisibility(View.VISIBLE);
        }
        if (data.getIf_skillcer() == 1) {
            skillIv.setVisibility(View.VISIBLE);
        }
        if (data.getSkill_cer() != null) {
            gridView1.setAdapter(new PhotoGridAdapter(this, data.getSkill_cer()));
            // A tap opens ImageActivity at the tapped image with the whole list, using the tv_title
            // view as the shared "title" element.
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(WorkerDetailsActivity.this,
                            findViewById(R.id.tv_title), "title");
                    Intent intent = new Intent(WorkerDetailsActivity.this, ImageActivity.class);
                    intent.putExtra("position", position);
                    // The cast holds only when the list object returned by the bean is an
                    // ArrayList.
                    intent.putStringArrayListExtra("img", (ArrayList<String>) data.getSkill_cer());
                    ActivityCompat.startActivity(WorkerDetailsActivity.this, intent, options.toBundle());
                }
            });
        }
        // Same viewer flow as the certificate grid, but with the project case images.
        if (data.getProject_cases() != null) {
            gridView2.setAdapter(new PhotoGridAdapter(this, data.getProject_cases()));
            gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //跳转到此次需要共享元素的Activity
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(WorkerDetailsActivity.this,
                            findViewById(R.id.tv_title), "title");
                    Intent intent = new Intent(WorkerDetailsActivity.this, ImageActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("img", (ArrayList<String>) data.getProject_cases());
                    ActivityCompat.startActivity(WorkerDetailsActivity.this, intent, options.toBundle());
                }
            });
        }
        if (data.getSex() == 1) {
            sexIv.setSelected(true);
        } else {
            sexIv.setSelected(false);
        }
        if_display = data.getIf_display();
        // With if_display 1 the button text and blue background switch to call mode, and otherwise
        // only the red background is set and the text stays as it is.
        if(if_display==1){
            payTv.setText("拨打电话");
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        }else{
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
        }

    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        // Logged-out users go to login first, and onResume refetches with the new user_id when
        // they return.
        if (!SharedPreferencesHelp.getInstance(this).isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // When if_display is 1 no payment is requested, and the phones are bound straight away.
        if(if_display==1){
            bindPhone();
        }else{
            // payCheck sends type "1" with the card id as union_id.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", "1")
                    .addFormDataPart("union_id", String.valueOf(card_id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    // The refetch updates if_display so the button switches to call mode.
                    getDetails();
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Error code 402 opens RechargeActivity after the default error handling, and
                    // other errors get only the default handling.
                    if (e instanceof ResultException && ((ResultException) e).getErrCode() == 402) {
                        startActivity(new Intent(WorkerDetailsActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    private void bindPhone(){
        // Sends the user's own phone as phoneA and the worker's phone1 as phoneB, while the popup
        // below shows phone, not phone1.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("phoneA", userPhone)
                .addFormDataPart("phoneB", phone1);
        addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showCallPhonePopWindow();
            }
        });
    }

    private void showCallPhonePopWindow(){
        // The window stays dimmed until the popup's dismiss callback restores alpha 1.0.
        setAlpha(0.6f);
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(this,phone);
        callPhonePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        callPhonePopWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
                // Confirming refetches the card so its state reflects the call.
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
        // The popup gets the fixed Constant.share_url, and its dismiss listener restores full
        // alpha.
        SharePopWindow sharePopWindow = new SharePopWindow(this, Constant.share_url);
        sharePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
    }

    private void setAlpha(float alpha) {
        // Changes the activity window's own alpha, and setAttributes is what applies it.
        // FLAG_DIM_BEHIND is added on each call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
