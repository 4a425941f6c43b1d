/*
 * Shows a two-column grid of companies, loaded page by page and filtered by a search keyword, an
 * area and a distance, with an ad banner above it. onCreate binds the views, reads the type extra
 * and the logged-in user id, then requests the area list, the distance options, the first page of
 * companies and the banner items. Typing, confirming an area or distance, and pull-to-refresh each
 * set page back to 1 and call getList, whose success handler clears companyBeans only for a
 * first-page request. Load-more raises page and appends. companyBeans is the same list the adapter
 * draws, so each change is shown through notifyDataSetChanged, and tapping an item opens the
 * detail screen with that company's id.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.zenrofen.engineershome.network.bean.AreaData;
import com.zenrofen.engineershome.network.bean.CompanyListData;
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.network.bean.base.CompanyBean;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.CompanyRvAdapter;
import com.zenrofen.engineershome.ui.view.AreaPopWindow;
import com.zenrofen.engineershome.ui.view.DistancePopWindow;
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

/**
 * 工程公司
 */

public class CompanyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.iv_tab1)
    ImageView tab1Iv;
    @BindView(R.id.iv_tab2)
    ImageView tab2Iv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Grid adapter built in initAdapter over companyBeans; getList's success handler calls
     * notifyDataSetChanged on it after each page lands.
     */
    private CompanyRvAdapter adapter;
    /**
     * The one list the adapter reads, so it is cleared and appended in place and never reassigned;
     * item clicks index into it with the adapter position.
     */
    private List<CompanyBean> companyBeans = new ArrayList<>();
    /**
     * 1-based page number sent with every list request; search, both filters and refresh reset it
     * to 1, and load-more raises it.
     */
    private int page = 1;
    /**
     * Sent as the limit part of every list request.
     */
    private int limit = 15;
    private IBaseApi iBaseApi;
    /**
     * Stays 0 when nobody is logged in, and is then sent as "0".
     */
    private int user_id;
    /**
     * Search text, empty until the user types; it is replaced on every text change.
     */
    private String keyword = "";
    /**
     * Read from the launching intent's type extra, 0 when absent, and sent with every list
     * request.
     */
    private int type;
    /**
     * Area confirmed in the area popup, empty until one is chosen.
     */
    private String location = "";
    /**
     * Null until getArea succeeds; tab1 ignores taps while it is null.
     */
    private List<AreaData.ListBean> areaList;
    /**
     * Id of the option confirmed in the distance popup, 0 until one is chosen.
     */
    private int distance;
    /**
     * Null until getDistance succeeds; tab2 ignores taps while it is null.
     */
    private List<DistanceBean> distanceBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        type = getIntent().getIntExtra("type", 0);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // Both listeners are this activity, so pull-down goes to onRefresh and pull-up goes to
        // onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The adapter is created before any request is sent, because getList's success handler
        // notifies it.
        initAdapter();
        // Area and distance options load in the background and enable the two filter tabs once
        // they arrive; the first page then goes out with isShow true, while later reloads from
        // typing or refresh pass false.
        getArea();
        getDistance();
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
                // Every keystroke triggers a new first-page request, which cancels the one still
                // pending, so an older result never lands after a newer one.
                keyword = s.toString();
                page = 1;
                getList(false);
            }
        });

        // Banner items are requested last; nothing else here waits on them.
        getAd();
    }

    /**
     * Posts a fixed form code to the ad endpoint and hands the returned list to initAd.
     */
    private void getAd() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", "gongchenggongsi");
        addObserver(iBaseApi.adIndex(builder.build()), new NetworkObserver<ApiResult<List<HomeData.BannerListBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<HomeData.BannerListBean>> result) {
                initAd(result.getData());
            }
        });
    }

    /**
     * An empty list changes nothing, so the banner keeps the visibility set in the layout;
     * otherwise it is shown, each image is loaded from the item's ad_code with Glide, and a tap
     * passes the item at that position to AdLink.
     */
    private void initAd(final List<HomeData.BannerListBean> banner_list) {
        if (banner_list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<HomeData.BannerListBean>(banner_list) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeData.BannerListBean data, int position, int size) {
                    Glide.with(holder.itemView).load(data.getAd_code()).into(holder.imageView);
                }
            }).setIndicator(new CircleIndicator(this)).setBannerRound(20f).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    new AdLink().onBannerClick(getApplicationContext(), banner_list.get(position));
                }
            });
        }
    }

    /**
     * Sends the coordinates held in Constant at call time and stores the returned areas for the
     * area popup.
     */
    private void getArea() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("lng", String.valueOf(Constant.lng));
        addObserver(iBaseApi.area(builder.build()), new NetworkObserver<ApiResult<AreaData>>() {
            @Override
            public void onSuccess(ApiResult<AreaData> result) {
                areaList = result.getData().getList();
            }
        });
    }

    /**
     * Stores the distance options for the distance popup; this observer is built with false,
     * unlike the other requests here.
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
     * Sends the current page, keyword, type, coordinates, location, distance and limit together,
     * so every filter field must be set before the call; isShow goes straight to the observer.
     */
    private void getList(boolean isShow) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("keyword", keyword)
                .addFormDataPart("type", "" + type)
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("location", String.valueOf(location))
                .addFormDataPart("distance", String.valueOf(distance))
                .addFormDataPart("limit", String.valueOf(limit));
        // Captured because page can change before the response arrives; for example, load-more
        // sends page 2, a refresh then sets page to 1, and the page-2 result still appends rather
        // than clearing.
        final int requestPage = page;
        addListObserver(page == 1, iBaseApi.companyList(builder.build()), new NetworkObserver<ApiResult<CompanyListData>>(isShow) {
            @Override
            public void onSuccess(ApiResult<CompanyListData> result) {
                // The check reads the page the request was sent with.
                if (requestPage == 1) {
                    companyBeans.clear();
                }
                // New rows go after the existing ones, so pages must arrive in order for the list
                // to stay in order.
                companyBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed page is asked for again by the next load-more.
                if (page > 1) {
                    // For example, load-more raises page from 2 to 3 and that request fails, so
                    // page goes back to 2; a failed first page stays at 1.
                    page--;
                }
            }
        });
    }

    private void initAdapter() {
        // Two companies per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CompanyRvAdapter(this, R.layout.item_rv_shop, companyBeans);
        recyclerView.setAdapter(adapter);
        // position indexes companyBeans directly, which works because the adapter was given that
        // same list.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(CompanyActivity.this, CompanyDetailsActivity.class);
                // CompanyDetailsActivity reads this id extra to fetch the company.
                intent.putExtra("id", companyBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.ll_tab1)
    public void tab1() {
        if (areaList == null) {
            return;
        }
        // Both tab views stay selected while the popup is open; confirm and dismiss each clear
        // them.
        tab1Iv.setSelected(true);
        tab1Tv.setSelected(true);
        AreaPopWindow areaPopWindow = new AreaPopWindow(this, areaList);
        // The popup drops down under the view with id layout.
        areaPopWindow.showAsDropDown(findViewById(R.id.layout));
        areaPopWindow.setOnConfirmListener(new AreaPopWindow.OnConfirmListener() {
            @Override
            public void confirm(String area) {
                tab1Iv.setSelected(false);
                tab1Tv.setSelected(false);
                // The chosen area replaces location, and the list restarts at page 1 with isShow
                // true.
                location = area;
                page = 1;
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
        if (distanceBeans == null) {
            return;
        }
        // Works like tab1, but uses the distance options and the distance field.
        tab2Iv.setSelected(true);
        tab2Tv.setSelected(true);
        DistancePopWindow distancePopWindow = new DistancePopWindow(this, distanceBeans);
        distancePopWindow.showAsDropDown(findViewById(R.id.layout));
        distancePopWindow.setOnConfirmListener(new DistancePopWindow.OnConfirmListener() {
            @Override
            public void confirm(int id) {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
                // The confirmed option id becomes distance and is sent with every later list
                // request.
                distance = id;
                page = 1;
                getList(true);
            }
        });
        distancePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab2Iv.setSelected(false);
                tab2Tv.setSelected(false);
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList(false);
        // The refresh indicator is ended as soon as the request is sent, not when its response
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request and stepped back if the request fails.
        page++;
        getList(false);
        // As with refresh, the footer is ended right after the request is sent.
        refreshLayout.finishLoadMore();
    }
}
