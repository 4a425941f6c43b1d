/*
 * Shows the logged-in user's application records as a paged list. Pull-to-refresh resets to page 1
 * and clears the list, and load-more requests the next page and appends it. page is the cursor
 * shared by both paths, and each response is added to listBeans, which the adapter displays.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenrofen.engineershome.network.bean.ApplyRecordListData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.ApplyRecordRvAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ApplyRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IBaseApi iBaseApi;
    private ApplyRecordRvAdapter adapter;
    private List<ApplyRecordListData.ListBean> listBeans = new ArrayList<>();
    /**
     * user_id stays 0 when not logged in. page counts from 1, and limit is fixed at 15 per
     * request.
     */
    private int user_id,page=1, limit=15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        if(SharedPreferencesHelp.getInstance(this).isLogin()){
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        initAdapter();
        // Only this first load passes true to show the loading indicator; refresh and load-more
        // pass false.
        getList(true);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyRecordRvAdapter(ApplyRecordActivity.this, R.layout.item_rv_apply_record,listBeans);
        recyclerView.setAdapter(adapter);
    }

    private void getList(boolean isShowLoadding) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit));

        addObserver(iBaseApi.applyRecord(builder.build()),
                new NetworkObserver<ApiResult<ApplyRecordListData>>(isShowLoadding){
                    @Override
                    public void onSuccess(ApiResult<ApplyRecordListData> model) {
                        // Each response is appended in arrival order, and an empty page adds
                        // nothing.
                        listBeans.addAll(model.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request leaves the list empty until the response arrives.
        // finishRefresh is called at once, not when the data returns.
        page = 1;
        listBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: the second load-more after the initial load sends page=3.
        page += 1;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
