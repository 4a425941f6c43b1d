/*
 * Shows one kind of nearby listing, chosen by the "type" intent extra (workers, job postings,
 * shops or express entries), both as a paged list and as markers on an AMap map. onCreate loads
 * the distance filter chips and the first page. Each list response appends to the matching bean
 * list and then re-adds markers for the whole list, so every reload path clears the map first.
 * Tapping a marker stores its snippet in id and loads that item's details into a panel that takes
 * the list's place, caching phone, coordinates, address, district and if_display in fields. The
 * panel's buttons then read those fields to dial, pay to unlock and reload, open the full details
 * screen, or hand navigation to an installed map app.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.network.bean.EngineerDetails;
import com.zenrofen.engineershome.network.bean.EngineerListData;
import com.zenrofen.engineershome.network.bean.ExpressBean;
import com.zenrofen.engineershome.network.bean.ExpressDetails;
import com.zenrofen.engineershome.network.bean.ShopDetails;
import com.zenrofen.engineershome.network.bean.ShopListData;
import com.zenrofen.engineershome.network.bean.WorkerDetails;
import com.zenrofen.engineershome.network.bean.WorkerListData;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.ui.adapter.EngineerRvAdapter;
import com.zenrofen.engineershome.ui.adapter.ExpressRvAdapter;
import com.zenrofen.engineershome.ui.adapter.MapDistanceRvAdapter;
import com.zenrofen.engineershome.ui.adapter.ShopRvAdapter;
import com.zenrofen.engineershome.ui.adapter.WorkerRvAdapter;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MapActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMap.OnMyLocationChangeListener {
    /**
     * API client created in onCreate by initApi; every request below is built with it and handed
     * to addObserver together with a NetworkObserver callback.
     */
    private IBaseApi iBaseApi;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_worker)
    TextView workerTv;
    @BindView(R.id.ll_worker)
    LinearLayout workerLl;
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.iv_real_name)
    ImageView realNameIv;
    @BindView(R.id.iv_insurance)
    ImageView insuranceIv;
    @BindView(R.id.iv_skill)
    ImageView skillIv;
    @BindView(R.id.iv_sex)
    ImageView sexIv;
    @BindView(R.id.ll_list)
    LinearLayout listLl;
    @BindView(R.id.rl_details)
    RelativeLayout detailsRl;
    @BindView(R.id.tv_pay)
    TextView payTv;
    @BindView(R.id.tv_map)
    TextView mapTv;
    @BindView(R.id.ll_engineer)
    LinearLayout engineerLl;
    @BindView(R.id.tv_name2)
    TextView nameTv2;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_phone2)
    TextView phoneTv2;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_pay2)
    TextView payTv2;
    @BindView(R.id.ll_shop)
    LinearLayout shopLl;
    @BindView(R.id.tv_name3)
    TextView nameTv3;
    @BindView(R.id.tv_phone3)
    TextView phoneTv3;
    @BindView(R.id.tv_address4)
    TextView address4Tv;
    @BindView(R.id.tv_pay3)
    TextView payTv3;
    @BindView(R.id.tv_map3)
    TextView mapTv3;
    @BindView(R.id.tv_name4)
    TextView name4Tv;
    @BindView(R.id.tv_phone4)
    TextView phone4Tv;
    @BindView(R.id.tv_map4)
    TextView map4Tv;
    @BindView(R.id.tv_pay4)
    TextView pay4Tv;
    @BindView(R.id.ll_wuliu)
    LinearLayout wuliuLl;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.recycler_view_distance)
    RecyclerView distanceRv;

    /**
     * phone, district, address, lat and lng are overwritten by whichever details response arrived
     * last, and the dial and navigation buttons read them from here. Worker details set only phone
     * among these.
     */
    private String phone;
    private String district;
    private String address;
    private double lat;
    private double lng;
    /**
     * Filled only when logged in; otherwise it stays 0 and is sent as "0" in every request.
     */
    private int user_id;
    /**
     * One-based page number sent with list requests. onLoadMore increments it, while pull to
     * refresh and a distance chip tap reset it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as the limit field of each list request.
     */
    private int limit = 15;
    /**
     * Id of the tapped distance chip as a string. It is empty until a chip is tapped and again
     * after onRefresh. Worker, shop and engineer list requests send it; the express request does
     * not.
     */
    private String distance = "";
    /**
     * Only the adapter matching type is created. The others stay null, and every use of an adapter
     * sits behind the same type branch that created it.
     */
    private WorkerRvAdapter workerRvAdapter;
    private EngineerRvAdapter engineerRvAdapter;
    private ShopRvAdapter shopRvAdapter;
    private ExpressRvAdapter expressRvAdapter;
    private AMap aMap;
    /**
     * Backing lists handed to the adapters. List responses append to them, and the map markers are
     * rebuilt from their full contents after each response.
     */
    private List<WorkerBean> workerBeans = new ArrayList<>();
    private List<EngineerBean> engineerBeans = new ArrayList<>();
    private List<ShopBean> shopBeans = new ArrayList<>();
    private List<ExpressBean> expressBeans = new ArrayList<>();

    /**
     * Snippet of the last tapped marker, which is the item id written as a string by addMarker.
     * Detail and pay requests send it as is, and the name buttons turn it back into an int with
     * Integer.parseInt.
     */
    private String id;
    //0 = 工人  1=工程  2=商家
    private int type, type_id, if_display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Binding must come before the listener calls below, because refreshLayout and every other
        // @BindView field is null until ButterKnife injects them.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        iBaseApi = initApi(IBaseApi.class);

        // A missing extra falls back to 0, the worker list.
        type = getIntent().getIntExtra("type", 0);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }

        // The MapView must get onCreate with the saved state before getMap is called; the
        // lifecycle overrides at the end forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                return false;
            }
        });
        // The chip request and the list request below are both asynchronous, so their responses
        // can arrive in either order.
        getDistance();
        // The adapter is set up before the first list request because that request's success
        // callback calls notifyDataSetChanged on it.
        if (type == 0) {
            initAdapter();
            getWorkerList(true);
        } else if (type == 1) {
            initEngineerAdapter();
            getEngineerList(true);
        } else if (type == 2) {
            setShopAdapter();
            getShopList(true);
        } else if (type == 3) {
            setWuLiuAdapter();
            getWuLiuList(true);
        }
        // Runs after the list request has been issued; it turns on the location layer and sets the
        // marker tap handler that opens the details panel.
        initLocation();
    }

    /**
     * Express list, used when type is 3. Items open ExpressDetailsActivity with the item id.
     */
    private void setWuLiuAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        expressRvAdapter = new ExpressRvAdapter(this, R.layout.item_rv_machine, expressBeans);
        recyclerView.setAdapter(expressRvAdapter);
        expressRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MapActivity.this, ExpressDetailsActivity.class);
                // The extra carries the bean's int id, the same value name4 later parses back from
                // a marker snippet.
                intent.putExtra("id", expressBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getWuLiuList(boolean isLoading) {
        // Unlike the other list requests, this one sends no location, type_id or distance fields,
        // so a distance chip tap here only resets the page and reloads.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit));
        // isLoading is handed to the observer. The first load and chip taps pass true; pull to
        // refresh and load more pass false.
        addObserver(iBaseApi.expressList(builder.build()), new NetworkObserver<ApiResult<List<ExpressBean>>>(isLoading) {
            @Override
            public void onSuccess(ApiResult<List<ExpressBean>> result) {
                // The response is appended, not swapped in. Callers that start again from page 1
                // clear expressBeans before requesting.
                expressBeans.addAll(result.getData());
                expressRvAdapter.notifyDataSetChanged();
                // Markers are drawn for the whole accumulated list, not only this page, which is
                // why every reload path clears the map before requesting. For example, after page
                // 2 with 15 rows per page, 30 markers are drawn on the cleared map.
                for (int i = 0; i < expressBeans.size(); i++) {
                    // A row with an empty latitude or longitude string still shows in the list but
                    // gets no marker.
                    if (!expressBeans.get(i).getLat().isEmpty() && !expressBeans.get(i).getLng().isEmpty()) {
                        LatLng latLng = new LatLng(Double.parseDouble(expressBeans.get(i).getLat()), Double.parseDouble(expressBeans.get(i).getLng()));
                        // The item id goes into the marker snippet, and the marker click handler
                        // reads it back into id.
                        addMarker(latLng, R.drawable.ic_marker_engineer, expressBeans.get(i).getName(), expressBeans.get(i).getId());
                    }
                }
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(this);//定位成功回调信息，设置相关消息
        // This zoom runs after the zoom of 13 set in onCreate, so the map starts at level 12.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The snippet holds whatever id addMarker was given: a card id on worker markers,
                // a hire id on engineer markers, and the item id on shop and express markers.
                id = marker.getSnippet();
                // Uses the same type dispatch as list loading, so the detail request always
                // matches the kind of markers currently on the map.
                if (type == 0) {
                    getWorkerDetails();
                } else if (type == 1) {
                    getEngineerDetails();
                } else if (type == 2) {
                    getShopDetails();
                } else if (type == 3) {
                    getWuliuDetails();
                }
                // Returning false leaves the tap to the map's default marker handling as well.
                return false;
            }
        });
    }

    private void getWuliuDetails() {
        // Express details are requested by id. On success the list is swapped for the details
        // container, and the express section is filled from the response.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.expressDetails(builder.build()), new NetworkObserver<ApiResult<ExpressDetails>>() {
            @Override
            public void onSuccess(ApiResult<ExpressDetails> result) {
                // The list and the details container share the same screen area, so one is hidden
                // when the other is shown; close() reverses this.
                listLl.setVisibility(View.GONE);
                detailsRl.setVisibility(View.VISIBLE);
                wuliuLl.setVisibility(View.VISIBLE);
                initData(result.getData());
            }
        });
    }

    /**
     * Caches phone, coordinates, address and district for pay4 and map4, and keeps if_display so
     * pay4 knows whether to dial or to pay.
     */
    private void initData(ExpressDetails data) {
        name4Tv.setText(data.getName());
        phone = data.getPhone();
        phone4Tv.setText(phone);
        lat = data.getLat();
        lng = data.getLng();
        address = data.getAddress();
        district = data.getDistrict();
        address4Tv.setText(address);
        if_display = data.getIf_display();
        // if_display 1 means contact info is unlocked: the button becomes a dial button and the
        // navigation button is shown. Otherwise the button is a pay button with the red
        // background and the navigation button is hidden.
        if (if_display == 1) {
            map4Tv.setVisibility(View.VISIBLE);
            pay4Tv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
            pay4Tv.setText("拨打电话");
        } else {
            map4Tv.setVisibility(View.GONE);
            pay4Tv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
            pay4Tv.setText("支付查看");
        }
    }

    @OnClick(R.id.tv_name4)
    public void name4() {
        // id came from an int via the marker snippet, so parseInt recovers the number; a snippet
        // "42" opens the details screen for 42.
        Intent intent = new Intent(this, ExpressDetailsActivity.class);
        intent.putExtra("id", Integer.parseInt(id));
        startActivity(intent);
    }

    @OnClick(R.id.tv_pay4)
    public void pay4() {
        // if_display comes from the express details loaded last. A value of 1 opens the dialer
        // with the cached phone; any other value sends a pay request instead.
        if (if_display == 1) {
            // ACTION_DIAL only opens the dialer with the number filled in. The call itself is left
            // for the user to place.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            // The pay request names the item by type 3 and union_id, which is the id of the tapped
            // marker.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", 3 + "")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    // On success the details are fetched again, so the new if_display turns the
                    // button into a dial button and shows the navigation button.
                    getWuliuDetails();
                }

                @Override
                public void onError(Throwable e) {
                    // The base error handling runs first. After that, an error code of 402 opens
                    // the recharge screen.
                    super.onError(e);
                    if (((ResultException) e).getErrCode() == 402) {
                        startActivity(new Intent(MapActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_map4)
    public void map4() {
        goToBaiduMap();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // All four sections are hidden, not just the one showing, so the next details load shows
        // only its own section.
        workerLl.setVisibility(View.GONE);
        engineerLl.setVisibility(View.GONE);
        shopLl.setVisibility(View.GONE);
        wuliuLl.setVisibility(View.GONE);
        detailsRl.setVisibility(View.GONE);
        listLl.setVisibility(View.VISIBLE);
    }

    private void getWorkerDetails() {
        // Worker details are keyed by card_id, the value worker markers carry in their snippet.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("card_id", String.valueOf(id));
        addObserver(iBaseApi.workerDetails(builder.build()), new NetworkObserver<ApiResult<WorkerDetails>>() {
            @Override
            public void onSuccess(ApiResult<WorkerDetails> result) {
                listLl.setVisibility(View.GONE);
                detailsRl.setVisibility(View.VISIBLE);
                workerLl.setVisibility(View.VISIBLE);
                initWorkerData(result.getData());
            }
        });
    }

    private void initWorkerData(WorkerDetails data) {
        // An empty head image path falls back to the bundled default avatar.
        if (data.getHead_img().isEmpty()) {
            Glide.with(this).load(R.drawable.ic_head_default).into(headIv);
        } else {
            Glide.with(this).load(data.getHead_img()).into(headIv);
        }
        nameTv.setText(data.getUser_name());
        // The age text gets the "岁" suffix. Its selected state follows sex == 1, the same test
        // sexIv uses below.
        ageTv.setText(data.getAge() + "岁");
        if (data.getSex() == 1) {
            ageTv.setSelected(true);
        } else {
            ageTv.setSelected(false);
        }
        phone = data.getPhone();
        phoneTv.setText(phone);
        String label = "";
        for (int i = 0; i < data.getWork_label().size(); i++) {
            if (label.isEmpty()) {
                label = data.getWork_label().get(i);
            } else {
                label = label + "，" + data.getWork_label().get(i);
            }
        }
        //授权认证
        if (data.getIf_realname() == 1) {
            realNameIv.setVisibility(View.VISIBLE);
        } else {
            realNameIv.setVisibility(View.GONE);
        }
        //工伤保险
        if (data.getIf_insurance() == 1) {
            insuranceIv.setVisibility(View.VISIBLE);
        } else {
            insuranceIv.setVisibility(View.GONE);
        }
        //技能证书
        if (data.getIf_skillcer() == 1) {
            skillIv.setVisibility(View.VISIBLE);
        } else {
            skillIv.setVisibility(View.GONE);
        }
        if (data.getSex() == 1) {
            sexIv.setSelected(true);
        } else {
            sexIv.setSelected(false);
        }
        // Kept for pay(). Unlike the other sections, the worker section has no navigation button
        // to toggle.
        if_display = data.getIf_display();
        if (if_display == 1) {
            payTv.setText("拨打电话");
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        } else {
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
            payTv.setText("支付查看");
        }
    }

    /**
     * 工人详情
     */
    @OnClick(R.id.tv_title)
    public void workerTitle() {
        Intent intent = new Intent(this, WorkerDetailsActivity.class);
        // Opens the worker details screen with the card id parsed back from the snippet string.
        intent.putExtra("card_id", Integer.parseInt(id));
        startActivity(intent);
    }

    /**
     * 工人打电话/支付
     */
    @OnClick(R.id.tv_pay)
    public void pay() {
        // Same dial-or-pay flow as pay4, but it sends type 1 in the pay request and reloads the
        // worker details on success.
        if (if_display == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", 1 + "")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    getWorkerDetails();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (((ResultException) e).getErrCode() == 402) {
                        startActivity(new Intent(MapActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    private void getEngineerDetails() {
        // Keyed by hire_id, the value engineer markers store as their snippet.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("hire_id", String.valueOf(id));
        addObserver(iBaseApi.engineerDetails(builder.build()), new NetworkObserver<ApiResult<EngineerDetails>>() {
            @Override
            public void onSuccess(ApiResult<EngineerDetails> result) {
                listLl.setVisibility(View.GONE);
                detailsRl.setVisibility(View.VISIBLE);
                engineerLl.setVisibility(View.VISIBLE);
                // The fields are read from the nested detail object, not from the response root.
                setEngineerData(result.getData().getDetail());
            }
        });
    }

    private void setEngineerData(EngineerBean data) {
        nameTv2.setText(data.getTitle());
        timeTv.setText(data.getEnd_time());
        phone = data.getLink_phone();
        phoneTv2.setText(phone);
        lat = data.getLat();
        lng = data.getLng();
        district = data.getDistrict();
        address = data.getAddress();
        // The shown address joins province, city, district and street with no separator, while
        // address alone is kept as the route name for the navigation intent.
        addressTv.setText(data.getProvince() + data.getCity() + data.getDistrict() + address);
        String workerText = "";
        // Builds the needed-workers summary: each child becomes name(count人), joined with 、. For
        // example, children A with 3 and B with 2 give "A(3人)、B(2人)", and no children leave the
        // text empty.
        for (int i = 0; i < data.getChild().size(); i++) {
            if (workerText.isEmpty()) {
                workerText = data.getChild().get(i).getName() + "(" + data.getChild().get(i).getP_number() + "人)";
            } else {
                workerText = workerText + "、" + data.getChild().get(i).getName() + "(" + data.getChild().get(i).getP_number() + "人)";
            }
        }
        workerTv.setText(workerText);
        if_display = data.getIf_display();
        if (if_display == 1) {
            payTv2.setText("拨打电话");
            mapTv.setVisibility(View.VISIBLE);
            payTv2.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
        } else {
            payTv2.setText("支付查看");
            mapTv.setVisibility(View.GONE);
            payTv2.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
        }
    }

    /**
     * 招工详情
     */
    @OnClick(R.id.tv_name2)
    public void name2() {
        Intent intent = new Intent(this, EngineerDetailsActivity.class);
        intent.putExtra("id", Integer.parseInt(id));
        startActivity(intent);
    }

    /**
     * 招工打电话/支付
     */
    @OnClick(R.id.tv_pay2)
    public void pay2() {
        // Same dial-or-pay flow as pay4, but it sends type 2 and reloads the engineer details on
        // success.
        if (if_display == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", 2 + "")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    getEngineerDetails();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (((ResultException) e).getErrCode() == 402) {
                        startActivity(new Intent(MapActivity.this, RechargeActivity.class));
                    }
                }
            });
        }

    }

    @OnClick(R.id.tv_map)
    public void map() {
        goToBaiduMap();
    }

    //跳转百度地图
    private void goToBaiduMap() {
        // Falls back to the Gaode app when the Baidu Map app is missing. Otherwise it sends a
        // driving route request to the cached lat, lng and address.
        if (!isInstalled("com.baidu.BaiduMap")) {
            goToGaodeMap();
        } else {
            Intent intent = new Intent();
            // The cached coordinates are passed unchanged here, while goToGaodeMap converts them
            // from the Baidu type first.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + address + "&mode=driving&src=" + getPackageName()));
            startActivity(intent);
        }
    }

    //跳转高德地图
    private void goToGaodeMap() {
        // When neither app is installed, only a toast is shown and nothing is launched.
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装百度或高德地图客户端");
        } else {
            // Treats the cached point as a Baidu coordinate and converts it to AMap's coordinate
            // system before the navigation URI is built.
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(new LatLng(lat, lng));
            LatLng desLatLng = converter.convert();
            StringBuffer stringBuffer = new StringBuffer()
                    .append("androidamap://navi?sourceApplication=")
                    .append("amap")
                    .append("&lat=").append(desLatLng.latitude)
                    .append("&lon=").append(desLatLng.longitude)
                    .append("&keywords=" + district)
                    .append("&dev=").append(0)
                    .append("&style=").append(0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            // setPackage sends the intent straight to the Gaode app, so no app chooser appears.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
    }

    /**
     * Compares each installed package's name with the given name and returns true on the first
     * exact match.
     */
    private boolean isInstalled(String packageName) {
        PackageManager manager = getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        // A null package list is treated as not installed.
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo info = pkgList.get(i);
                if (info.packageName.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    private void getShopDetails() {
        // Shop details are requested by id, and the shown fields are read from the response's
        // getDetail().
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.shopDetails(builder.build()), new NetworkObserver<ApiResult<ShopDetails>>() {
            @Override
            public void onSuccess(ApiResult<ShopDetails> result) {
                listLl.setVisibility(View.GONE);
                detailsRl.setVisibility(View.VISIBLE);
                shopLl.setVisibility(View.VISIBLE);
                initShopData(result.getData().getDetail());
            }
        });
    }

    private void initShopData(ShopDetails.DetailBean data) {
        nameTv3.setText(data.getShop_name());
        phone = data.getPhone();
        phoneTv3.setText(phone);
        lat = data.getLat();
        lng = data.getLng();
        address = data.getFull_address();
        // A shop has no district of its own; Gaode searches its full address.
        district = address;
        address4Tv.setText(address);
        if_display = data.getIf_display();
        // Same toggle as the other sections: 1 shows navigation and turns the button into a dial
        // button, anything else shows the pay button.
        if (if_display == 1) {
            mapTv3.setVisibility(View.VISIBLE);
            payTv3.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_15));
            payTv3.setText("拨打电话");
        } else {
            mapTv3.setVisibility(View.GONE);
            payTv3.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_24));
            payTv3.setText("支付查看");
        }
    }

    @OnClick(R.id.tv_name3)
    public void name3() {
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        // Opens the shop details screen with the id parsed back from the snippet string.
        intent.putExtra("id", Integer.parseInt(id));
        startActivity(intent);
    }

    @OnClick(R.id.tv_pay3)
    public void pay3() {
        // Same dial-or-pay flow as the other sections, but it sends type 3 and reloads the shop
        // details on success.
        if (if_display == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("type", 3 + "")
                    .addFormDataPart("union_id", String.valueOf(id));
            addObserver(iBaseApi.payCheck(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    getShopDetails();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (((ResultException) e).getErrCode() == 402) {
                        startActivity(new Intent(MapActivity.this, RechargeActivity.class));
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_map3)
    public void map3() {
        goToBaiduMap();
    }

    private void getEngineerList(boolean isLoading) {
        // Sends the position stored in Constant together with the paging fields, the distance chip
        // id and type_id.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("location", String.valueOf(Constant.location))
                .addFormDataPart("type_id", String.valueOf(type_id))
                .addFormDataPart("distance", String.valueOf(distance));
        addObserver(iBaseApi.engineerMapList(builder.build()), new NetworkObserver<ApiResult<EngineerListData>>(isLoading) {
            @Override
            public void onSuccess(ApiResult<EngineerListData> result) {
                // Engineer rows come from the response's getEngineer() and are appended to the
                // current list.
                engineerBeans.addAll(result.getData().getEngineer());
                engineerRvAdapter.notifyDataSetChanged();
                for (int i = 0; i < engineerBeans.size(); i++) {
                    // Engineer coordinates come from the address_lat and address_lng strings, and
                    // rows without both get no marker.
                    if (!engineerBeans.get(i).getAddress_lat().isEmpty() && !engineerBeans.get(i).getAddress_lng().isEmpty()) {
                        LatLng latLng = new LatLng(Double.parseDouble(engineerBeans.get(i).getAddress_lat()), Double.parseDouble(engineerBeans.get(i).getAddress_lng()));
                        // hire_id becomes the snippet, which matches the key getEngineerDetails
                        // sends.
                        addMarker(latLng, R.drawable.ic_marker_engineer, engineerBeans.get(i).getTitle(), engineerBeans.get(i).getHire_id());
                    }
                }
            }
        });
    }

    /**
     * 标记地图坐标
     */
    private void addMarker(LatLng position, int resId, String title, int id) {
        // The id is stored as the snippet string, so 42 becomes "42", and the marker click handler
        // reads it back into the id field.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.snippet(id + "");
        markerOptions.position(position);
        markerOptions.title(title);
        markerOptions.draggable(false);
        // Each caller passes the same engineer marker drawable, so all listing kinds share one
        // icon.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));//默认可以不设置直接就是图标封装样式
        markerOptions.setFlat(false);
        aMap.addMarker(markerOptions);
    }

    /**
     * 获取距离列表
     */
    private void getDistance() {
        // Requested once from onCreate. The chip row is built only when this request succeeds.
        addObserver(iBaseApi.distanceList(), new NetworkObserver<ApiResult<List<DistanceBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<DistanceBean>> result) {
                setDistanceAdapter(result.getData());
            }
        });
    }

    private void setDistanceAdapter(List<DistanceBean> data) {
        // The chips are laid out in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        distanceRv.setLayoutManager(layoutManager);
        MapDistanceRvAdapter distanceRvAdapter = new MapDistanceRvAdapter(this, R.layout.item_rv_map_distance, data);
        distanceRv.setAdapter(distanceRvAdapter);
        distanceRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: every chip is unchecked and then the tapped one is checked,
                // before the adapter is refreshed below.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                // The chosen chip's id becomes the distance sent with list requests, from page 1.
                distance = String.valueOf(data.get(position).getId());
                page = 1;
                // The map is cleared and the list emptied before reloading, so markers and rows
                // only reflect the new filter.
                aMap.clear();
                distanceRvAdapter.notifyDataSetChanged();
                // Each branch clears its bean list first, so the reload starts at page 1 with no
                // stale rows.
                if (type == 0) {
                    workerBeans.clear();
                    getWorkerList(true);
                } else if (type == 1) {
                    engineerBeans.clear();
                    getEngineerList(true);
                } else if (type == 2) {
                    shopBeans.clear();
                    getShopList(true);
                } else if (type == 3) {
                    expressBeans.clear();
                    getWuLiuList(true);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 获取工人列表
     */
    private void getWorkerList(boolean isLoading) {
        // Worker list request. It sends the same fields as the shop request, with no type_id.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("location", String.valueOf(Constant.location))
                .addFormDataPart("distance", String.valueOf(distance));
        addObserver(iBaseApi.workerMapList(builder.build()), new NetworkObserver<ApiResult<WorkerListData>>(isLoading) {
            @Override
            public void onSuccess(final ApiResult<WorkerListData> result) {
                // Worker rows come from getList(). Their card_id becomes the marker snippet that
                // getWorkerDetails sends.
                workerBeans.addAll(result.getData().getList());
                workerRvAdapter.notifyDataSetChanged();
                for (int i = 0; i < workerBeans.size(); i++) {
                    if (!workerBeans.get(i).getLat().isEmpty() && !workerBeans.get(i).getLng().isEmpty()) {
                        LatLng latLng = new LatLng(Double.parseDouble(workerBeans.get(i).getLat()), Double.parseDouble(workerBeans.get(i).getLng()));
                        addMarker(latLng, R.drawable.ic_marker_engineer, workerBeans.get(i).getUser_name(), workerBeans.get(i).getCard_id());
                    }
                }
            }
        });
    }

    //获取商家列表
    private void getShopList(boolean isLoading) {
        // Shop list request with the same location, paging and distance fields as the worker
        // request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("lng", String.valueOf(Constant.lng))
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(limit))
                .addFormDataPart("location", String.valueOf(Constant.location))
                .addFormDataPart("distance", String.valueOf(distance));
        addObserver(iBaseApi.shopMapList(builder.build()), new NetworkObserver<ApiResult<ShopListData>>(isLoading) {
            @Override
            public void onSuccess(ApiResult<ShopListData> result) {
                shopBeans.addAll(result.getData().getList());
                shopRvAdapter.notifyDataSetChanged();
                for (int i = 0; i < shopBeans.size(); i++) {
                    if (!shopBeans.get(i).getAddress_lat().isEmpty() && !shopBeans.get(i).getAddress_lng().isEmpty()) {
                        // Shop coordinates are parsed from the address_lat and address_lng
                        // strings; the shop id becomes the snippet that getShopDetails sends.
                        LatLng latLng = new LatLng(Double.parseDouble(shopBeans.get(i).getAddress_lat()), Double.parseDouble(shopBeans.get(i).getAddress_lng()));
                        addMarker(latLng, R.drawable.ic_marker_engineer, shopBeans.get(i).getShop_name(), shopBeans.get(i).getId());
                    }
                }
            }
        });
    }

    private void setShopAdapter() {
        // Shops are shown in a two-column staggered grid, while the other types use a
        // single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        shopRvAdapter = new ShopRvAdapter(this, R.layout.item_rv_shop, shopBeans);
        recyclerView.setAdapter(shopRvAdapter);
        shopRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MapActivity.this, ShopDetailsActivity.class);
                intent.putExtra("id", shopBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initEngineerAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        engineerRvAdapter = new EngineerRvAdapter(this, R.layout.item_rv_engineer, engineerBeans);
        recyclerView.setAdapter(engineerRvAdapter);
        engineerRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MapActivity.this, EngineerDetailsActivity.class);
                intent.putExtra("id", engineerBeans.get(position).getHire_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        workerRvAdapter = new WorkerRvAdapter(this, R.layout.item_rv_worker, workerBeans);
        recyclerView.setAdapter(workerRvAdapter);
        workerRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MapActivity.this, WorkerDetailsActivity.class);
                // The list and the markers both use card_id, so the details screen gets the same
                // key either way.
                intent.putExtra("card_id", workerBeans.get(position).getCard_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh starts over: page 1, no distance filter, an empty map and an empty list
        // before the request.
        page = 1;
        distance = "";
        aMap.clear();
        if (type == 0) {
            workerBeans.clear();
            getWorkerList(false);
        } else if (type == 1) {
            engineerBeans.clear();
            getEngineerList(false);
        } else if (type == 2) {
            shopBeans.clear();
            getShopList(false);
        } else if (type == 3) {
            expressBeans.clear();
            getWuLiuList(false);
        }
        // finishRefresh is called right after the request is issued, so the indicator closes
        // without waiting for the response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page, for example from 1 to 2. The bean lists are kept so the response
        // appends, and the map is cleared because the success callback redraws markers for the
        // whole list.
        page++;
        aMap.clear();
        if (type == 0) {
            getWorkerList(false);
        } else if (type == 1) {
            getEngineerList(false);
        } else if (type == 2) {
            getShopList(false);
        } else if (type == 3) {
            getWuLiuList(false);
        }
        // As in onRefresh, the load-more indicator closes as soon as the request is issued.
        refreshLayout.finishLoadMore();
    }


    @Override
    protected void onDestroy() {
        // The MapView is handed each activity lifecycle callback, as the map SDK needs, and
        // releases its resources in onDestroy.
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering along with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses map rendering along with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its state into the same bundle that onCreate later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMyLocationChange(Location location) {

    }
}
