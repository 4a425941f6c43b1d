/*
 * Shows a paged list of engineers that can be filtered by search keyword, area, worker types and
 * distance. When the view is created, the fragment fetches the option lists for the three filter
 * popups and requests the first page. Every filter change sets page back to 1, clears
 * engineerBeans and calls getList, which sends all the current filter fields as one multipart form
 * and appends the reply to the shared list. Pull-to-refresh resets every filter and reloads the
 * options. Load-more advances the page and appends the next results.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zenrofen.engineershome.network.bean.AreaData;
import com.zenrofen.engineershome.network.bean.EngineerListData;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;
import com.zenrofen.engineershome.ui.BaseFragment;
import com.zenrofen.engineershome.ui.activity.EngineerDetailsActivity;
import com.zenrofen.engineershome.ui.activity.MapActivity;
import com.zenrofen.engineershome.ui.adapter.EngineerRvAdapter;
import com.zenrofen.engineershome.ui.view.AreaPopWindow;
import com.zenrofen.engineershome.ui.view.DistancePopWindow;
import com.zenrofen.engineershome.ui.view.WorkerTypePopWindow;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class EngineerFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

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
    @BindView(R.id.iv_tab3)
    ImageView tab3Iv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.edit_search)
    EditText searchEdit;

    /**
     * The adapter shares engineerBeans by reference, so it only shows changes after
     * notifyDataSetChanged.
     */
    private EngineerRvAdapter adapter;
    private List<EngineerBean> engineerBeans = new ArrayList<>();
    /**
     * These three stay null until their fetch succeeds, and the matching tab handler returns early
     * until then.
     */
    private List<WorkerTypeBean> workerTypeBeans;
    private List<DistanceBean> distanceBeans;
    private List<AreaData.ListBean> areaList;
    private IBaseApi iBaseApi;

    /**
     * Stays 0 when no user is logged in, and is still sent with each list request.
     */
    private int user_id;
    /**
     * One-based page number; onLoadMore increments it and every filter change resets it to 1.
     */
    private int page = 1;
    private int limit = 15;
    /**
     * A value of 0 means no distance filter; both a keyword edit and a refresh reset it to 0.
     */
    private int distance;
    /**
     * 关键字查询
     */
    private String keyword = "";
    /**
     * 地区查询
     */
    private String location = "";
    /**
     * 检索分类
     */
    private int type_id;
    /**
     * Holds the worker types from the last confirmed type popup, and each one is sent as its own
     * type_id[] form part.
     */
    private List<Integer> type_ids = new ArrayList<>();


    public static EngineerFragment newInstance() {
        Bundle args = new Bundle();
        EngineerFragment fragment = new EngineerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_engineer, container, false);
        ButterKnife.bind(this, view);
        iBaseApi = initApi(IBaseApi.class);
        // user_id is read only after a login check, so a logged-out user keeps the default 0.
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(getContext()).getLoginData().getUser_id();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter has to exist before any list reply or text change calls notifyDataSetChanged
        // on it.
        setAdapter();
        getType();
        getDistance();
        getArea();
        // location is set before the first getList so that the initial page is filtered by the
        // stored location, and only this first load shows a dialog.
        location = Constant.location;
        getList(true);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so each keystroke starts a new first-page request
                // without a dialog. The distance filter is dropped, but the area and type filters
                // are kept.
                keyword = s.toString();
                EngineerFragment.this.distance = 0;
                EngineerFragment.this.page = 1;
                engineerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(false);
            }
        });
        return view;
    }

    /**
     * Sends the current coordinates and keeps the returned areas for the area popup.
     */
    private void getArea() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("lng", String.valueOf(Constant.lng));
        addObserver(iBaseApi.area(builder.build()), new NetworkObserver<ApiResult<AreaData>>() {
            @Override
            public void onSuccess(ApiResult<AreaData> result) {
                AreaData data = result.getData();
                areaList = data.getList();
            }
        });
    }

    private void getType() {
        // Passes false in the same constructor slot that getList fills with showDialog, so this
        // background fetch shows no dialog.
        addObserver(iBaseApi.workerType(), new NetworkObserver<ApiResult<List<WorkerTypeBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<WorkerTypeBean>> result) {
                workerTypeBeans = result.getData();
            }
        });
    }

    private void getDistance() {
        addObserver(iBaseApi.distanceList(), new NetworkObserver<ApiResult<List<DistanceBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<DistanceBean>> result) {
                distanceBeans = result.getData();
            }
        });
    }

    private void getList(boolean showDialog) {
        // All filter fields are sent on every call. For example, with type_ids [3, 5] the loop
        // adds two type_id[] parts, "3" and "5", next to the single type_id field.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("type_id", String.valueOf(type_id))
                .addFormDataPart("location", String.valueOf(location))
                .addFormDataPart("keyword", keyword)
                .addFormDataPart("distance", String.valueOf(distance));
        for (int i = 0; i < type_ids.size(); i++) {
            builder.addFormDataPart("type_id[]", String.valueOf(type_ids.get(i)));
        }

        // The page == 1 flag is computed when the request is made, so a reset request is marked as
        // a first page.
        addListObserver(page == 1, iBaseApi.engineerList(builder.build()), new NetworkObserver<ApiResult<EngineerListData>>(showDialog) {
            @Override
            public void onSuccess(ApiResult<EngineerListData> result) {
                EngineerListData data = result.getData();
                // Results are appended, so page 2 follows page 1; a reset must clear engineerBeans
                // first or rows repeat. A first-page request drops the replies still pending.
                engineerBeans.addAll(data.getEngineer());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EngineerRvAdapter(getContext(), R.layout.item_rv_engineer, engineerBeans);
        recyclerView.setAdapter(adapter);
        // A click reads hire_id from engineerBeans at the clicked position, which relies on the
        // adapter showing that same list.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), EngineerDetailsActivity.class);
                intent.putExtra("id", engineerBeans.get(position).getHire_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Opens the area popup once the areas have loaded. The tab icon and text stay highlighted
     * while the popup is open, and both confirm and dismiss clear them.
     */
    @OnClick(R.id.ll_tab1)
    public void tab1() {
        if (areaList == null) {
            return;
        }
        tab1Iv.setSelected(true);
        tab1Tv.setSelected(true);
        AreaPopWindow window = new AreaPopWindow(getContext(), areaList);
        window.showAsDropDown(tab1Ll);
        window.setOnConfirmListener(new AreaPopWindow.OnConfirmListener() {
            @Override
            public void confirm(String area) {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
                // Only location changes here; the keyword, type and distance filters stay as they
                // are for the reload.
                location = area;
                page = 1;
                engineerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.ll_tab2)
    public void tab2() {
        if (workerTypeBeans == null) {
            return;
        }
        tab2Iv.setSelected(true);
        tab2Tv.setSelected(true);
        WorkerTypePopWindow window = new WorkerTypePopWindow(getContext(), workerTypeBeans);
        // All three popups drop down from tab1Ll, so they open in the same place whichever tab was
        // tapped.
        window.showAsDropDown(tab1Ll);
        window.setOnConfirmListener(new WorkerTypePopWindow.OnConfirmListener() {
            @Override
            public void confirm(List<Integer> type_ids) {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
                // Only this confirmation's ids remain; dismissing keeps the earlier filter.
                EngineerFragment.this.type_ids.clear();
                EngineerFragment.this.type_ids.addAll(type_ids);
                page = 1;
                engineerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.ll_tab3)
    public void tab3() {
        if (distanceBeans == null) {
            return;
        }
        tab3Iv.setSelected(true);
        tab3Tv.setSelected(true);
        DistancePopWindow window = new DistancePopWindow(getContext(), distanceBeans);
        window.showAsDropDown(tab1Ll);
        window.setOnConfirmListener(new DistancePopWindow.OnConfirmListener() {
            @Override
            public void confirm(int distance) {
                tab3Iv.setSelected(false);
                tab3Tv.setSelected(false);
                // The chosen distance replaces the earlier one, and the other filters are kept.
                EngineerFragment.this.distance = distance;
                page = 1;
                engineerBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab3Iv.setSelected(false);
                tab3Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.rl_map)
    public void map() {
        Intent intent = new Intent(getContext(), MapActivity.class);
        // The type extra of 1 is passed to MapActivity.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Resets every filter and refetches the worker types, distances and areas, so the next popups
     * show fresh options. finishRefresh runs as soon as the request is sent, not when the reply
     * arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        distance = 0;
        getDistance();
        type_ids.clear();
        location = Constant.location;
        getType();
        getArea();
        keyword = "";
        engineerBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before getList so that the request asks for the next page, whose
        // rows are appended after the current ones.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
