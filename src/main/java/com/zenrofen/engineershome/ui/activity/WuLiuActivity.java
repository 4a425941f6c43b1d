/*
 * Shows a searchable, paged two-column grid of ExpressBean entries under an optional ad banner.
 * onCreate reads the login, builds the adapter over expressBeans, then requests page 1 and the ads
 * of the "wuliupeisong" slot. Search edits, refresh and load-more all rebuild or extend that list
 * through getList. Tapping an entry opens ExpressDetailsActivity with its id, and the map row
 * opens MapActivity. page, keyword and user_id are read each time a request is built.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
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
import com.zenrofen.engineershome.network.bean.ExpressBean;
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.ExpressRvAdapter;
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

public class WuLiuActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Stays 0 when nobody is logged in at creation; unlike WorkerTeamActivity, nothing here reads
     * the login again later.
     */
    private int user_id;
    private int page = 1;
    private int limit = 15;
    private String keyword = "";
    private ExpressRvAdapter adapter;
    /**
     * The adapter is built over this list. Each clear or addAll is followed by
     * notifyDataSetChanged, and click positions index into it.
     */
    private List<ExpressBean> expressBeans = new ArrayList<>();
    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Read before getList(true), so the first request carries the user_id, or 0 when logged
        // out.
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // The adapter must exist before the first request, whose onSuccess notifies it.
        initAdapter();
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
                // Every edit restarts at page 1 with an emptied list; its request cancels the ones
                // still pending.
                keyword = editable.toString();
                page = 1;
                expressBeans.clear();
                adapter.notifyDataSetChanged();
                getList(false);
            }
        });
        getAd();
    }

    private void getAd() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("code", "wuliupeisong");
        addObserver(iBaseApi.adIndex(builder.build()), new NetworkObserver<ApiResult<List<HomeData.BannerListBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<HomeData.BannerListBean>> result) {
                initAd(result.getData());
            }
        });
    }

    private void initAd(final List<HomeData.BannerListBean> banner_list) {
        // The banner is only made visible when at least one ad comes back; otherwise it keeps the
        // layout's visibility.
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
                            // passed to AdLink.
                            new AdLink().onBannerClick(getApplicationContext(), banner_list.get(position));
                        }
                    });

        }
    }

    /**
     * Sends page, keyword, user_id, the Constant.lng/lat position and limit, then appends the
     * returned entries; callers reset page and clear the list when they want a fresh one. Example:
     * a search for "x" sets page to 1, clears the list and sends page 1, keyword x, limit 15; a
     * later load-more sends page 2 with the same keyword.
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
        // The first argument is true only when page 1 is asked for; the observer's flag is true
        // only for the first load from onCreate.
        addListObserver(page == 1, iBaseApi.expressList(builder.build()),
                new NetworkObserver<ApiResult<List<ExpressBean>>>(isLoading) {
                    @Override
                    public void onSuccess(ApiResult<List<ExpressBean>> result) {
                        // Unlike the worker team response, the data here is the entry list itself.
                        expressBeans.addAll(result.getData());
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
        // Two columns, so the 15 entries of one page fill seven full rows and half of an eighth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ExpressRvAdapter(this, R.layout.item_rv_shop, expressBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(WuLiuActivity.this, ExpressDetailsActivity.class);
                // The detail screen gets the entry's id under the key "id".
                intent.putExtra("id", expressBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick(R.id.rl_map)
    public void map() {
        Intent intent = new Intent(this, MapActivity.class);
        // MapActivity receives the value 3 under the key "type".
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        expressBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        // The refresh indicator closes as soon as the request is sent, not when the response
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request and steps back if the request fails.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
