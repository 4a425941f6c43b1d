/*
 * Lets the user pick an address by moving an AMap map. The map shows the device location. Each
 * time the camera stops, the centre point is reverse-geocoded within 200 metres, and the result
 * fills the address fields and resultTv. confirm() returns those fields and the centre coordinates
 * to the caller with result code 1002. The overrides pass the activity lifecycle calls (create,
 * resume, pause, save state, destroy) on to the MapView after the superclass call.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;

public class MapActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * This is set once in onCreate from the MapView. initLocation uses it, so it must be set
     * before initLocation is called.
     */
    AMap aMap = null;
    private GeocodeSearch geocoderSearch;
    /**
     * province starts as "" so confirm() does nothing until a reverse-geocode result arrives; the
     * other parts start null. roads is filled but is never shown or returned.
     */
    private String city, province = "", district, township, neighborhood, roads, number, street;//详细地址
    /**
     * This is set, with the address fields, to the point that the arrived geocode result was asked
     * for. So latLng is non-null whenever province has been filled, and matches the address.
     */
    private LatLng latLng;//中心点坐标

    @BindView(R.id.tv_result)
    TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_user);
        ButterKnife.bind(this);
        initBar();
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        initLocation();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // An empty province means no address has arrived yet. The click is then ignored with no
        // message.
        if (!province.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("district", district);
            intent.putExtra("town", township);
            intent.putExtra("street", street);
            intent.putExtra("neighborhood", neighborhood);
            intent.putExtra("number", number);
            intent.putExtra("lat", latLng.latitude);
            intent.putExtra("lng", latLng.longitude);
            // The caller receives result code 1002, with each address part under its own key and
            // lat and lng as doubles.
            setResult(1002, intent);
            finish();
        }
    }


    /**
     * 初始化定位函数
     */
    private void initLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // The location dot updates every 2000 ms.
        myLocationStyle.interval(2000);


        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示

        aMap.getUiSettings().setCompassEnabled(true);//设置指南针是否显示

        // 默认是false，设置完之后马上可以定位
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(this);//定位监听回调

        // The initial zoom level is 12.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));//设置缩放比例

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // rCode is not checked, so any non-null result is shown.
                if (result != null) {
                    resultTv.setVisibility(View.VISIBLE);
                    province = result.getRegeocodeAddress().getProvince();
                    city = result.getRegeocodeAddress().getCity();
                    district = result.getRegeocodeAddress().getDistrict();
                    township = result.getRegeocodeAddress().getTownship();
                    neighborhood = result.getRegeocodeAddress().getNeighborhood();
                    LatLonPoint point = result.getRegeocodeQuery().getPoint();
                    latLng = new LatLng(point.getLatitude(), point.getLongitude());
                    List<RegeocodeRoad> roadList = result.getRegeocodeAddress().getRoads();
                    // This takes the first road's name, or "" when the list is empty, so get(0) is
                    // never called on an empty list.
                    roads = roadList.isEmpty() ? "" : roadList.get(0).getName();
                    number = result.getRegeocodeAddress().getStreetNumber().getNumber();
                    street = result.getRegeocodeAddress().getStreetNumber().getStreet();

                    String address = "";
                    // This picks the most specific address available. With a neighbourhood, it
                    // uses street plus neighbourhood. Otherwise, with a street, it uses street
                    // plus number. Otherwise it uses township. For example, an empty neighbourhood
                    // with street "X Road" and number "5" gives province+city+district+"X Road5".
                    if (!neighborhood.isEmpty()) {
                        address = province + city + district + street + neighborhood;
                    } else if (!street.isEmpty()) {
                        address = province + city + district + street + number;
                    } else {
                        address = province + city + district + township;
                    }

                    resultTv.setText(address);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }

        });
        // Only the finish callback does work, so a geocode runs once per pan or zoom and not all
        // the time while dragging.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                // The call is asynchronous. The result arrives later in onRegeocodeSearched, which
                // overwrites all the address fields and latLng.
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
    }


    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location.getLongitude() == 0.0) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity's own teardown has run.
        mMapView.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 保存地图状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This lets the MapView write its state into the bundle that onCreate later passes back to
        // it.
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }
}
