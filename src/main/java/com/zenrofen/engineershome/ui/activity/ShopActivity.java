/*
 * Shows one special's shops in a two-column grid, fetched a page at a time from shopList. Each
 * request sends the special id, the saved user id (0 without a login), the coordinates from
 * Constant, and page and limit. Pull-to-refresh resets to page 1 and empties the list, while
 * load-more moves on to the next page. Every response is appended to shopBeans, which the adapter
 * renders directly. Tapping a shop passes its id on to ShopDetailsActivity.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.ShopListData;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.ShopRvAdapter;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 专区店铺：the shops of one special, started by MarketActivity with the int extra "id" (the
 * special's id) and "title". Paged; a shop opens ShopDetailsActivity.
 */

public class ShopActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private IBaseApi iBaseApi;
    private ShopRvAdapter adapter;
    /**
     * The adapter holds this same list: only clear or add to it.
     */
    private List<ShopBean> shopBeans = new ArrayList<>();
    private int special_id;
    private int user_id;
    /**
     * page is 1-based and is changed only by onRefresh and onLoadMore, each time just before
     * getList reads it. limit is never changed, so every request asks for 15 shops.
     */
    private int page = 1;
    private int limit = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        iBaseApi = initApi(IBaseApi.class);
        // Without the extra the id is 0, and 0 is sent as special_id.
        special_id = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        setAdapter();
        // The first load passes true as showLoading to NetworkObserver; both pull gestures pass
        // false.
        getList(true);
    }

    private void getList(boolean showLoading) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("special_id", String.valueOf(special_id));
        addObserver(iBaseApi.shopList(builder.build()), new NetworkObserver<ApiResult<ShopListData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<ShopListData> result) {
                // Results are always appended, so getting a fresh first page relies on onRefresh
                // having emptied the list before the request.
                shopBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShopRvAdapter(this, R.layout.item_rv_shop, shopBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ShopActivity.this, ShopDetailsActivity.class);
                // position indexes shopBeans because the adapter renders that same list.
                intent.putExtra("id", shopBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the page and clearing the list both happen before the request, so page 1 of
        // the response lands in an empty list.
        page = 1;
        shopBeans.clear();
        getList(false);
        // Called right after the request is issued, not from the response callback.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented first so that getList sends the next page number, and its shops are
        // appended after those already shown.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
