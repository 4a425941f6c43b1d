/*
 * Shows a paged list of special entries under a parent id passed in the starting intent, plus an
 * optional ad carousel. onCreate binds views, reads id, title and code from the intent, builds the
 * list adapter, and fires two form requests: one for the first page of the list and one for ads.
 * The adapter is built over specialDataList, and list requests append into that shared list and
 * then notify the adapter. Pull to refresh resets page to 1 and clears the list, while load-more
 * increments page and appends the next page. Tapping an entry opens ShopActivity with its id and
 * name.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.network.bean.SpecialData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.MarketRvAdapter;
import com.zenrofen.engineershome.utils.AdLink;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MarketActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;

    private MarketRvAdapter adapter;
    /**
     * 1-based page number sent to specialList. Only onRefresh resets it and only onLoadMore
     * advances it.
     */
    private int page = 1;
    /**
     * Filled only by getData's success callback and emptied only by onRefresh. Item clicks index
     * into it by position.
     */
    private List<SpecialData> specialDataList = new ArrayList<>();
    private IBaseApi iBaseApi;
    private int id;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // A missing id becomes 0 and is still sent as pid and id; title and code may be null.
        id = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        titleTv.setText(title);
        // initRv must run before getData, because the success callback calls
        // adapter.notifyDataSetChanged.
        initRv();
        getData();
        getAd();
    }

    private void getAd() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("code", code);
        // The callback hands the ad list straight to initAd, which decides whether the banner is
        // shown.
        addObserver(iBaseApi.adIndex(builder.build()), new NetworkObserver<ApiResult<List<HomeData.BannerListBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<HomeData.BannerListBean>> data) {
                initAd(data.getData());
            }
        });
    }

    /**
     * 广告轮播
     */
    private void initAd(List<HomeData.BannerListBean> banner_list) {
        // An empty ad list leaves the banner's visibility untouched, so whatever the layout sets
        // stays in effect.
        if (banner_list.size() == 0) {
            return;
        }
        banner.setVisibility(View.VISIBLE);

        banner.setAdapter(new BannerImageAdapter<HomeData.BannerListBean>(banner_list) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeData.BannerListBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getAd_code())
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(this))
                .setBannerRound(20f)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes banner_list, the same list given to the adapter, so the
                        // clicked ad is resolved from the captured list rather than from the data
                        // argument.
                        new AdLink().onBannerClick(getApplicationContext(), banner_list.get(position));
                    }
                });
    }

    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("pid", String.valueOf(id))
                .addFormDataPart("page", String.valueOf(page));
        addObserver(iBaseApi.specialList(builder.build()), new NetworkObserver<ApiResult<List<SpecialData>>>() {
            @Override
            public void onSuccess(ApiResult<List<SpecialData>> data) {
                // Results are appended, not replaced. Page 1 after a refresh lands in a cleared
                // list, and each later page extends it; for example, two pages of 10 give 20 rows.
                specialDataList.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarketRvAdapter(this, R.layout.item_rv_market, specialDataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MarketActivity.this, ShopActivity.class);
                // The adapter position is used directly as an index into specialDataList.
                intent.putExtra("id", specialDataList.get(position).getId());
                intent.putExtra("title", specialDataList.get(position).getName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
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
        // Reset before clearing and requesting, so the request built in getData asks for page 1.
        page = 1;
        specialDataList.clear();
        adapter.notifyDataSetChanged();
        getData();
        // finishRefresh runs as soon as the request is queued, not when its response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before getData reads it, so from page 1 the first load-more requests page 2.
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }
}
