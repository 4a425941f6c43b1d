/*
 * Shows a searchable, paged list of worker teams under an optional ad banner, and lets the user
 * pay for a listing or call a team. onCreate reads the login, builds the adapter over
 * workerTeamBeans, then requests page 1 and the ads. Search edits, pull-to-refresh and load-more
 * all go through getList, which appends to that one list. The adapter's pay and call taps run
 * toPay and bindPhone; a successful payment check reloads the list from page 1, and a successful
 * bind opens the call popup. page, keyword and user_id are shared state that each request reads
 * when it is built.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.network.bean.WorkerTeamData;
import com.zenrofen.engineershome.network.bean.base.WorkerTeamBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.adapter.WorkerTeamRvAdapter;
import com.zenrofen.engineershome.ui.view.CallPhonePopWindow;
import com.zenrofen.engineershome.utils.AdLink;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class WorkerTeamActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Stays 0 when nobody is logged in; a pay tap reads it again from the login.
     */
    private int user_id;
    /**
     * Empty unless logged in; a call tap reads it again, so a later login here is picked up.
     */
    private String userPhone = "";
    /**
     * 1-based page number sent with each list request; every path that empties the list sets it
     * back to 1.
     */
    private int page = 1;
    private String keyword = "";
    private int limit = 10;
    private WorkerTeamRvAdapter adapter;
    /**
     * The adapter is built over this same list. Every clear or addAll here is followed by
     * notifyDataSetChanged so the RecyclerView matches it, and positions from the adapter
     * callbacks index into it.
     */
    private List<WorkerTeamBean> workerTeamBeans = new ArrayList<>();
    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_team);
        // Binding must come before any use of the view fields, such as the refresh listeners and
        // the adapter below.
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Reading the login before getList(true) puts the real user_id into the first request;
        // when logged out it is sent as 0.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            userPhone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        }
        // The adapter must exist before the first request, because that request's onSuccess calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        // Only this first load passes true to NetworkObserver; refresh, search and load-more pass
        // false.
        getList(true);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole current text becomes the keyword on every change, so typing "ab" sends
                // one request for "a" and one for "ab".
                keyword = editable.toString();
                page = 1;
                workerTeamBeans.clear();
                adapter.notifyDataSetChanged();
                // Its request cancels the ones still pending, so fast typing leaves no rows from an
                // older keyword.
                getList(false);
            }
        });
        getAd();
    }

    /**
     * Asks for the banner ads of the "shigongdui" slot and hands them to initAd; only a success
     * callback is given.
     */
    private void getAd() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("code", "shigongdui");
        addObserver(iBaseApi.adIndex(builder.build()), new NetworkObserver<ApiResult<List<HomeData.BannerListBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<HomeData.BannerListBean>> result) {
                initAd(result.getData());
            }
        });
    }

    private void initAd(final List<HomeData.BannerListBean> banner_list) {
        // With no ads the banner keeps whatever visibility the layout gave it; it is only made
        // visible when at least one entry comes back.
        if (banner_list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<HomeData.BannerListBean>(banner_list) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeData.BannerListBean data, int position, int size) {
                    Glide.with(holder.itemView).load(data.getAd_code()).into(holder.imageView);
                }
            }).setIndicator(new CircleIndicator(this)).setBannerRound(20).
                    setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The tapped ad is looked up by position in the captured list and
                            // handed to AdLink with the application context.
                            new AdLink().onBannerClick(getApplicationContext(), banner_list.get(position));
                        }
                    });

        }
    }

    /**
     * Sends page, keyword, user_id, the Constant.lng/lat position and limit, then appends the
     * returned rows. It never clears the list itself, so callers reset page and clear first when
     * they want a fresh list. Example: after pages 1 and 2, a load-more sets page to 3; if that
     * request fails, onError sets it back to 2, so the next load-more asks for 3 again.
     */
    private void getList(boolean isLoading) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("keyword", keyword)
                .addFormDataPart("limit", String.valueOf(limit));
        // The first argument is true for the first load, a refresh or a search, which all ask for
        // page 1, and false for load-more.
        addListObserver(page == 1, iBaseApi.workerTeamList(builder.build()),
                new NetworkObserver<ApiResult<WorkerTeamData>>(isLoading) {
                    @Override
                    public void onSuccess(ApiResult<WorkerTeamData> result) {
                        // Rows come from the detail field of WorkerTeamData and go after the rows
                        // already shown.
                        workerTeamBeans.addAll(result.getData().getDetail());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page is asked for again by the next load-more.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkerTeamRvAdapter(this, R.layout.item_rv_worker_team, workerTeamBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnPayListener(new WorkerTeamRvAdapter.OnPayListener() {
            @Override
            public void pay(int position) {
                toPay(workerTeamBeans.get(position).getHire_id());
            }

            @Override
            public void call(int position) {
                // Login and the user's number are read again at click time.
                if (SharedPreferencesHelp.getInstance(WorkerTeamActivity.this).isLogin()) {
                    userPhone = SharedPreferencesHelp.getInstance(WorkerTeamActivity.this).getLoginData().getPhone();
                    bindPhone(workerTeamBeans.get(position).getPhone1(), workerTeamBeans.get(position).getLink_phone());
                } else {
                    // Logged-out users are sent to LoginActivity instead, and no call is set up.
                    startActivity(new Intent(WorkerTeamActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Registers a call between the user's number (phoneA) and the team's phone1 (phoneB). Only
     * after the server accepts it does the popup open, and it shows link_phone, not phone1. A null
     * phone1 stops with a toast and sends no request.
     */
    private void bindPhone(String phoneB, final String linkPhone) {
        if (phoneB == null) {
            showToast("电话号码有误");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("phoneA", userPhone)
                .addFormDataPart("phoneB", phoneB);
        addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showCallPhonePopWindow(linkPhone);
            }
        });
    }

    private void showCallPhonePopWindow(String phone) {
        // Dims the window while the popup is open; the popup's dismiss callback restores full
        // alpha.
        setAlpha(0.6f);
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(this, phone);
        callPhonePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        callPhonePopWindow.setOnConfirmListener(new CallPhonePopWindow.OnConfirmListener() {
            @Override
            public void confirm() {
                // Confirming reloads the list from page 1.
                onRefresh(refreshLayout);
            }

            @Override
            public void dismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Sends user_id, type 2 and the row's hire_id as union_id. On success it reloads the list from
     * page 1; error code 402 opens RechargeActivity. user_id is read again first, so a login made
     * after onCreate is used; when still logged out it keeps its earlier value.
     */
    private void toPay(int union_id) {
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("type", "2")
                .addFormDataPart("union_id", String.valueOf(union_id));
        addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                onRefresh(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ResultException resultException = (ResultException) e;
                // Other error codes get only the handling in super.onError.
                if (resultException.getErrCode() == 402) {
                    startActivity(new Intent(WorkerTeamActivity.this, RechargeActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        workerTeamBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        // The refresh indicator closes as soon as the request is sent, not when the response
        // arrives; load-more below does the same.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page moves forward before the request and steps back if the request fails.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }

    /**
     * Changes the alpha of the whole window: 0.6 while the call popup shows and 1 after.
     * FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
