/*
 * Base page for the "viewed contact" records, with one subclass per kind. onCreateView wires the
 * pull-to-refresh layout and the list, asks the subclass for an adapter, then loads page 1. Each
 * request is a form of user id, page and limit built here and sent by the subclass's getList,
 * whose success handler passes the rows to show(). show() appends them to the shared beans list. A
 * refresh resets to page 1 and empties the list; load-more asks for the next page.
 */
package com.zenrofen.engineershome.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.ui.BaseFragment;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 查看记录的一页：看过联系方式的工人、工程或店铺，分页；点一行打开它的详情页
 */
public abstract class RecordFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set in onCreateView before the first request goes out.
     */
    protected IBaseApi iBaseApi;
    /**
     * Shared with the subclass adapter, which must be built over this same list for show() to
     * reach it.
     */
    protected List<T> beans = new ArrayList<>();
    private CommonAdapter<T> adapter;
    /**
     * user_id stays 0 when nobody is logged in. page counts from 1 and each request asks for limit
     * rows, so page 3 covers rows 21 to 30.
     */
    private int user_id, page = 1, limit = 10;

    /**
     * 行的适配器，数据是 beans
     */
    protected abstract CommonAdapter<T> createAdapter();

    /**
     * 点一行打开的详情页
     */
    protected abstract Intent details(T bean);

    /**
     * 请求一页记录，成功后交给 show
     */
    protected abstract void getList(RequestBody body, boolean isShowLoading);

    protected void show(List<T> list) {
        // Appends rather than replaces; a refresh empties the list first, so the page that arrives
        // after it starts the list again.
        beans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        iBaseApi = initApi(IBaseApi.class);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(getContext()).getLoginData().getUser_id();
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the first getList, because show() notifies it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes beans directly, because the adapter draws that same list.
                startActivity(details(beans.get(position)));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        getList(true);
        return view;
    }

    private void getList(boolean isShowLoading) {
        getList(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .build(), isShowLoading);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page. The list is emptied now and fills again when the reply reaches
        // show().
        page = 1;
        beans.clear();
        getList(false);
        // finishRefresh closes the indicator right away and does not wait for the reply.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number moves up before the request, so the form asks for the page after the
        // last one loaded.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
