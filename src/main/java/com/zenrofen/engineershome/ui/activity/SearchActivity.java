/*
 * Searches workers, engineers or shops by keyword, one kind at a time chosen by three tabs, and
 * shows the results with pull-to-refresh and load-more paging. The field type (1, 2 or 3) names
 * the active tab and decides which request, list and adapter are used. page counts from 1 and is
 * reset on every new search, tab switch or refresh. Each tab owns its own backing list and
 * adapter, rebuilt on tab switch. The request callbacks append to that list and notify the
 * adapter, so clearing the list before a request makes the next response a fresh result set.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.EngineerListData;
import com.zenrofen.engineershome.network.bean.ShopListData;
import com.zenrofen.engineershome.network.bean.WorkerListData;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.EngineerRvAdapter;
import com.zenrofen.engineershome.ui.adapter.ShopRvAdapter;
import com.zenrofen.engineershome.ui.adapter.WorkerRvAdapter;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Registers itself as both the refresh listener and the load-more listener of refreshLayout.
 */
public class SearchActivity extends BaseActivity implements OnRefreshListener , OnLoadMoreListener {

    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IBaseApi iBaseApi;
    private WorkerRvAdapter workerRvAdapter;
    private EngineerRvAdapter engineerRvAdapter;
    private ShopRvAdapter shopRvAdapter;

    /**
     * Stays 0 unless saved login data says the user is logged in; the value is sent as it is with
     * every request.
     */
    private int user_id;
    /**
     * Every branch below tests for 1 (workers) and 2 (engineers) and treats any other value as
     * shops.
     */
    private int type = 1 ;
    /**
     * Sent as the keyword field; kept non-null once onCreate has run.
     */
    private String keywords = "";
    private int page = 1 ;
    /**
     * Page size sent with all three kinds of request.
     */
    private int limit = 15 ;
    /**
     * Each of these lists is handed by reference to its adapter, so it is cleared and appended in
     * place and never reassigned.
     */
    private List<WorkerBean> workerBeans = new ArrayList<>();
    private List<EngineerBean> engineerBeans = new ArrayList<>();
    private List<ShopBean> shopBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // Without a login, user_id keeps its default of 0.
        if (SharedPreferencesHelp.getInstance(this).isLogin()){
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
       refreshLayout.setOnRefreshListener(this);
        // When the intent has no "keywords" extra this is null; the edit box is filled first, and
        // keywords is then turned into an empty string before any request sends it.
        keywords = getIntent().getStringExtra("keywords");
       searchEdit.setText(keywords);
        if (keywords == null){
            keywords = "";
        }
        refreshLayout.setOnLoadMoreListener(this);
        // Starts on the worker tab, matching type's initial value of 1.
        tab1Tv.setSelected(true);
        setWorkerAdapter();
       getWorker(true);
    }

