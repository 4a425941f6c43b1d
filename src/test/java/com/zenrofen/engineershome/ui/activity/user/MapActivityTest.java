package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.zenrofen.engineershome.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * AMap draws nothing here, so no camera move ends by itself, and its geocoding is online. The two
 * shadows only keep the listeners that the picker registers (and the query it asks), so that the
 * test can hand them a camera stop and its geocode result, as AMap would.
 */
@Config(shadows = {MapActivityTest.AMapListeners.class, MapActivityTest.Geocoder.class})
public class MapActivityTest extends FormTest {

    @Implements(AMap.class)
    public static class AMapListeners {
        static AMap.OnCameraChangeListener camera;

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            camera = listener;
        }
    }

    @Implements(GeocodeSearch.class)
    public static class Geocoder {
        static GeocodeSearch.OnGeocodeSearchListener listener;
        static RegeocodeQuery query;

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener l) {
            listener = l;
        }

        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery q) {
            query = q;
        }
    }

    @Test
    public void turnsTheCameraStopIntoTheFormsAddress() throws Exception {
        member();
        CompanyInActivity form = open(CompanyInActivity.class);
        click(form, R.id.ic_map);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();

        AMapListeners.camera.onCameraChangeFinish(new CameraPosition(new LatLng(23.1291, 113.3245), 15, 0, 0));
        assertEquals(23.1291, Geocoder.query.getPoint().getLatitude(), 1e-9);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince("广东省");
        address.setCity("广州市");
        address.setDistrict("天河区");
        address.setTownship("林和街道");
        address.setNeighborhood("");
        address.setRoads(new ArrayList<>());
        StreetNumber number = new StreetNumber();
        number.setStreet("天河路");
        number.setNumber("208号");
        address.setStreetNumber(number);
        Geocoder.listener.onRegeocodeSearched(new RegeocodeResult(Geocoder.query, address), 1000);
        assertEquals(View.VISIBLE, map.resultTv.getVisibility());
        assertEquals("广东省广州市天河区天河路208号", text(map.resultTv));

        click(map, R.id.tv_confirm);
        assertEquals(1002, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(23.1291, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(113.3245, result.getDoubleExtra("lng", 0), 1e-9);
        shadowOf(form).receiveResult(started.intent, 1002, result);
        assertEquals("广东省广州市天河区", text(form.addressTv));
        assertEquals("天河路208号", text(form.addressEdit));
    }
}
