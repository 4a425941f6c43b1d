/*
 * Shows a paged, filterable list of engineers, with an ad banner above it. onCreate loads the
 * area, worker-type and distance option lists in the background, and each filter tab opens its
 * popup only after its list has arrived. Every filter change (area, worker types, distance or
 * search text) resets page to 1, empties engineerBeans and calls getList, which appends the
 * response to the same list the adapter shows. Pull-to-refresh restores all filters to their
 * defaults and reloads, while load-more advances page and appends the next slice. Tapping a row
 * opens EngineerDetailsActivity for that engineer's hire id.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.AreaData;
import com.zenrofen.engineershome.network.bean.EngineerListData;
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.EngineerRvAdapter;
import com.zenrofen.engineershome.ui.view.AreaPopWindow;
import com.zenrofen.engineershome.ui.view.DistancePopWindow;
import com.zenrofen.engineershome.ui.view.WorkerTypePopWindow;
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

public class EngineerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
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
  @BindView(R.id.banner)
  Banner banner;

  private IBaseApi iBaseApi;

  private int user_id;
  /**
   * The adapter shares this list by reference: getList appends to it, filter handlers clear it,
   * and notifyDataSetChanged redraws it, so it must remain the same list instance.
   */
  private List<EngineerBean> engineerBeans = new ArrayList<>();
  private EngineerRvAdapter adapter;
  /**
   * Stays null until its request succeeds, and tab1 returns early while it is null;
   * workerTypeBeans and distanceBeans gate tab2 and tab3 the same way.
   */
  private List<AreaData.ListBean> areaList;
  private List<WorkerTypeBean> workerTypeBeans;
  private List<DistanceBean> distanceBeans;

  /**
   * The page number sent with each request, starting at 1 with limit rows per request. Filter
   * changes reset it to 1 and onLoadMore increments it.
   */
  private int page = 1;
  private int limit = 15;
  private int type_id;
  /**
   * The distance filter sent to the server; the search box and refresh both reset it to 0.
   */
  private int distance;
  private String keyword = "";
  /**
   * The area filter starts as Constant.location and is replaced by whatever area is confirmed in
   * the tab1 popup.
   */
  private String location = "";
  /**
   * The worker type ids confirmed in the tab2 popup; each one is sent as its own repeated form
   * part.
   */
  private List<Integer> type_ids = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_engineer);
    ButterKnife.bind(this);

    iBaseApi = initApi(IBaseApi.class);
    // When nobody is logged in, user_id stays at its default of 0, and 0 is then sent with every
    // list request.
    if (SharedPreferencesHelp.getInstance(this).isLogin()) {
      user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
    }
    // The listeners and adapter are set up before the first getList, so the first response already
    // has an adapter to notify.
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    setAdapter();
    getType();
    getDistance();
    getArea();
    // location is assigned before the first getList, so the initial request already carries the
    // stored area.
    location = Constant.location;
    getList(true);
    searchEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Runs after every edit, so each typed character starts a new first-page request with the
      // current text. It resets distance but keeps the area and worker-type filters.
      @Override
      public void afterTextChanged(Editable s) {
        keyword = s.toString();
        distance = 0;
        page = 1;
        engineerBeans.clear();
        adapter.notifyDataSetChanged();
        getList(false);
      }
    });
    getAd();
  }


  /**
   * Requests the banner ads for a fixed placement code and passes the returned list to initAd.
   */
  private void getAd() {
    MultipartBody.Builder params = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("code", "gongchenggongsi");
    addObserver(iBaseApi.adIndex(params.build()), new NetworkObserver<ApiResult<List<HomeData.BannerListBean>>>() {
      @Override
      public void onSuccess(ApiResult<List<HomeData.BannerListBean>> apiResult) {
        initAd(apiResult.getData());
      }
    });
  }

  private void initAd(List<HomeData.BannerListBean> banner_list) {
    // The banner is made visible only when at least one ad comes back; with an empty list its
    // visibility is left as the layout set it.
    if (banner_list.size() != 0) {
      banner.setVisibility(View.VISIBLE);
      banner.setAdapter(new BannerImageAdapter<HomeData.BannerListBean>(banner_list) {
        @Override
        public void onBindView(BannerImageHolder holder, HomeData.BannerListBean data, int position, int size) {
          //图片加载自己实现
          Glide.with(holder.itemView)
              .load(data.getAd_code())
              .into(holder.imageView);
        }
      }).setIndicator(new CircleIndicator(this))
          .setBannerRound(20f)
          .setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
              // position indexes the same banner_list the adapter was built from, so the click
              // handler receives the ad that was shown.
              new AdLink().onBannerClick(getApplicationContext(), banner_list.get(position));
            }
          });
    }
  }

  /**
   * Asks for the areas near Constant.lat and Constant.lng. The result is not displayed here; it
   * only enables the tab1 popup.
   */
  private void getArea() {
    MultipartBody.Builder params = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("lat", String.valueOf(Constant.lat))
        .addFormDataPart("lng", String.valueOf(Constant.lng));
    addObserver(iBaseApi.area(params.build()), new NetworkObserver<ApiResult<AreaData>>() {
      @Override
      public void onSuccess(ApiResult<AreaData> apiResult) {
        areaList = apiResult.getData().getList();
      }
    });
  }

  private void getType() {
    addObserver(iBaseApi.workerType(), new NetworkObserver<ApiResult<List<WorkerTypeBean>>>(false) {
      @Override
      public void onSuccess(ApiResult<List<WorkerTypeBean>> apiResult) {
        workerTypeBeans = apiResult.getData();
      }
    });
  }

  private void getDistance() {
    addObserver(iBaseApi.distanceList(), new NetworkObserver<ApiResult<List<DistanceBean>>>(false) {
      @Override
      public void onSuccess(ApiResult<List<DistanceBean>> apiResult) {
        distanceBeans = apiResult.getData();
      }
    });
  }

  /**
   * show is passed to NetworkObserver: tab confirmations and the first load pass true, while
   * typing, refresh and load-more pass false.
   */
  private void getList(boolean show) {
    MultipartBody.Builder params = new MultipartBody.Builder()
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

    // Each selected type becomes a separate part, so types 3 and 7 produce two "type_id[]" parts
    // with the values 3 and 7.
    for (int i = 0; i < type_ids.size(); i++) {
      params.addFormDataPart("type_id[]", String.valueOf(type_ids.get(i)));
    }
    addListObserver(page == 1, iBaseApi.engineerList(params.build()), new NetworkObserver<ApiResult<EngineerListData>>(show) {
      @Override
      public void onSuccess(ApiResult<EngineerListData> apiResult) {
        // Results are appended, not replaced, so any caller that wants a fresh list must clear
        // engineerBeans first, as every filter handler does.
        engineerBeans.addAll(apiResult.getData().getEngineer());
        adapter.notifyDataSetChanged();
      }
    });
  }

  private void setAdapter() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new EngineerRvAdapter(this, R.layout.item_rv_engineer, engineerBeans);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(EngineerActivity.this, EngineerDetailsActivity.class);
        // position matches engineerBeans because the adapter was built on that same list.
        intent.putExtra("id", engineerBeans.get(position).getHire_id());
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
    if (areaList == null) return;
    // The selected state highlights the tab while its popup is open, and both confirm and dismiss
    // clear it.
    tab1Iv.setSelected(true);
    tab1Tv.setSelected(true);
    AreaPopWindow popWindow = new AreaPopWindow(this, areaList);
    popWindow.showAsDropDown(tab1Ll);
    popWindow.setOnConfirmListener(new AreaPopWindow.OnConfirmListener() {
      @Override
      public void confirm(String area) {
        tab1Iv.setSelected(false);
        tab1Tv.setSelected(false);
        location = area;
        page = 1;
        engineerBeans.clear();
        adapter.notifyDataSetChanged();
        getList(true);
      }
    });
    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        tab1Iv.setSelected(false);
        tab1Tv.setSelected(false);
      }
    });
  }

  @OnClick(R.id.ll_tab2)
  public void tab2() {
    if (workerTypeBeans == null) return;
    // Confirm replaces the previous worker-type selection with what the popup passes back.
    tab2Iv.setSelected(true);
    tab2Tv.setSelected(true);
    WorkerTypePopWindow popWindow = new WorkerTypePopWindow(this, workerTypeBeans);
    popWindow.showAsDropDown(tab1Ll);
    popWindow.setOnConfirmListener(new WorkerTypePopWindow.OnConfirmListener() {
      @Override
      public void confirm(List<Integer> types) {
        tab2Iv.setSelected(false);
        tab2Tv.setSelected(false);
        type_ids.clear();
        type_ids.addAll(types);
        page = 1;
        engineerBeans.clear();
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

  @OnClick(R.id.ll_tab3)
  public void tab3() {
    if (distanceBeans == null) return;
    tab3Iv.setSelected(true);
    tab3Tv.setSelected(true);
    DistancePopWindow popWindow = new DistancePopWindow(this, distanceBeans);
    popWindow.showAsDropDown(tab1Ll);
    popWindow.setOnConfirmListener(new DistancePopWindow.OnConfirmListener() {
      @Override
      public void confirm(int id) {
        tab3Iv.setSelected(false);
        tab3Tv.setSelected(false);
        // id replaces only the distance filter; the area, worker types and keyword stay as they
        // were.
        distance = id;
        page = 1;
        engineerBeans.clear();
        adapter.notifyDataSetChanged();
        getList(true);
      }
    });
    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        tab3Iv.setSelected(false);
        tab3Tv.setSelected(false);
      }
    });
  }

  @OnClick(R.id.rl_map)
  public void map() {
    Intent intent = new Intent(this, MapActivity.class);
    intent.putExtra("type", 1);
    startActivity(intent);
  }

  @OnClick(R.id.rl_back)
  public void back() {
    finish();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Resets every filter to its default, reloads the three option lists, and empties the list
    // before requesting page 1 again.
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
    // finishRefresh is called right after the requests are issued, so the indicator closes without
    // waiting for their responses.
    refreshLayout.finishRefresh();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // page advances before the request, so the next response is appended after the rows already in
    // engineerBeans.
    page++;
    getList(false);
    refreshLayout.finishLoadMore();
  }
}
