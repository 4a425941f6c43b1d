/*
 * Shows a paged list of workers that the user narrows by search text, worker types and distance,
 * and opens a worker's details on tap. onCreateView loads the type and distance option lists and
 * the first page. Each search edit, filter change or pull-to-refresh resets page to 1, clears
 * workerBeans and calls getList again, while load-more advances page and appends. All of these
 * share the fields page, distance, keyword and type_ids, which getList reads into the form it
 * posts. The filter tabs open their popups only after their option list has arrived.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.zenrofen.engineershome.network.bean.WorkerListData;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;
import com.zenrofen.engineershome.ui.BaseFragment;
import com.zenrofen.engineershome.ui.activity.MapActivity;
import com.zenrofen.engineershome.ui.activity.WorkerDetailsActivity;
import com.zenrofen.engineershome.ui.adapter.WorkerRvAdapter;
import com.zenrofen.engineershome.ui.view.DistancePopWindow;
import com.zenrofen.engineershome.ui.view.WorkerTypePopWindow;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class WorkerFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tab1)
    LinearLayout tab1Ll;
    @BindView(R.id.iv_tab1)
    ImageView tab1Iv;
    @BindView(R.id.iv_tab2)
    ImageView tab2Iv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.edit_search)
    EditText searchEdit;

    private IBaseApi iBaseApi;
    private WorkerRvAdapter adapter;

    /**
     * Page numbers start at 1. getList passes page == 1 to addListObserver as the first-page flag,
     * and limit sets how many rows each page asks for.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * 0 is the value that every search edit and refresh restores; otherwise it holds the id chosen
     * in the distance popup.
     */
    private int distance = 0;
    /**
     * Left at 0 when no login is stored, and then posted as "0".
     */
    private int user_id;
    private String keyword = "";
    /**
     * Never reassigned here, so the plain type_id part always carries this value; chosen types go
     * in the repeated type_id[] parts instead.
     */
    private String type_id = "";
    private List<WorkerBean> workerBeans = new ArrayList<>();
    /**
     * Null until getType's request succeeds. tab1 does nothing while it is null, and distanceBeans
     * gates tab2 the same way.
     */
    private List<WorkerTypeBean> workerTypeBeans;
    private List<DistanceBean> distanceBeans;
    /**
     * Type ids confirmed in the type popup; cleared by refresh and kept across search edits and
     * distance changes.
     */
    private List<Integer> type_ids = new ArrayList<>();

    public static WorkerFragment newInstance() {
        Bundle args = new Bundle();
        WorkerFragment fragment = new WorkerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worker, container, false);
        ButterKnife.bind(this, view);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // user_id is only assigned here, so a login made while this view exists is not picked up
        // until onCreateView runs again.
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(getContext()).getLoginData().getUser_id();
        }

        // The adapter must exist before getList or the search watcher run, because both call
        // adapter.notifyDataSetChanged.
        setAdapter();

        getType();
        getDistance();
        getList(true);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, so typing "ab" sends two first-page requests. distance goes back
            // to 0 while type_ids stay, and the list is emptied at once so stale rows don't show
            // while the new page loads.
            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                distance = 0;
                page = 1;
                workerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(false);
            }
        });

        return view;
    }

    /**
     * 工人类型
     */
    private void getType() {
        // The false flag is passed to NetworkObserver, the same argument getList passes as
        // showLoading.
        addObserver(iBaseApi.workerType(), new NetworkObserver<ApiResult<List<WorkerTypeBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<WorkerTypeBean>> result) {
                workerTypeBeans = result.getData();
            }
        });
    }

    /**
     * 工人距离类型
     */
    private void getDistance() {
        addObserver(iBaseApi.distanceList(), new NetworkObserver<ApiResult<List<DistanceBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<DistanceBean>> result) {
                distanceBeans = result.getData();
            }
        });
    }

    /**
     * 工人列表
     */
    private void getList(boolean showLoading) {
        // Builds a multipart form from the shared filter state; coordinates and location are read
        // from Constant as they are at send time.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("type_id", String.valueOf(type_id))
                .addFormDataPart("keyword", keyword)
                .addFormDataPart("location", Constant.location)
                .addFormDataPart("distance", String.valueOf(distance));
        // Adds one type_id[] part per chosen id, so ids [3, 5] add type_id[]=3 and type_id[]=5;
        // with none chosen, no such part is sent.
        for (int i = 0; i < type_ids.size(); i++) {
            builder.addFormDataPart("type_id[]",String.valueOf(type_ids.get(i)));
        }

        // A new observer is made for each call, and its onError reads the page field as it is when
        // the failure arrives, not the page that was requested.
        addListObserver(page == 1, iBaseApi.workerList(builder.build()), new NetworkObserver<ApiResult<WorkerListData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<WorkerListData> result) {
                // Appends the page. A first-page request, such as the next keystroke, drops the
                // replies still pending, so only the latest query lands.
                workerBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * workerBeans is passed to the adapter once, and every later reload clears or appends to that
     * same list and then calls notifyDataSetChanged instead of replacing it.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new WorkerRvAdapter(getContext(), R.layout.item_rv_worker, workerBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), WorkerDetailsActivity.class);
                // position indexes workerBeans, which holds rows in the order the pages were
                // appended.
                intent.putExtra("card_id", workerBeans.get(position).getCard_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 工人类型筛选
     */
    @OnClick(R.id.ll_tab1)
    public void tab1() {
        // Before getType has answered, a tap is ignored; the option list is not fetched on demand.
        if (workerTypeBeans == null) {
            return;
        }
        // Icon and label stay selected while the popup is open; confirm and dismiss both clear
        // them.
        tab1Iv.setSelected(true);
        tab1Tv.setSelected(true);

        WorkerTypePopWindow workerTypePopWindow = new WorkerTypePopWindow(getContext(), workerTypeBeans);
        workerTypePopWindow.showAsDropDown(tab1Ll);
        workerTypePopWindow.setOnConfirmListener(new WorkerTypePopWindow.OnConfirmListener() {
            @Override
            public void confirm(List<Integer> ids) {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
                // Confirming replaces the selection; dismissing keeps the earlier one.
                type_ids.clear();
                type_ids.addAll(ids);
                // Keyword and distance are kept, so the new types combine with them.
                page = 1;
                workerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });

        workerTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
            }
        });
    }

    /**
     * 距离筛选
     */
    @OnClick(R.id.ll_tab2)
    public void tab2() {
        // Same gate as tab1, keyed on the distance options from getDistance.
        if (distanceBeans == null) {
            return;
        }
        tab2Iv.setSelected(true);
        tab2Tv.setSelected(true);

        DistancePopWindow popWindow = new DistancePopWindow(getContext(), distanceBeans);
        popWindow.showAsDropDown(tab1Ll);
        popWindow.setOnConfirmListener(new DistancePopWindow.OnConfirmListener() {
            @Override
            public void confirm(int id) {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
                // The chosen option's id replaces distance; type_ids and keyword carry over, and
                // the list restarts from page 1.
                distance = id;
                page = 1;
                workerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
            }
        });
    }

    /**
     * 设置透明度
     */
    private void setAlpha(float alpha) {
        // 设置屏幕透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 地图
     */
    @OnClick(R.id.rl_map)
    public void map() {
        startActivity(new Intent(getContext(), MapActivity.class));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh clears the distance and type filters but keeps keyword, and fetches both
        // option lists again so later popups show fresh choices.
        page = 1;
        distance = 0;
        getDistance();
        type_ids.clear();
        getType();
        workerBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        // The refresh indicator is finished in this same call, not from any request callback;
        // onLoadMore does the same with finishLoadMore.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is sent; getList rolls it back if the request
        // fails.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
