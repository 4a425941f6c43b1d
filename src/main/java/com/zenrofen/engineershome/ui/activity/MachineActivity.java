/*
 * Shows a searchable, pageable two-column grid of machine listings with an ad banner above it.
 * onCreate binds the views, creates the API, reads the logged-in user id, sets up the adapter, and
 * then starts the first list request and the banner request. Each list request posts the current
 * page, keyword, limit, user id and location. Replies are appended to machineBeans, the same list
 * the adapter renders. For that reason every reset (a search edit or a pull-to-refresh) clears the
 * list and sets page to 1 before asking again, while load-more only advances page.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.network.bean.MachineListData;
import com.zenrofen.engineershome.network.bean.base.MachineBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.MachineRvAdapter;
import com.zenrofen.engineershome.utils.AdLink;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MachineActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText searchEdit;

    private IBaseApi iBaseApi;
    private MachineRvAdapter adapter;
    /**
     * Pages are 1-based, and page 1 marks a fresh list; getList passes page == 1 to
     * addListObserver as the first-page flag.
     */
    private int page = 1;
    /**
     * Number of rows asked for per page.
     */
    private int limit = 15;
    private String keyword = "";
    /**
     * Stays 0 when nobody is logged in, and that 0 is still posted as user_id.
     */
    private int user_id;
    /**
     * The adapter renders this exact list. It must be changed in place with clear and addAll and
     * followed by notifyDataSetChanged, never replaced with a new list.
     */
    private List<MachineBean> machineBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // The adapter must exist before getList, because its success callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        // Only this first load shows the loading indicator; every later reload passes false.
        getList(true);
        getAd();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change restarts the search, one request per change, each from page 1
                // with the new keyword.
                keyword = editable.toString();
                page = 1;
                // Clearing before the request keeps rows from the previous keyword out of the new
                // results.
                machineBeans.clear();
                adapter.notifyDataSetChanged();
                getList(false);
            }
        });
    }

    private void getAd() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", "gongchengjixie");
        addObserver(iBaseApi.adIndex(builder.build()), new NetworkObserver<ApiResult<List<HomeData.BannerListBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<HomeData.BannerListBean>> result) {
                initAd(result.getData());
            }
        });
    }

    private void initAd(List<HomeData.BannerListBean> banner_list) {
        // An empty list changes nothing, so the banner keeps the visibility it had.
        if (banner_list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<HomeData.BannerListBean>(banner_list) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeData.BannerListBean data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(data.getAd_code())
                            .into(holder.imageView);
                }
            }).setIndicator(new CircleIndicator(this)).setBannerRound(20f).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // banner_list is the same list handed to the banner adapter, so position
                    // indexes the ad that was clicked.
                    new AdLink().onBannerClick(getApplicationContext(), banner_list.get(position));
                }
            });
        }
    }

    /**
     * page, keyword and limit are read when the body is built, so callers must set them first;
     * show_loading only controls the observer's loading indicator.
     */
    private void getList(boolean show_loading) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("keyword", keyword)
                .addFormDataPart("limit", String.valueOf(limit));
        // page == 1 is passed as the first-page flag, e.g. true after a search or refresh and
        // false for page 2 onwards.
        addListObserver(page == 1, iBaseApi.machineList(builder.build()), new NetworkObserver<ApiResult<MachineListData>>(show_loading) {
            @Override
            public void onSuccess(ApiResult<MachineListData> result) {
                // A first-page request cancels the requests still pending, so only the replies of
                // the current list are appended.
                machineBeans.addAll(result.getData().getList());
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
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MachineRvAdapter(this, R.layout.item_rv_shop, machineBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(MachineActivity.this, MachineDetailsActivity.class);
                // position indexes machineBeans because the adapter draws from that list; the
                // detail screen reads the id from the "id" extra.
                intent.putExtra("id", machineBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as a search edit, but the current keyword is kept.
        page = 1;
        machineBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        // The refresh header is closed right away, not when the reply arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request and steps back if the request fails.
        page++;
        getList(false);
        // As with refresh, the load-more footer closes before the next page arrives.
        refreshLayout.finishLoadMore();
    }
}
