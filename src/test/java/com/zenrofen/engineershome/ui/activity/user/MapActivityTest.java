package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.zenrofen.engineershome.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * AMap draws nothing here, so no camera move ends by itself, and its geocoding is online: the test
 * hands a camera stop and its geocode result to the listeners that the picker registered, as AMap
 * would. (Robolectric shadows of AMap would need a sandbox of their own, and with it a second
 * stand-in server on the same port; so the listeners are read where the pinned jars keep them.)
 */
public class MapActivityTest extends FormTest {

    @Test
    public void turnsTheCameraStopIntoTheFormsAddress() throws Exception {
        member();
        CompanyInActivity form = open(CompanyInActivity.class);
        click(form, R.id.ic_map);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();

        cameraListener(map).onCameraChangeFinish(new CameraPosition(new LatLng(23.1291, 113.3245), 15, 0, 0));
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
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(23.1291, 113.3245), 200, GeocodeSearch.AMAP);
        geocodeListener(map).onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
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

    /** 3dmap 8.0.0: AMap.mapDelegate keeps its listeners in an AmapDelegateListenerManager (field v). */
    private static AMap.OnCameraChangeListener cameraListener(MapActivity map) throws Exception {
        Object delegate = field(AMap.class, "mapDelegate").get(map.aMap);
        Object manager = field(delegate.getClass(), "v").get(delegate);
        List<?> listeners = (List<?>) manager.getClass().getMethod("a", int.class)
                .invoke(manager, AMap.OnCameraChangeListener.class.hashCode());
        return (AMap.OnCameraChangeListener) listeners.get(0);
    }

    /** search 7.9.0: GeocodeSearch.a is its GeocodeSearchCore, whose field b is the listener. */
    private static GeocodeSearch.OnGeocodeSearchListener geocodeListener(MapActivity map) throws Exception {
        Object search = field(MapActivity.class, "geocoderSearch").get(map);
        Object core = field(GeocodeSearch.class, "a").get(search);
        return (GeocodeSearch.OnGeocodeSearchListener) field(core.getClass(), "b").get(core);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
