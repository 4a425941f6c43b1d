/*
 * Shows the user's profile page. On each resume it posts the stored user id to the userInfo
 * endpoint and fills the name, verification badge, membership days, remaining times and a
 * three-column shortcut grid from the reply. The grid list userGridBeans is seeded once by
 * initRecyclerView when the view is created, then rebuilt from scratch by initData on every
 * successful reply before the adapter is notified. One click listener serves the whole grid: the
 * first eight positions map by index to publish or apply screens, gated by login and by
 * member_day, while later items are matched by their label. Most header rows and buttons check
 * login through isLogin before opening their screen.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.InviteData;
import com.zenrofen.engineershome.network.bean.UserData;
import com.zenrofen.engineershome.network.bean.UserGridBean;
import com.zenrofen.engineershome.ui.BaseFragment;
import com.zenrofen.engineershome.ui.activity.ApplyAgentActivity;
import com.zenrofen.engineershome.ui.activity.user.AgentActivity;
import com.zenrofen.engineershome.ui.activity.user.AgentMoneyActivity;
import com.zenrofen.engineershome.ui.activity.user.ApplyEngineerActivity;
import com.zenrofen.engineershome.ui.activity.user.ApplyMachineActivity;
import com.zenrofen.engineershome.ui.activity.user.ApplyRecordActivity;
import com.zenrofen.engineershome.ui.activity.user.ApplyWorkerTeamActivity;
import com.zenrofen.engineershome.ui.activity.user.ApplyWuLiuActivity;
import com.zenrofen.engineershome.ui.activity.user.CompanyInActivity;
import com.zenrofen.engineershome.ui.activity.user.HeZuoConfirmActivity;
import com.zenrofen.engineershome.ui.activity.user.HelpActivity;
import com.zenrofen.engineershome.ui.activity.user.IdentActivity;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.activity.user.RecordActivity;
import com.zenrofen.engineershome.ui.activity.user.SettingActivity;
import com.zenrofen.engineershome.ui.activity.user.ShopInActivity;
import com.zenrofen.engineershome.ui.activity.user.ShopMoneyActivity;
import com.zenrofen.engineershome.ui.activity.user.WorkerEditActivity;
import com.zenrofen.engineershome.ui.activity.user.YewuMoneyActivity;
import com.zenrofen.engineershome.ui.adapter.UserGridAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class UserFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.iv_real_name)
    ImageView realNameIv;
    @BindView(R.id.iv_insurance)
    ImageView insuranceIv;
    @BindView(R.id.iv_skill)
    ImageView skillIv;
    @BindView(R.id.tv_ident)
    TextView identTv;
    @BindView(R.id.tv_days)
    TextView daysTv;
    @BindView(R.id.tv_times)
    TextView timesTv;
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in onCreateView, which runs before onResume, so it exists by the time getUserInfo
     * first uses it.
     */
    private IBaseApi iBaseApi;

    /**
     * Membership days from the last userInfo reply. It stays 0 until a reply arrives, so until
     * then the gated grid items only show the shortage toast.
     */
    private int member_day;
    /**
     * Count from the reply. isRecharge treats a positive value here as enough even when member_day
     * is 0.
     */
    private int times;

    /**
     * head_img, invite_code and qr_code are cached from the reply and passed as extras when the
     * share item opens AgentActivity.
     */
    private String head_img;
    private String invite_code;
    private String qr_code;
    /**
     * Null when the server's name is empty, so the "name" extra sent to AgentActivity is null in
     * that case.
     */
    private String real_name;
    /**
     * 0 when no one is logged in, and that 0 is still sent as the user_id form field.
     */
    private int user_id;
    /**
     * 1 means verified. ident() then does nothing and the badge is shown.
     */
    private int if_realname;
    /**
     * 1 adds the "代理结算" grid item and makes agent() show a toast instead of opening the apply
     * screen.
     */
    private int if_agent;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        // The Bundle is empty; the fragment takes no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must come before initRecyclerView, which uses the bound recyclerView field.
        ButterKnife.bind(this, view);
        iBaseApi = initApi(IBaseApi.class);
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is re-read on every resume, so returning from login or settings refreshes
        // the profile for the current account; logged out it is 0 again.
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(getContext()).getLoginData().getUser_id();
        } else {
            user_id = 0;
        }
        // Called on every resume, so the header and grid reflect the account that is current after
        // login, logout or settings.
        getUserInfo();
    }

    private void getUserInfo() {
        // The form holds a single user_id part; for example, a logged-out user sends the text "0".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id));
        // Only onSuccess is overridden here, and it is the only path into initData, so the header
        // and grid change only after a successful reply.
        addObserver(iBaseApi.userInfo(builder.build()), new NetworkObserver<ApiResult<UserData>>(false) {
            @Override
            public void onSuccess(ApiResult<UserData> userDataApiResult) {
                initData(userDataApiResult.getData());
            }
        });
    }


    /**
     * Fills the header from the reply, then rebuilds the grid list from scratch so that
     * flag-driven items match the latest reply.
     */
    private void initData(UserData data) {
        head_img = data.getHead_img();
        invite_code = data.getInvite_code();
        qr_code = data.getQr_code();
        Glide.with(getContext()).load(head_img).into(headIv);
        //判断实名
        if (data.getReal_name().isEmpty()) {
            real_name = null;
            nameTv.setText(SharedPreferencesHelp.getInstance(getContext()).getLoginData().getPhone());
        } else {
            real_name = data.getReal_name();
            nameTv.setText(real_name);
        }
        if_realname = data.getIf_realname();
        // Only the value 1 counts as verified.
        if (if_realname == 1) {
            realNameIv.setVisibility(View.VISIBLE);
            identTv.setText("已认证");
        } else {
            realNameIv.setVisibility(View.GONE);
            identTv.setText("未认证");
        }
        //判断保险
        if (data.getIf_insurance() == 1) {
            insuranceIv.setVisibility(View.VISIBLE);
        }

        member_day = data.getMember_day();
        // A positive count turns the text red. For example, member_day 30 shows a red "30", while
        // 0 shows "0" in the layout's color.
        if (member_day > 0) {
            daysTv.setTextColor(getContext().getResources().getColor(R.color.red));
        }
        // Concatenating with "" passes a String to setText; the setText(int) overload would treat
        // the number as a resource id.
        daysTv.setText("" + member_day);
        times = data.getTimes();
        if (times > 0) {
            timesTv.setTextColor(getContext().getResources().getColor(R.color.red));
        }
        timesTv.setText("" + times);


        // Clearing first keeps repeated resumes from appending duplicates and puts the eight fixed
        // items back at positions 0 to 7, where onItemClick expects them.
        userGridBeans.clear();
        for (int i = 0; i < images.length; i++) {
            UserGridBean userGridBean = new UserGridBean();
            userGridBean.setImage(images[i]);
            userGridBean.setName(names[i]);
            userGridBeans.add(userGridBean);

        }

        // Optional items are appended in a fixed order: agent, sales, shop, partner, then share
        // last. For example, with if_agent and if_partner both 1, positions 8, 9 and 10 hold
        // "代理结算", "成为合作商" and "APP分享".
        if_agent = data.getIf_agent();
        if (if_agent == 1) {
            UserGridBean gridBean = new UserGridBean();
            gridBean.setImage(R.drawable.ic_user_money);
            gridBean.setName("代理结算");
            userGridBeans.add(gridBean);
        }

        if (data.getIf_sales() == 1) {
            UserGridBean gridBean = new UserGridBean();
            gridBean.setImage(R.drawable.ic_user_money);
            gridBean.setName("业务结算");
            userGridBeans.add(gridBean);
        }

        if (data.getIf_shop() == 1) {
            UserGridBean gridBean = new UserGridBean();
            gridBean.setImage(R.drawable.ic_user_money);
            gridBean.setName("合作商结算");
            userGridBeans.add(gridBean);
        }

        if (data.getIf_partner() == 1) {
            UserGridBean gridBean = new UserGridBean();
            gridBean.setImage(R.drawable.ic_hezuo);
            gridBean.setName("成为合作商");
            userGridBeans.add(gridBean);
        }

        UserGridBean gridBean = new UserGridBean();
        gridBean.setImage(R.drawable.ic_user_share);
        gridBean.setName("APP分享");
        userGridBeans.add(gridBean);
        // notifyDataSetChanged redraws the whole grid, because items may have been added or
        // removed since the last reply.
        adapter.notifyDataSetChanged();

    }

    private UserGridAdapter adapter;
    /**
     * A list index equals the grid position passed to onItemClick. The list is filled by
     * initRecyclerView and rebuilt by initData.
     */
    List<UserGridBean> userGridBeans = new ArrayList<>();

    /**
     * Seeds the grid before any reply arrives with the eight fixed items plus the share item,
     * which gives nine cells in three rows.
     */
    private void initRecyclerView() {
        // Relies on images and names having the same length. A longer images array would throw
        // ArrayIndexOutOfBoundsException on names[i].
        for (int i = 0; i < images.length; i++) {
            UserGridBean userGridBean = new UserGridBean();
            userGridBean.setImage(images[i]);
            userGridBean.setName(names[i]);
            userGridBeans.add(userGridBean);

        }
        UserGridBean gridBean = new UserGridBean();
        gridBean.setImage(R.drawable.ic_user_share);
        gridBean.setName("APP分享");
        userGridBeans.add(gridBean);

        // Three columns, so the eight fixed items and the share item fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new UserGridAdapter(getContext(), R.layout.item_grid_user, userGridBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions 0 to 7 are the fixed items from the names array and are handled by
                // index. Higher positions vary with the server flags, so they are dispatched by
                // item name.
                if (position <= 7) {
                    // This login check covers every fixed item. When logged out, isLogin has
                    // already opened LoginActivity.
                    if (!isLogin()) return;
                    switch (position) {
                        // Cases 0 and 5 skip the member_day check; the other fixed items need a
                        // positive member_day before their method is even called.
                        case 0:
                            jianli();
                            break;
                        case 1:
                            if (member_day > 0) {
                                applyEngineer();
                            } else {
                                showToast("会员剩余时间不足");
                            }
                            break;
                        case 2:
                            if (member_day > 0) {
                                applyWorkerTeam();
                            } else {
                                showToast("会员剩余时间不足");
                            }
                            break;
                        case 3:
                            if (member_day > 0) {
                                shopIn();
                            } else {
                                showToast("会员剩余时间不足");
                            }
                            break;
                        case 4:
                            if (member_day > 0) {
                                companyIn();
                            } else {
                                showToast("会员剩余时间不足");
                            }
                            break;
                        case 5:
                            agent();
                            break;
                        case 6:
                            if (member_day > 0) {
                                wuliu();
                            } else {
                                showToast("会员剩余时间不足");
                            }
                            break;
                        case 7:
                            if (member_day > 0) {
                                machine();
                            } else {
                                showToast("会员剩余时间不足");
                            }
                            break;

                    }

                } else {
                    // Labels are compared against the literals used in initData and
                    // initRecyclerView, so renaming an item there breaks its click here. An
                    // unmatched label does nothing.
                    if (userGridBeans.get(position).getName().equals("APP分享")) {
                        Intent intent = new Intent(getContext(), AgentActivity.class);
                        intent.putExtra("code",invite_code);
                        intent.putExtra("image",qr_code);
                        intent.putExtra("head", head_img);
                        intent.putExtra("name", real_name);
                        startActivity(intent);
                    } else if (userGridBeans.get(position).getName().equals("成为合作商")) {
                        //成为合作商
                        hezuo();

                    } else if (userGridBeans.get(position).getName().equals("代理结算")) {
                        //代理结算
                        startActivity(new Intent(getContext(), AgentMoneyActivity.class));
                    } else if (userGridBeans.get(position).getName().equals("业务结算")) {
                        //业务结算
                        startActivity(new Intent(getContext(), YewuMoneyActivity.class));
                    } else if (userGridBeans.get(position).getName().equals("合作商结算")) {
                        //合作商结算
                        Intent intent = new Intent(getContext(), ShopMoneyActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }

        });

    }

    private void hezuo() {
        // Partner sign-up only needs a login here; no membership check applies.
        if (!isLogin()) return;
        Intent intent = new Intent(getContext(), HeZuoConfirmActivity.class);
        startActivity(intent);

    }

    /**
     * The order must match names and the case numbers in onItemClick. ic_user_wuliu sits at
     * index 6 to pair with "物流入驻".
     */
    private int[] images = {
            R.drawable.ic_user_tab1,
            R.drawable.ic_user_tab2,
            R.drawable.ic_user_tab3,
            R.drawable.ic_user_tab4,
            R.drawable.ic_user_tab5,
            R.drawable.ic_user_tab6,
            R.drawable.ic_user_wuliu,
            R.drawable.ic_user_tab7,};
    /**
     * Eight labels; names[i] pairs with images[i], and their order sets the case numbers in
     * onItemClick.
     */
    private String[] names = {"我的简历", "工程信息发布", "工程队发布", "店铺入驻", "工程公司", "招商代理", "物流入驻", "工程机械"};


    private void share() {
        addObserver(iBaseApi.isAgent(user_id), new NetworkObserver<ApiResult<InviteData>>() {
            @Override
            public void onSuccess(ApiResult<InviteData> inviteDataApiResult) {
                Intent intent = new Intent(getContext(), AgentActivity.class);
                intent.putExtra("code", inviteDataApiResult.getData().getInvite_code());
                intent.putExtra("image", inviteDataApiResult.getData().getInvite_image());
                intent.putExtra("head", head_img);
                intent.putExtra("name", real_name);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns true when either count is positive. For example, member_day 0 with times 2 gives
     * true, and 0 with 0 gives false.
     */
    public boolean isRecharge() {
        boolean b = false;
        if (member_day > 0 || times > 0) {
            b = true;
        }
        return b;
    }

    /**
     * Has a side effect: when logged out it opens LoginActivity and returns false, so callers only
     * need to return.
     */
    private boolean isLogin() {
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            return true;
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
        return false;
    }


    @OnClick(R.id.iv_head)
    void head() {
        // Opens the login screen only when logged out; when logged in, a tap on the avatar does
        // nothing.
        if (!SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }

    }

    @OnClick(R.id.tv_name)
    void name() {
        // The result is ignored; the call is made only for its login-screen side effect.
        isLogin();

    }

    @OnClick(R.id.iv_setting)
    void setting() {
        if (!isLogin()) return;
        startActivity(new Intent(getContext(), SettingActivity.class));

    }


    @OnClick(R.id.ll_ident)
    void ident() {
        if (!isLogin()) return;
        // Already verified users get no action, so the verification screen opens only for
        // unverified accounts.
        if (if_realname == 1) {
            return;
        }
        startActivity(new Intent(getContext(), IdentActivity.class));
    }

    @OnClick(R.id.tv_recharge)
    void recharge() {
        if (!isLogin()) return;
        // The gated grid methods also fall back here when isRecharge is false, so the recharge
        // screen opens instead of the requested one.
        startActivity(new Intent(getContext(), RechargeActivity.class));
    }

    /**
     * 简历
     */
    void jianli() {
        if (!isLogin()) return;
        startActivity(new Intent(getContext(), WorkerEditActivity.class));
    }

    /**
     * 工程信息发布
     */
    void applyEngineer() {
        if (!isLogin()) return;
        // Without membership days or times the user is sent to recharge instead of the publish
        // screen.
        if (isRecharge()) {
            startActivity(new Intent(getContext(), ApplyEngineerActivity.class));
        } else {
            recharge();
        }
    }

    /**
     * 工程队发布
     */
    void applyWorkerTeam() {
        if (!isLogin()) return;
        if (isRecharge()) {
            startActivity(new Intent(getContext(), ApplyWorkerTeamActivity.class));
        } else {
            recharge();
        }
    }

    /**
     * 店铺入驻
     */
    void shopIn() {
        if (!isLogin()) return;
        if (isRecharge()) {
            startActivity(new Intent(getContext(), ShopInActivity.class));
        } else {
            recharge();
        }
    }

    /**
     * 工程公司
     */
    void companyIn() {
        if (!isLogin()) return;
        if (isRecharge()) {
            startActivity(new Intent(getContext(), CompanyInActivity.class));
        } else {
            recharge();
        }

    }

    /**
     * 招商代理
     */
    void agent() {
        if (!isLogin()) return;
        // Existing agents get a toast and no screen.
        if (if_agent == 1) {
            showToast("您已是代理商");
            return;
        }
        startActivity(new Intent(getContext(), ApplyAgentActivity.class));
    }

    /**
     * 物流入驻
     */
    void wuliu() {
        if (!isLogin()) return;
        if (isRecharge()) {
            startActivity(new Intent(getContext(), ApplyWuLiuActivity.class));
        } else {
            recharge();
        }
    }

    /**
     * 工程机械
     */
    void machine() {
        if (!isLogin()) return;
        if (isRecharge()) {
            startActivity(new Intent(getContext(), ApplyMachineActivity.class));
        } else {
            recharge();
        }
    }


    @OnClick(R.id.ll_apply_record)
    void applyRecord() {
        if (!isLogin()) return;
        startActivity(new Intent(getContext(), ApplyRecordActivity.class));
    }

    @OnClick(R.id.ll_record)
    void record() {
        if (!isLogin()) return;
        startActivity(new Intent(getContext(), RecordActivity.class));
    }

    @OnClick(R.id.ll_help)
    void help() {
        // Opens without a login check, unlike the other rows.
        startActivity(new Intent(getContext(), HelpActivity.class));

    }

    @OnClick(R.id.ll_kefu)
    void kefu() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must place the
        // call, and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:12300000000");
        intent.setData(data);
        startActivity(intent);
    }
}
