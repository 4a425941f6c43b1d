/*
 * Shows a two-column, paged list of shops fetched from shopList and lets the user narrow it by
 * search text and four drop-down filters: area, shop type, distance and zone. onCreateView binds
 * the views, starts loading the option lists for the first three drop-downs, and requests page 1.
 * Each filter change writes one field (location, class_id, distance, type or keyword), resets page
 * to 1, empties shopBeans and requests again. getList sends every filter field on each request, so
 * these fields are the state shared by the tabs, the search box, pull-to-refresh and load-more.
 * shopBeans is the list the adapter displays, so it is changed in place and each change is
 * followed by notifyDataSetChanged.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zenrofen.engineershome.network.bean.ShopListData;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zenrofen.engineershome.network.bean.base.ShopTypeBean;
import com.zenrofen.engineershome.ui.BaseFragment;
import com.zenrofen.engineershome.ui.activity.MapActivity;
import com.zenrofen.engineershome.ui.activity.ShopDetailsActivity;
import com.zenrofen.engineershome.ui.adapter.ShopRvAdapter;
import com.zenrofen.engineershome.ui.view.AreaPopWindow;
import com.zenrofen.engineershome.ui.view.DistancePopWindow;
import com.zenrofen.engineershome.ui.view.ShopTypePopWindow;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ShopFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.ll_tab1)
    LinearLayout tab1Ll;
    @BindView(R.id.iv_tab1)
    ImageView tab1Iv;
    @BindView(R.id.iv_tab2)
    ImageView tab2Iv;
    @BindView(R.id.iv_tab3)
    ImageView tab3Iv;
    @BindView(R.id.iv_tab4)
    ImageView tab4Iv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.tv_tab4)
    TextView tab4Tv;

    private IBaseApi iBaseApi;
    private ShopRvAdapter adapter;
    /**
     * Each of these three lists stays null until its request succeeds. While its list is null,
     * tab1, tab2 or tab3 returns without opening a drop-down.
     */
    private List<AreaData.ListBean> areaList;
    private List<ShopTypeBean> shopTypeBeans;
    private List<DistanceBean> distanceBeans;
    /**
     * Options for the zone drop-down in tab4: ids 1 and 2 for the two zones and 0 for none. The
     * chosen id is written to type.
     */
    private List<DistanceBean> zhuanQuBeans = new ArrayList<>();

    /**
     * Stays 0 when no one is logged in, and is then sent as "0" in the user_id form field.
     */
    private int user_id;
    /**
     * One-based page number for shopList. Every filter change resets it to 1, and onLoadMore
     * increments it.
     */
    private int page = 1;
    private int limit = 15;
    /**
     * Area filter, replaced by the text picked in the area drop-down and restored to
     * Constant.location by onRefresh.
     */
    private String location = "";
    private String keyword = "";
    /**
     * 0 until a shop type is chosen. onRefresh sets it back to 0.
     */
    private int class_id;
    /**
     * 0 when no distance filter applies. Typing in the search box and refreshing both reset it to
     * 0.
     */
    private int distance;
    private int type;  // type = 1 万贯机电城专区，type = 2金府机电城专区
    /**
     * The same list object is passed to ShopRvAdapter and read by the item click handler to look
     * up ids by position. It is only cleared and appended to, never reassigned.
     */
    private List<ShopBean> shopBeans = new ArrayList<>();

    /**
     * Create the fragment through this method: onCreateView reads "type" from getArguments(), and
     * only this method sets the arguments.
     */
    public static ShopFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must come before anything below touches refreshLayout, recyclerView or
        // searchEdit.
        ButterKnife.bind(this, view);
        type = getArguments().getInt("type");
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // user_id is read only when logged in. Otherwise it keeps its previous value, which is 0
        // on first creation.
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(getContext()).getLoginData().getUser_id();
        }
        // setAdapter must run before getList, whose success callback calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        // These requests only fill the option fields. The matching tabs ignore clicks until their
        // list has arrived.
        getType();
        getDistance();
        getArea();

        //默认位置就是当前城市
        location = Constant.location;
        // A recreated view starts its list again from page 1.
        page = 1;
        shopBeans.clear();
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
                // Every edit, even of a single character, starts a new page-1 request and also
                // drops the distance filter. Area, shop type and zone stay as set.
                keyword = s.toString();
                //距离筛选置为全部
                distance = 0;
                page = 1;
                shopBeans.clear();
                adapter.notifyDataSetChanged();
                // showLoading is false here, unlike after the drop-down confirmations.
                getList(false);
            }
        });
        // The zone options are built after the first request is sent, which is why they read type
        // from the arguments. Each created view builds them anew.
        initZhuanQuBean();
        return view;
    }

    /**
     * This switches the zone and reloads from page 1, so the list shows only the zone's shops
     * (the home's two zone shortcuts call it).
     */
    public void getData(int type) {
        // Call this only after onCreateView, because adapter and iBaseApi are assigned there.
        this.type = type;
        page = 1;
        shopBeans.clear();
        adapter.notifyDataSetChanged();
        getList(true);
    }

    private void initZhuanQuBean() {
        // Clearing first keeps a rebuilt view from appending a second set of three options to the
        // retained field.
        zhuanQuBeans.clear();
        DistanceBean wanGuan = new DistanceBean();
        wanGuan.setId(1);
        wanGuan.setTitle("万贯机电城专区");
        // Only the option matching the current zone starts checked. When type is 0 or any other
        // value, none of the three starts checked, not even the id-0 option.
        if (type == 1) {
            wanGuan.setChecked(true);
        }
        zhuanQuBeans.add(wanGuan);
        DistanceBean jinFu = new DistanceBean();
        jinFu.setId(2);
        jinFu.setTitle("金府机电城专区");
        if (type == 2) {
            jinFu.setChecked(true);
        }
        zhuanQuBeans.add(jinFu);

        DistanceBean none = new DistanceBean();
        none.setId(0);
        none.setTitle("无");
        zhuanQuBeans.add(none);
    }

    private void getArea() {
        // Area options are requested for the coordinates held in Constant at the moment of the
        // call.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("lat", String.valueOf(Constant.lat)).addFormDataPart("lng", String.valueOf(Constant.lng));
        addObserver(iBaseApi.area(builder.build()), new NetworkObserver<ApiResult<AreaData>>() {
            @Override
            public void onSuccess(ApiResult<AreaData> result) {
                // Replaces the whole list, so the reply to a refresh supplies the options for the
                // next tab1 click.
                areaList = result.getData().getList();
            }
        });
    }

    private void getType() {
        addObserver(iBaseApi.shopType(), new NetworkObserver<ApiResult<List<ShopTypeBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<ShopTypeBean>> result) {
                shopTypeBeans = result.getData();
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

    private void getList(boolean showLoading) {
        // Every request carries all the filter fields, with zeros and empty strings standing for
        // unset filters. For example, on first load with no login, this sends user_id "0", page
        // "1", limit "15", class_id "0", keyword "" and distance "0".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", String.valueOf(user_id)).addFormDataPart("lng", String.valueOf(Constant.lng)).addFormDataPart("lat", String.valueOf(Constant.lat)).addFormDataPart("page", String.valueOf(page)).addFormDataPart("type", String.valueOf(type)).addFormDataPart("location", String.valueOf(location)).addFormDataPart("limit", String.valueOf(limit)).addFormDataPart("class_id", String.valueOf(class_id)).addFormDataPart("keyword", keyword).addFormDataPart("distance", String.valueOf(distance));
        // page == 1 is evaluated when the request is made, not when the reply arrives.
        addListObserver(page == 1, iBaseApi.shopList(builder.build()), new NetworkObserver<ApiResult<ShopListData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<ShopListData> result) {
                // Results are appended, so callers that want a fresh list must clear shopBeans
                // first. A first-page request drops the replies still pending, so a late one cannot
                // land in a list that has been reset since.
                shopBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new ShopRvAdapter(getContext(), R.layout.item_rv_shop, shopBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                // position indexes shopBeans directly, which is the list the adapter renders.
                intent.putExtra("id", shopBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick(R.id.ll_tab1)
    public void tab1() {
        // Until the area request succeeds, the tab does nothing and its icon and text are not
        // highlighted.
        if (areaList == null) {
            return;
        }
        // The highlight is cleared both on confirm and on dismiss, so it ends however the
        // drop-down closes.
        tab1Iv.setSelected(true);
        tab1Tv.setSelected(true);
        AreaPopWindow areaPopWindow = new AreaPopWindow(getContext(), areaList);
        areaPopWindow.showAsDropDown(tab1Ll);
        areaPopWindow.setOnConfirmListener(new AreaPopWindow.OnConfirmListener() {
            @Override
            public void confirm(String text) {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
                // The chosen text becomes the location filter. keyword, class_id, distance and
                // type keep their values.
                location = text;
                page = 1;
                shopBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        areaPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.ll_tab2)
    public void tab2() {
        if (shopTypeBeans == null) {
            return;
        }
        tab2Iv.setSelected(true);
        tab2Tv.setSelected(true);
        ShopTypePopWindow shopTypePopWindow = new ShopTypePopWindow(getContext(), shopTypeBeans);
        shopTypePopWindow.showAsDropDown(tab1Ll);
        shopTypePopWindow.setOnConfirmListener(new ShopTypePopWindow.OnConfirmListener() {
            @Override
            public void confirm(int id) {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
                // class_id takes the id reported by the shop-type drop-down.
                class_id = id;
                page = 1;
                shopBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        shopTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
        DistancePopWindow distancePopWindow = new DistancePopWindow(getContext(), distanceBeans);
        distancePopWindow.showAsDropDown(tab1Ll);
        distancePopWindow.setOnConfirmListener(new DistancePopWindow.OnConfirmListener() {
            @Override
            public void confirm(int id) {
                tab3Iv.setSelected(false);
                tab3Tv.setSelected(false);
                // distance holds the id of the chosen option, which getList sends as the distance
                // field.
                distance = id;
                page = 1;
                shopBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        distancePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab3Iv.setSelected(false);
                tab3Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.ll_tab4)
    public void tab4() {
        // No null check is needed: zhuanQuBeans is filled synchronously in onCreateView, so this
        // drop-down has its three options.
        tab4Iv.setSelected(true);
        tab4Tv.setSelected(true);
        // Zone options are DistanceBean items, so they are shown with DistancePopWindow and its
        // id-returning confirm callback.
        DistancePopWindow zhuanQuPopWindow = new DistancePopWindow(getContext(), zhuanQuBeans);
        zhuanQuPopWindow.showAsDropDown(tab1Ll);
        zhuanQuPopWindow.setOnConfirmListener(new DistancePopWindow.OnConfirmListener() {
            @Override
            public void confirm(int id) {
                tab4Iv.setSelected(false);
                tab4Tv.setSelected(false);
                // Choosing the id-0 option sets type to 0, which leaves the zone filter unset in
                // the next request.
                type = id;
                page = 1;
                shopBeans.clear();
                adapter.notifyDataSetChanged();
                getList(true);
            }
        });
        zhuanQuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab4Iv.setSelected(false);
                tab4Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.rl_map)
    public void map() {
        Intent intent = new Intent(getContext(), MapActivity.class);
        // The "type" extra is the constant 2, not this fragment's zone field.
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh resets every filter except type (the zone), reloads the three option
        // lists and fetches page 1 again.
        page = 1;
        keyword = "";
        class_id = 0;
        getType();
        distance = 0;
        location = Constant.location;
        getDistance();
        getArea();
        shopBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, so the next call asks for the following page. For
        // example, after page 1 this sends page 2, and its shops are appended.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }
}
