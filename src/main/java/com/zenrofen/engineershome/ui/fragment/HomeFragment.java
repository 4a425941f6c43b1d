/*
 * Drives the home screen: a header built from one home-data request (banner, notice flipper,
 * auto-scrolling strip, a grid of remote specials plus eight fixed shortcuts, hot keywords, unread
 * dot) and a paged list below it that shows shops, workers or companies depending on which of
 * three tabs is selected. The three lists share one RecyclerView, one page counter and the
 * isLoadMore flag; each list request appends to its own cached list and then either rebuilds or
 * notifies that list's adapter. Header and list data arrive only through notifyData, a
 * pull-to-refresh or a city picked in LocationActivity. onResume separately fetches the user
 * record, which may raise a membership dialog. The host must set an OnLocationListener before the
 * shortcuts or refresh call into it.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.zenrofen.engineershome.network.bean.CompanyListData;
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.network.bean.ShopListData;
import com.zenrofen.engineershome.network.bean.SpecialData;
import com.zenrofen.engineershome.network.bean.UserData;
import com.zenrofen.engineershome.network.bean.WorkerListData;
import com.zenrofen.engineershome.network.bean.base.CompanyBean;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import com.zenrofen.engineershome.ui.BaseFragment;
import com.zenrofen.engineershome.ui.activity.ApplyAgentFirstActivity;
import com.zenrofen.engineershome.ui.activity.CompanyActivity;
import com.zenrofen.engineershome.ui.activity.CompanyDetailsActivity;
import com.zenrofen.engineershome.ui.activity.EngineerActivity;
import com.zenrofen.engineershome.ui.activity.InsuranceActivity;
import com.zenrofen.engineershome.ui.activity.InternetActivity;
import com.zenrofen.engineershome.ui.activity.LocationActivity;
import com.zenrofen.engineershome.ui.activity.MachineActivity;
import com.zenrofen.engineershome.ui.activity.MarketActivity;
import com.zenrofen.engineershome.ui.activity.MessageActivity;
import com.zenrofen.engineershome.ui.activity.SearchActivity;
import com.zenrofen.engineershome.ui.activity.ShopDetailsActivity;
import com.zenrofen.engineershome.ui.activity.WebActivity;
import com.zenrofen.engineershome.ui.activity.WorkerDetailsActivity;
import com.zenrofen.engineershome.ui.activity.WorkerTeamActivity;
import com.zenrofen.engineershome.ui.activity.WuLiuActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.adapter.AutoPollRvAdapter;
import com.zenrofen.engineershome.ui.adapter.CompanyRvAdapter;
import com.zenrofen.engineershome.ui.adapter.HomeGridAdapter;
import com.zenrofen.engineershome.ui.adapter.HomeHotRvAdapter;
import com.zenrofen.engineershome.ui.adapter.ShopRvAdapter;
import com.zenrofen.engineershome.ui.adapter.WorkerRvAdapter;
import com.zenrofen.engineershome.ui.view.UserDaoQiDialog;
import com.zenrofen.engineershome.utils.AdLink;
import com.zenrofen.engineershome.utils.AutoPollRecyclerView;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.LooperLayoutManager;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zenrofen.engineershome.utils.TimeUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.view_point)
    View pointView;
    @BindView(R.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.autoPollRecyclerView)
    AutoPollRecyclerView autoPollRecyclerView;

    /**
     * Each adapter field is replaced whenever its set...Adapter method runs, so a load-more reply
     * notifies the most recently built adapter, which wraps the same list object as before because
     * the lists are never reassigned.
     */
    private WorkerRvAdapter workerRvAdapter;
    private CompanyRvAdapter companyRvAdapter;
    private ShopRvAdapter shopRvAdapter;

    /**
     * One counter shared by all three lists and the header request; onRefresh and a city change
     * reset it to 1, onLoadMore increments it, and tab() recomputes it from the size of the list
     * being shown.
     */
    private int page = 1;
    /**
     * Refreshed in every onResume from the login state and sent with every request; 0 when nobody
     * is logged in.
     */
    private int user_id;
    /**
     * Kept apart from Constant.location: the shop and company requests send this field, while the
     * header and worker requests send Constant.location. notifyData and onActivityResult set both
     * to the same value.
     */
    private String location = "";
    /**
     * Set only by onLoadMore and consumed and reset by the next getShop, getWorker or getCompany
     * call.
     */
    private boolean isLoadMore;

    /**
     * Cached per tab so switching tabs can reattach a list without a request; cleared together on
     * refresh and on a city change.
     */
    private List<WorkerBean> workerBeans = new ArrayList<>();
    private List<CompanyBean> companyBeans = new ArrayList<>();
    private List<ShopBean> shopBeans = new ArrayList<>();

    private int selectedTab = 2;

    /**
     * Parallel to icons: entry i of each is paired in setGridView, which indexes icons with
     * tabStr's length, so icons must hold at least as many entries as tabStr.
     */
    private String[] tabStr = {"装饰装修", "工程机械", "物流配送", "施工队", "企业服务", "招商代理", "工程公司", "工程发布"};
    private int[] icons = {R.drawable.ic_home_tab5, R.drawable.ic_home_tab6, R.drawable.ic_home_tab7, R.drawable.ic_home_tab8, R.drawable.ic_home_tab9, R.drawable.ic_home_tab10, R.drawable.ic_home_tab11, R.drawable.ic_home_tab12};

    /**
     * Created in onCreateView; every request method relies on it, so none may run before the view
     * is created.
     */
    private IBaseApi iBaseApi;

    /**
     * The bundle is empty; the fragment takes no arguments and reads its state from Constant and
     * SharedPreferencesHelp.
     */
    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must precede every use of the annotated view fields below, including the
        // listener setup.
        ButterKnife.bind(this, view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The fragment itself handles both gestures through onRefresh and onLoadMore.
        refreshLayout.setEnableLoadMore(true);

        iBaseApi = initApi(IBaseApi.class);

        // The shop tab starts selected. This matches selectedTab = 2 and the tab3 branches in onRefresh,
        // onLoadMore and onActivityResult.
        tab3Tv.setSelected(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When nobody is logged in, user_id is 0, and getUserInfo is still sent with it.
        if (SharedPreferencesHelp.getInstance(getContext()).isLogin()) {
            // Read on every resume rather than once, so a login or logout made on another screen
            // is picked up when the user comes back.
            user_id = SharedPreferencesHelp.getInstance(getContext()).getLoginData().getUser_id();
        } else {
            user_id = 0;
        }
        // Runs on every resume, so the membership check in initUser is repeated each time; the
        // once-a-day preference there keeps the dialog from reappearing.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Loading is passed as false here, the same flag the list requests name showLoading, so
        // this background check shows no progress indicator.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .build();

        addObserver(iBaseApi.userInfo(requestBody), new NetworkObserver<ApiResult<UserData>>(false) {
            @Override
            public void onSuccess(ApiResult<UserData> result) {

                // Constant.if_agent is read by agent(); until this reply arrives it keeps whatever
                // value it held before.
                Constant.if_agent = result.getData().getIf_agent();

                initUser(result.getData());
            }

        });
    }

    /**
     * Shows at most one dialog a day: showDialog stores today's date under "isShow", and the check
     * below returns early while that stored string equals today's formatted date.
     */
    private void initUser(UserData data) {

        Date date = new Date(System.currentTimeMillis());

        if (TimeUtils.CoverToString(date).equals(SharedPreferencesHelp.getInstance(getContext()).getString("isShow"))) {
            return;
        }

        // member_time 0 is taken to mean the user never joined; otherwise member_day 0 triggers
        // the renewal message.
        if (data.getMember_time() == 0) {
            showDialog("您还不是会员，加入会员查看更多信息");
        } else {
            // Constant.isShow is set before the dialog, so within this code the renewal message
            // appears only while that flag is still false, even if the daily preference is
            // cleared.
            if (data.getMember_day() == 0 && !Constant.isShow) {
                Constant.isShow = true;
                showDialog("您的会员已到期，请及时续费");
            }
        }


    }

    /**
     * The date is written before the dialog is created, so initUser suppresses any later dialog on
     * the same day even if this one is dismissed at once.
     */
    private void showDialog(String message) {
        Date date = new Date(System.currentTimeMillis());

        SharedPreferencesHelp.getInstance(getContext()).putString("isShow", TimeUtils.CoverToString(date));

        UserDaoQiDialog userDaoQiDialog = new UserDaoQiDialog();

        UserDaoQiDialog.create(getContext(), message).show();

        userDaoQiDialog.setOnUpdateListener(() -> {
            startActivity(new Intent(getContext(), RechargeActivity.class));
        });
    }

    /**
     * Uses Constant.city and Constant.location as they are at call time, so the caller must set
     * them first; the location also feeds the shop and company requests. This fetches the header
     * and the shop list with a progress indicator; workerBeans and companyBeans are not touched.
     */
    public void notifyData() {
        cityTv.setText(Constant.city);
        location = Constant.location;
        getData(true);
        getShop(true);
    }

    /**
     * Holds one grid cell: specials from the server set tab and tabUrl, while fixed shortcuts set
     * tab and a drawable id in tabIcon, leaving the other field unset.
     */
    public static class HomeTab {
        private String tab;
        private int tabIcon;
        private String tabUrl;

        public String getTabUrl() {
            return tabUrl;
        }

        public void setTabUrl(String tabUrl) {
            this.tabUrl = tabUrl;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public int getTabIcon() {
            return tabIcon;
        }

        public void setTabIcon(int tabIcon) {
            this.tabIcon = tabIcon;
        }
    }

    /**
     * Builds the cells in order: every server special first, then the eight fixed tabs. A new
     * adapter and click listener replace the old ones on each header load, and the listener
     * captures this call's data list.
     */
    private void setGridView(List<SpecialData> data) {
        List<HomeTab> tabs = new ArrayList<>();
        HomeTab tab;
        for (int i = 0; i < data.size(); i++) {
            tab = new HomeTab();
            tab.setTab(data.get(i).getName());
            tab.setTabUrl(data.get(i).getIcon());
            tabs.add(tab);
        }
        // The fixed tabs always follow the specials, so their grid positions shift with
        // data.size(); the click mapping below undoes that shift.
        for (int i = 0; i < tabStr.length; i++) {
            tab = new HomeTab();
            tab.setTab(tabStr[i]);
            tab.setTabIcon(icons[i]);
            tabs.add(tab);
        }
        gridView.setAdapter(new HomeGridAdapter(getContext(), tabs));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The specials come first and all open the market (case 0); the local tabs after
                // them map to the fixed cases 4 to 11 whatever the number of specials.
                switch (position < data.size() ? 0 : position - data.size() + 4) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Intent intent = new Intent(getContext(), MarketActivity.class);
                        // Reached only when position < data.size(), so position is a valid index
                        // into the specials list.
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("title", data.get(position).getName());
                        intent.putExtra("code", data.get(position).getCode());
                        startActivity(intent);
                        break;
                    case 4:
                        // Uses type 2, while agent() opens the same screen with type 1.
                        intent = new Intent(getContext(), ApplyAgentFirstActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    case 5:
                        startActivity(new Intent(getContext(), MachineActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(getContext(), WuLiuActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(getContext(), WorkerTeamActivity.class));
                        break;
                    case 8:
                        intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", Constant.company_service_url);
                        startActivity(intent);
                        break;
                    case 9:
                        agent();
                        break;
                    case 10:
                        startActivity(new Intent(getContext(), CompanyActivity.class));
                        break;
                    case 11:
                        startActivity(new Intent(getContext(), EngineerActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(boolean showLoading) {
        // Sends the shared page counter and Constant.location rather than the location field;
        // limit is sent as an empty string.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", "")
                .addFormDataPart("location", Constant.location)
                .build();

        // Called with true from notifyData and a city change, and with false from pull-to-refresh
        // so only the refresh header shows progress.
        addObserver(iBaseApi.homeData(requestBody), new NetworkObserver<ApiResult<HomeData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<HomeData> result) {
                initData(result.getData());
            }

        });
    }

    /**
     * Every header section is rebuilt from this one response, in the order banner, notices, unread
     * dot, auto strip, grid, hot keywords.
     */
    private void initData(HomeData data) {
        initBanner(data.getBanner_list());
        initNotice(data.getArticle());
        // Any positive if_look shows the unread dot; message() hides it until the next header
        // load.
        if (data.getIf_look() > 0) {
            pointView.setVisibility(View.VISIBLE);
        } else {
            pointView.setVisibility(View.GONE);
        }
        // Only makes the strip visible and starts it when the list is non-empty; an empty list
        // leaves the strip's visibility as it was.
        if (data.getLun_list().size() > 0) {
            autoPollRecyclerView.setVisibility(View.VISIBLE);
            initAutoPollRv(data.getLun_list());
        }
        setGridView(data.getSpecial_list());
        setHotRv(data.getHot_list());
    }

    /**
     * 获取商城
     */
    private void getShop(boolean showLoading) {
        // Asks for 10 items per page with is_commend 1 and distance, type and class_id 0, filtered
        // by the location field. Example: on page 3 the reply is appended after the 20 items
        // already cached.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("type", String.valueOf(0))
                .addFormDataPart("location", String.valueOf(location))
                .addFormDataPart("limit", String.valueOf(10))
                .addFormDataPart("class_id", String.valueOf(0))
                .addFormDataPart("keyword", "")
                .addFormDataPart("distance", String.valueOf(0))
                .addFormDataPart("is_commend", String.valueOf(1))
                .build();

        // Results are appended, not replaced. Callers that want a fresh list must clear shopBeans
        // and reset page first, as onRefresh and onActivityResult do. Whether this request is a
        // load-more is taken now, so a failed one or another tab's reply does not inherit it.
        final boolean loadMore = isLoadMore;
        isLoadMore = false;
        addObserver(iBaseApi.shopList(requestBody), new NetworkObserver<ApiResult<ShopListData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<ShopListData> result) {
                // Appending keeps earlier pages in the list the adapter wraps; the non-load-more
                // path rebuilds the adapter over the same list.
                shopBeans.addAll(result.getData().getList());

                if (loadMore) {
                    shopRvAdapter.notifyDataSetChanged();
                } else {
                    setShopAdapter();
                }
            }

        });
    }

    /**
     * 获取工程公司列表
     */
    private void getCompany(boolean showLoading) {
        // Same paging as getShop (10 a page, is_commend 1, location field) against the company
        // list endpoint; replies go to companyBeans.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("keyword", "")
                .addFormDataPart("type", "0")
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("location", String.valueOf(location))
                .addFormDataPart("distance", String.valueOf(0))
                .addFormDataPart("limit", String.valueOf(10))
                .addFormDataPart("is_commend", String.valueOf(1))
                .build();

        final boolean loadMore = isLoadMore;
        isLoadMore = false;
        addObserver(iBaseApi.companyList(requestBody), new NetworkObserver<ApiResult<CompanyListData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<CompanyListData> result) {
                // A reply that arrives while another tab is shown still rebuilds the shared
                // RecyclerView with the company list when it is not a load-more.
                companyBeans.addAll(result.getData().getList());

                if (loadMore) {
                    companyRvAdapter.notifyDataSetChanged();
                } else {
                    setCompanyAdapter();
                }
            }

        });
    }

    /**
     * 获取工人列表
     */
    private void getWorker(boolean showLoading) {
        // Unlike the shop and company requests, this one sends Constant.location, so it follows a
        // global location change even when notifyData has not run.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(10))
                .addFormDataPart("type_id", String.valueOf(0))
                .addFormDataPart("keyword", "")
                .addFormDataPart("location", Constant.location)
                .addFormDataPart("distance", String.valueOf(0))
                .addFormDataPart("is_commend", String.valueOf(1))
                .build();

        final boolean loadMore = isLoadMore;
        isLoadMore = false;
        addObserver(iBaseApi.workerList(requestBody), new NetworkObserver<ApiResult<WorkerListData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<WorkerListData> result) {
                // Appended like the other lists; workers are shown in a single-column list rather
                // than the two-column grid.
                workerBeans.addAll(result.getData().getList());

                if (loadMore) {
                    workerRvAdapter.notifyDataSetChanged();
                } else {
                    setWorkerAdapter();
                }
            }

        });
    }

    /**
     * Lays out the hot keywords in one horizontal row; a new adapter replaces the old one on every
     * header load.
     */
    private void setHotRv(List<String> hot_list) {
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        HomeHotRvAdapter homeHotRvAdapter = new HomeHotRvAdapter(getContext(), R.layout.item_rv_home_hot, hot_list);
        recyclerViewHot.setAdapter(homeHotRvAdapter);

        homeHotRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // The tapped keyword is passed under "keywords" so SearchActivity can open with
                // that search.
                intent.putExtra("keywords", hot_list.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initAutoPollRv(List<HomeData.BannerListBean> lun_list) {
        AutoPollRvAdapter autoPollRvAdapter = new AutoPollRvAdapter(getContext(), R.layout.item_rv_auto, lun_list);
        autoPollRecyclerView.setAdapter(autoPollRvAdapter);
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        // Looping is turned on before the manager is attached so the strip can scroll past its
        // last item back to the first.
        layoutManager.setLooperEnable(true);
        autoPollRecyclerView.setLayoutManager(layoutManager);
        // Starts the automatic scrolling; this runs on every header load that has items.
        autoPollRecyclerView.start();

        autoPollRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter's position indexes lun_list directly, and AdLink decides what the
                // tapped item opens.
                new AdLink().onBannerClick(getContext(), lun_list.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<HomeData.BannerListBean> banner_list) {
        banner.setAdapter(new BannerImageAdapter<HomeData.BannerListBean>(banner_list) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeData.BannerListBean bean, int position, int size) {
                // ad_code is passed to Glide as the image source for each slide.
                Glide.with(holder.itemView).load(bean.getAd_code()).into(holder.imageView);
            }
        })
                .setIndicator(new CircleIndicator(getContext()))
                .setBannerRound(20f)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position is used as an index into the list this adapter was built
                        // from, so the click handler and the shown slides stay in step.
                        new AdLink().onBannerClick(getContext(), banner_list.get(position));
                    }
                });
    }

    /**
     * 公告
     */
    private void initNotice(List<HomeData.ArticleBean> list) {
        // drop the notices of an earlier load so a refresh does not duplicate them
        viewFlipper.removeAllViews();
        // One inflated row per notice title is added to the flipper, in the order the server sent
        // them.
        for (int i = 0; i < list.size(); i++) {
            // Inflated without a parent; the flipper supplies layout parameters when the view is
            // added.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_viewflipper, null);
            TextView textView = view.findViewById(R.id.text);
            textView.setText(list.get(i).getTitle());
            viewFlipper.addView(view);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
        // Each notice stays for 2500 ms (1000 * 2 + 500).
        viewFlipper.setFlipInterval(1000 * 2 + 500);
        // With zero or one notice there is nothing to rotate, so flipping starts only for two or
        // more.
        if (list.size() > 1) {
            viewFlipper.startFlipping();
        }
    }

    /**
     * Each call swaps in a vertical linear layout and a fresh adapter over workerBeans, replacing
     * whichever tab's adapter the shared RecyclerView held.
     */
    private void setWorkerAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        workerRvAdapter = new WorkerRvAdapter(getContext(), R.layout.item_rv_worker, workerBeans);
        recyclerView.setAdapter(workerRvAdapter);

        workerRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), WorkerDetailsActivity.class);
                // Workers are opened by card_id, while companies and shops are opened by id.
                intent.putExtra("card_id", workerBeans.get(position).getCard_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setCompanyAdapter() {
        // Companies and shops both use a two-column staggered grid and the same item_rv_shop row
        // layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        companyRvAdapter = new CompanyRvAdapter(getContext(), R.layout.item_rv_shop, companyBeans);
        recyclerView.setAdapter(companyRvAdapter);

        companyRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), CompanyDetailsActivity.class);
                intent.putExtra("id", companyBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setShopAdapter() {
        // Called on first load, refresh or city change of the shop tab and when that tab is
        // reselected with a cached list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        shopRvAdapter = new ShopRvAdapter(getContext(), R.layout.item_rv_shop, shopBeans);
        recyclerView.setAdapter(shopRvAdapter);

        shopRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                intent.putExtra("id", shopBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * All three tabs share one recyclerView. A tab re-requests data only when its list is empty;
     * otherwise it just reattaches its cached list. page follows the shown list (10 a page), so
     * an empty list starts at page 1 and load-more continues the cached one.
     */
    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3})
    public void tab(View view) {
        // All three labels and underline views are cleared first so exactly one tab ends up
        // selected and underlined.
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(false);
        tab3Tv.setSelected(false);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.rl_tab1:
                // selectedTab records the selected tab: 0 company, 1 worker, 2 shop. The refresh and
                // load-more code reads the selected state of the tab TextViews instead.
                selectedTab = 0;
                tab1Tv.setSelected(true);
                view1.setVisibility(View.VISIBLE);
                // Example: with 25 cached companies, (25 + 9) / 10 = 3, so the next load-more asks
                // for page 4; with 0 companies the result 0 is raised to 1.
                page = Math.max(1, (companyBeans.size() + 9) / 10);
                if (companyBeans.size() == 0) {
                    getCompany(true);
                } else {
                    setCompanyAdapter();
                }
                break;
            case R.id.rl_tab2:
                selectedTab = 1;
                tab2Tv.setSelected(true);
                view2.setVisibility(View.VISIBLE);
                page = Math.max(1, (workerBeans.size() + 9) / 10);
                if (workerBeans.size() == 0) {
                    getWorker(true);
                } else {
                    setWorkerAdapter();
                }

                break;
            case R.id.rl_tab3:
                selectedTab = 2;
                tab3Tv.setSelected(true);
                view3.setVisibility(View.VISIBLE);
                page = Math.max(1, (shopBeans.size() + 9) / 10);
                if (shopBeans.size() == 0) {
                    getShop(true);
                } else {
                    setShopAdapter();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.home1)
    public void home1() {
        // Delegates to the host with type 1 (home2 sends 2); mListener must already be set or this
        // click fails.
        mListener.getShop(1);
    }

    @OnClick(R.id.home2)
    public void home2() {
        mListener.getShop(2);
    }

    @OnClick(R.id.search)
    public void search() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.insurance)
    public void insurance() {
        startActivity(new Intent(getContext(), InsuranceActivity.class));
    }

    @OnClick(R.id.internet)
    public void internet() {
        startActivity(new Intent(getContext(), InternetActivity.class));
    }

    @OnClick(R.id.city)
    public void city() {
        // Request code 1001 is the one onActivityResult checks before reading the picked city.
        startActivityForResult(new Intent(getContext(), LocationActivity.class), 1001);
    }

    @OnClick(R.id.workerTeam)
    public void workerTeam() {
        startActivity(new Intent(getContext(), WorkerTeamActivity.class));
    }

    @OnClick(R.id.company)
    public void company() {
        startActivity(new Intent(getContext(), CompanyActivity.class));
    }

    @OnClick(R.id.agent)
    public void agent() {
        // Any value other than 1, including the one left before getUserInfo replies, is treated as
        // not yet an agent and opens the application screen with type 1.
        if (Constant.if_agent != 1) {
            Intent intent = new Intent(getContext(), ApplyAgentFirstActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            showToast("您已是代理商");
        }
    }

    @OnClick(R.id.machine)
    public void machine() {
        startActivity(new Intent(getContext(), WuLiuActivity.class));
    }

    @OnClick(R.id.message)
    public void message() {
        // The dot is hidden right away; the next header load shows it again if if_look is still
        // positive.
        pointView.setVisibility(View.GONE);
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // All three caches are cleared, not just the shown one, so each other tab issues a fresh
        // request when next selected because tab() loads only empty lists.
        page = 1;
        workerBeans.clear();
        companyBeans.clear();
        shopBeans.clear();
        // Tells the current adapter its list is now empty so the old rows disappear before the new
        // reply arrives.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        getData(false);
        // The selected label, not selectedTab, decides which list to reload; with neither shop nor
        // worker selected the company list is loaded.
        if (tab3Tv.isSelected()) {
            getShop(false);
        } else if (tab2Tv.isSelected()) {
            getWorker(false);
        } else {
            getCompany(false);
        }
        // While the city label still reads 城市, the host is asked to start locating the device.
        if (cityTv.getText().toString().equals("城市")) {
            mListener.startLocation();
        }

        // The refresh indicator is closed at once rather than when the replies arrive.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request is made, because each list request reads the flag and clears it
        // in the same call.
        isLoadMore = true;
        // Incremented first so the request asks for the next page; a request that fails leaves
        // page advanced.
        page++;
        if (tab3Tv.isSelected()) {
            getShop(false);
        } else if (tab2Tv.isSelected()) {
            getWorker(false);
        } else {
            getCompany(false);
        }
        // Like finishRefresh, this closes the footer at once without waiting for the reply.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity closed without returning an Intent, for example with back, leaves the
        // current city and lists unchanged.
        if (data == null) {
            return;
        }
        // Only the city picker's 1001 result is handled; resultCode is not checked, so any
        // returned Intent with this code is applied.
        if (requestCode == 1001) {
            String city = data.getStringExtra("city");
            cityTv.setText(city);
            // Updates the global location, which feeds the home header and worker requests. The
            // fragment's own location field used by the shop and company requests follows it.
            Constant.location = city;
            location = city;
            page = 1;
            workerBeans.clear();
            companyBeans.clear();
            shopBeans.clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            getData(true);
            if (tab3Tv.isSelected()) {
                getShop(true);
            } else if (tab2Tv.isSelected()) {
                getWorker(true);
            } else {
                getCompany(true);
            }
        }
    }

    /**
     * Implemented by the host: startLocation is called from onRefresh while no city is shown, and
     * getShop receives 1 or 2 from the home1 and home2 shortcuts.
     */
    public interface OnLocationListener {
        void startLocation();

        void getShop(int type);
    }

    /**
     * Null until setOnLocationListener is called; home1, home2 and onRefresh use it without a null
     * check.
     */
    public OnLocationListener mListener;

    public void setOnLocationListener(OnLocationListener listener) {
        this.mListener = listener;
    }
}
