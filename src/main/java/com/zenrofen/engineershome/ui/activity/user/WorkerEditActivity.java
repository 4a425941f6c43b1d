/*
 * Shows the logged-in worker's profile and sends each edit button to its own editing screen.
 * onCreate binds the views, builds the API client, reads the user id from SharedPreferencesHelp
 * when logged in, and posts the current Constant.lat/lng once. Every onResume requests the profile
 * again through getDetails, so changes made on the child screens appear when the user comes back.
 * initData copies card_id, phone, intro and the whole ListBean into fields, and the click handlers
 * later pass them as Intent extras. The two photo editors stay blocked while card_id is 0.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.JianLiData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.ChangePhoneActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoGridAdapter;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

/**
 *  名称：修改师傅信息
 */
public class WorkerEditActivity extends BaseActivity {

    @BindView(R.id.grid_view1)
    GridView gridView1;
    @BindView(R.id.grid_view2)
    GridView gridView2;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.iv_head)
    ImageView headIv;
    /** 实名 */
    @BindView(R.id.iv_real_name)
    ImageView realNameIv;
    /** 责任险*/
    @BindView(R.id.iv_insurance)
    ImageView insuranceIv;
    /** 技能证书 */
    @BindView(R.id.iv_skill)
    ImageView skillIv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    /** 性别 */
    @BindView(R.id.iv_sex)
    ImageView sexIv;

    /**
     * Stays 0 when nobody is logged in, and is sent as text in both form requests.
     */
    private int user_id;
    /**
     * Latest profile from getDetails. It is null until the first response arrives and is passed
     * whole to the basic-info and work-type editors.
     */
    private JianLiData.ListBean data;
    /**
     * Stays 0 until a profile arrives or while the server reports 0; jinengEdit and engineerEdit
     * treat 0 as basic info not yet filled in.
     */
    private int card_id;
    /**
     * Starts empty so phoneEdit always has a string to pass.
     */
    private String phone = "";
    private String intro;

    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_edit);
        ButterKnife.bind(this);

        // Must exist before updateLocation runs below and before onResume calls getDetails.
        iBaseApi = initApi(IBaseApi.class);

        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }

        // Runs once per creation, unlike getDetails, which runs on every resume.
        updateLocation();
    }

    /**
     * 更新定位信息
     */
    private void updateLocation() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("lng", String.valueOf(Constant.lng));
        // onSuccess is empty, so the response content is not used.
        addObserver(iBaseApi.updateLocation(builder.build()), new NetworkObserver(false) {

            @Override
            public void onSuccess(ApiResult result) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the screen whenever a child editor
        // returns; the first resume after creation does the initial load.
        getDetails();
    }

    private void getDetails() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id));
        addObserver(iBaseApi.jianliData(builder.build()), new NetworkObserver<ApiResult<JianLiData>>() {

            @Override
            public void onSuccess(ApiResult<JianLiData> result) {
                // Stores the ListBean in data for the click handlers before rendering it.
                data = result.getData().getList();
                initData(data);
            }
        });
    }

    private void initData(JianLiData.ListBean data) {
        card_id = data.getCard_id();
        // The head image is only requested for a non-empty URL; otherwise headIv keeps its current
        // image.
        if (!data.getHead_img().equals("")) {
            Glide.with(this).load(data.getHead_img()).into(headIv);
        }
        nameTv.setText(data.getUser_name());
        phone = data.getPhone();
        phoneTv.setText(phone);

        // 工种
        String types = "";
        // Joins the type names with a full-width comma: labels A, B, C give "A，B，C", a single
        // label gives just that name, and an empty list gives an empty string.
        for (int i = 0; i < data.getWork_label().size(); i++) {
            if (types.isEmpty()) {
                types = data.getWork_label().get(i).getType_name();
            } else {
                types += "，" + data.getWork_label().get(i).getType_name();
            }
        }

        // Each badge is set VISIBLE only when its flag is 1; any other value leaves its current
        // visibility unchanged.
        if (data.getIf_realname() == 1) realNameIv.setVisibility(View.VISIBLE);
        if (data.getIf_insurance() == 1) insuranceIv.setVisibility(View.VISIBLE);
        if (data.getIf_skillcer() == 1) skillIv.setVisibility(View.VISIBLE);
        // Appends the age unit to the number, so an age of 30 gives "30岁".
        ageTv.setText(data.getAge() + "岁");
        // Sex is shown through ageTv's selected state: 1 selects it and any other value clears it.
        if (data.getSex() == 1) {
            ageTv.setSelected(true);
        } else {
            ageTv.setSelected(false);
        }
        typeTv.setText(types);
        intro = data.getIntro();
        introTv.setText(intro);
        // An adapter is set only for a non-null list; otherwise the grid keeps whatever it showed
        // before.
        if (data.getSkill_cer() != null) {
            gridView1.setAdapter(new PhotoGridAdapter(this, data.getSkill_cer()));
        }
        if (data.getProject_cases() != null) {
            gridView2.setAdapter(new PhotoGridAdapter(this, data.getProject_cases()));
        }
    }

    @OnClick(R.id.tv_user_edit)
    public void userEdit() {
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        // Passing the ListBean object as an extra compiles only because it is Serializable or
        // Parcelable.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @OnClick(R.id.tv_phone_edit)
    public void phoneEdit() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        // The phone editor gets both the card id and the phone currently shown.
        intent.putExtra("card_id", card_id);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @OnClick(R.id.tv_gongzhong_edit)
    public void gongzhongEdit() {
        Intent intent = new Intent(this, GongZhongEditActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @OnClick(R.id.tv_introduce_edit)
    public void introduceEdit() {
        Intent intent = new Intent(this, IntroduceEditActivity.class);
        intent.putExtra("card_id", card_id);
        intent.putExtra("intro", intro);
        startActivity(intent);
    }

    @OnClick(R.id.tv_jineng_edit)
    public void jinengEdit() {
        // card_id 0 means no card exists yet, so the toast asks for basic info first and no screen
        // opens.
        if (card_id == 0) {
            showToast("请先编辑基础信息");
            return;
        }
        Intent intent = new Intent(this, PhotoEditActivity.class);
        // Only the type extra differs from engineerEdit: 1 here, 2 there.
        intent.putExtra("type", 1);
        intent.putExtra("card_id", card_id);
        startActivity(intent);
    }

    @OnClick(R.id.tv_engineer_edit)
    public void engineerEdit() {
        if (card_id == 0) {
            showToast("请先编辑基础信息");
            return;
        }
        Intent intent = new Intent(this, PhotoEditActivity.class);
        intent.putExtra("card_id", card_id);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {

        // Sends nothing and just closes the screen, the same as back.
        finish();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