    /**
     * A tab switch resets paging, clears that tab's list, installs a fresh adapter over it and
     * loads page 1 with the loading indicator shown; tab2 and tab3 follow the same order.
     */
    @OnClick(R.id.tv_tab1)
    public void tab1(){
        tab1Tv.setSelected(true);
        tab2Tv.setSelected(false);
        tab3Tv.setSelected(false);
        type = 1 ;
        page = 1;
        // Clearing before setWorkerAdapter means the new adapter starts empty.
        workerBeans.clear();
        setWorkerAdapter();
        getWorker(true);
    }
    @OnClick(R.id.tv_tab2)
    public void tab2(){
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(true);
        tab3Tv.setSelected(false);
        type = 2 ;
        page = 1;
        engineerBeans.clear();
        setEngineerAdapter();
        getEngineer(true);
    }
    @OnClick(R.id.tv_tab3)
    public void tab3(){
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(false);
        tab3Tv.setSelected(true);
        type = 3 ;
        page = 1;
        shopBeans.clear();
        // Shops alone use a two-column staggered grid, which setShopAdapter sets up.
        setShopAdapter();
        getShopList(true);
    }
    @OnClick(R.id.tv_search)
    public void search(){
        // An empty box only shows a prompt; the current keywords, list and page stay as they are.
        if (searchEdit.getText().toString().isEmpty()){
            showToast("请输入搜索内容");
        }else{
            // Reads the box again, so an edited query replaces any keywords passed in the intent.
            keywords = searchEdit.getText().toString();
            // A new query restarts at page 1 and clears only the active tab's list. The other tabs
            // keep earlier results until they are selected, which clears them too.
            page = 1;
            if (type == 1){
                workerBeans.clear();
                workerRvAdapter.notifyDataSetChanged();
             getWorker(true);
            }else if (type == 2){
                engineerBeans.clear();
                engineerRvAdapter.notifyDataSetChanged();
                getEngineer(true);
            }else {
                shopBeans.clear();
                shopRvAdapter.notifyDataSetChanged();
                getShopList(true);
            }
        }
    }
    /**
     * isShowLoading is passed to NetworkObserver; tab switches and searches pass true, refresh and
     * load-more pass false.
     */
    public void getWorker(boolean isShowLoading){
        // Location comes from the shared Constant.lng and Constant.lat values; type_id and
        // distance are always sent as 0.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("type_id", String.valueOf(0))
                .addFormDataPart("keyword", keywords)
                .addFormDataPart("distance", String.valueOf(0));

        addListObserver(page == 1, iBaseApi.workerList(builder.build()), new NetworkObserver<ApiResult<WorkerListData>>(isShowLoading) {
            @Override
            public void onSuccess(ApiResult<WorkerListData> result) {
              // Appends, so after onLoadMore the new page follows the rows already shown.
              workerBeans.addAll(result.getData().getList());
                workerRvAdapter.notifyDataSetChanged();
            }
        });
    }
    private void getEngineer(boolean isShowLoading) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("type_id", String.valueOf(0))
                .addFormDataPart("keyword", keywords)
                .addFormDataPart("distance", String.valueOf(0));
        addListObserver(page == 1, iBaseApi.engineerList(builder.build()), new NetworkObserver<ApiResult<EngineerListData>>(isShowLoading) {
            @Override
            public void onSuccess(ApiResult<EngineerListData> result) {
                // Engineer responses carry their rows under getEngineer rather than getList.
                engineerBeans.addAll(result.getData().getEngineer());
                engineerRvAdapter.notifyDataSetChanged();
            }
        });
    }
    private void getShopList(boolean isShowLoading) {
        // Same form as the worker and engineer requests, except that the category field is
        // class_id instead of type_id.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("class_id", String.valueOf(0))
                .addFormDataPart("keyword", keywords)
                .addFormDataPart("distance", String.valueOf(0));
        addListObserver(page == 1, iBaseApi.shopList(builder.build()), new NetworkObserver<ApiResult<ShopListData>>(isShowLoading) {
            @Override
            public void onSuccess(ApiResult<ShopListData> result) {
                shopBeans.addAll(result.getData().getList());
                shopRvAdapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * Replaces the layout manager and adapter on every call, so a tab switch discards the previous
     * adapter. A click opens WorkerDetailsActivity with the row's card_id.
     */
    private void setWorkerAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        workerRvAdapter = new WorkerRvAdapter(this, R.layout.item_rv_worker, workerBeans);
        recyclerView.setAdapter(workerRvAdapter);
        workerRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, WorkerDetailsActivity.class);
                intent.putExtra("card_id", workerBeans.get(position).getCard_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    private void setEngineerAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        engineerRvAdapter = new EngineerRvAdapter(this, R.layout.item_rv_engineer , engineerBeans);
        recyclerView.setAdapter(engineerRvAdapter);
        engineerRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, EngineerDetailsActivity.class);
                // Engineer details are keyed by hire id, passed under the extra name "id".
                intent.putExtra("id", engineerBeans.get(position).getHire_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    private void setShopAdapter() {
        // Two vertical columns whose items may differ in height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        shopRvAdapter = new ShopRvAdapter(this, R.layout.item_rv_shop, shopBeans);
        recyclerView.setAdapter(shopRvAdapter);
        shopRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, ShopDetailsActivity.class);
                // Shop details receive the shop's id under "id", read from the same shopBeans list
                // the adapter draws.
                intent.putExtra("id", shopBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * Restarts the active tab at page 1 and clears its list, so the response replaces the rows
     * instead of extending them. finishRefresh is called right after the request is started, not
     * when the response arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (type == 1){
            workerBeans.clear();
            workerRvAdapter.notifyDataSetChanged();
            getWorker(false);
        }else if (type == 2){
            engineerBeans.clear();
            engineerRvAdapter.notifyDataSetChanged();
            getEngineer(false);
        }else {
            shopBeans.clear();
            shopRvAdapter.notifyDataSetChanged();
            getShopList(false);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the next page is fetched; for example, after the
        // first 15 rows the next call sends page=2 and its rows are appended.
        page++;
        if (type == 1){
          getWorker(false);
        }else if (type == 2){
           getEngineer(false);
        }else {
          getShopList(false);
        }
        refreshLayout.finishLoadMore();
    }
}
