/*
 * Checks MapActivity's list and markers for each kind, and the panel that a tapped marker opens.
 * markers() and tap() reach the map library's internal fields by reflection through field(). They
 * read the overlay layer's map and the delegate's listener registry. Each open() fixes the
 * location in Constant before building the activity, so the nearest-first order and the 10km
 * filter always measure from the same point. The second test moves one user from no membership to
 * a 30-day grant between the job map and the worker map.
 */
package com.zenrofen.engineershome.ui.activity;

import static com.zenrofen.engineershome.ui.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MapActivityTest extends AppTest {

    /** Opens the map of one kind as its callers do: 0 workers, 1 engineering jobs, 2 shops, 3 logistics. */
    private static MapActivity open(int type) {
        Constant.lat = 39.9219; // 朝阳区, Beijing
        Constant.lng = 116.4436;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("type", type);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        idle();
        return map;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, not its superclasses, so
        // each name must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The entries' markers by title; AMap 3D 8.0.0 keeps them in its overlay layer's map "h". */
    private static Map<String, Marker> markers(MapActivity map) throws Exception {
        Object layer = ((IAMapDelegate) field(map.mMapView.getMap(), "mapDelegate")).getGlOverlayLayer();
        Map<String, Marker> markers = new HashMap<>();
        for (Object overlay : ((Map<?, ?>) field(layer, "h")).values()) {
            if (overlay instanceof Marker && ((Marker) overlay).getSnippet() != null) { // not the user's position
                // Markers are keyed by title, so two entries with the same title would leave only
                // one in the map.
                markers.put(((Marker) overlay).getTitle(), (Marker) overlay);
            }
        }
        return markers;
    }

    /** Hands a tap on the marker to the listener the activity set, where AMap keeps it ("v", by the listener's type). */
    private static void tap(MapActivity map, String title) throws Exception {
        Object listeners = field(field(map.mMapView.getMap(), "mapDelegate"), "v");
        // The listener list is fetched with the listener interface's hashCode as the key, and the
        // first element receives the tap.
        List<?> set = (List<?>) listeners.getClass().getMethod("a", int.class)
                .invoke(listeners, AMap.OnMarkerClickListener.class.hashCode());
        ((AMap.OnMarkerClickListener) set.get(0)).onMarkerClick(markers(map).get(title));
        idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsAndMarksEachKindNearbyNarrowedByDistance() throws Exception {
        // Job rows show their title in tv_title; the other three kinds use tv_name, so the id is
        // chosen by type.
        int[] rowText = {R.id.tv_name, R.id.tv_title, R.id.tv_name, R.id.tv_name};
        List<List<String>> nearestFirst = Arrays.asList(Arrays.asList("张师傅", "李师傅", "赵师傅", "王师傅"),
                Arrays.asList("朝阳区办公楼水电改造", "海淀小区外墙粉刷", "浦东厂房钢结构焊接"),
                Arrays.asList("京城五金机电", "海淀电线电缆批发", "徐汇劳保用品店", "浦东建材城"),
                Arrays.asList("京通物流专线", "沪达货运"));
        for (int type = 0; type < 4; type++) {
            MapActivity map = open(type);
            View root = map.getWindow().getDecorView();
            assertEquals(nearestFirst.get(type), rows(root, R.id.recycler_view, rowText[type]));
            // Marker titles are compared as a set because the overlay map has no order.
            assertEquals(new HashSet<>(nearestFirst.get(type)), markers(map).keySet());
            map.onRefresh(map.refreshLayout);
            idle();
            map.onLoadMore(map.refreshLayout); // one page holds all: the second adds nothing
            idle();
            assertEquals(nearestFirst.get(type), rows(root, R.id.recycler_view, rowText[type]));
            assertEquals(new HashSet<>(nearestFirst.get(type)), markers(map).keySet());
            // a distance starts again at page 1; logistics are listed without one
            rows(root, R.id.recycler_view_distance, R.id.text);
            ((RecyclerView) map.findViewById(R.id.recycler_view_distance)).getChildAt(4).performClick(); // 10km
            idle();
            // For kinds 0 to 2, only the nearest entry lies within 10km. For logistics, the whole
            // list is expected unchanged.
            List<String> near = type < 3 ? Collections.singletonList(nearestFirst.get(type).get(0)) : nearestFirst.get(type);
            assertEquals(near, rows(root, R.id.recycler_view, rowText[type]));
            assertEquals(new HashSet<>(near), markers(map).keySet());
        }
    }

    @Test
    public void aMarkersPanelUnlocksCallsAndOpensDetails() throws Exception {
        int user = login("13800000000").getUser_id();
        MapActivity jobs = open(1);
        tap(jobs, "海淀小区外墙粉刷");
        // Tapping the marker fills the job panel, whose title field must show the tapped job.
        assertEquals("海淀小区外墙粉刷", ((TextView) jobs.findViewById(R.id.tv_name2)).getText().toString());
        jobs.findViewById(R.id.tv_pay2).performClick(); // no membership: 402
        idle();
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());

        grantMembership(user, 30);
        MapActivity workers = open(0);
        tap(workers, "张师傅");
        assertEquals(View.VISIBLE, workers.findViewById(R.id.ll_worker).getVisibility());
        // The first click unlocks and relabels the button, and the second starts a dial intent
        // with the worker's number.
        workers.payTv.performClick();
        idle();
        assertEquals("拨打电话", workers.payTv.getText().toString());
        workers.payTv.performClick();
        idle();
        assertEquals("tel:13900000001", nextStarted().getDataString());
        // The worker panel's title opens details with card id 301 in "card_id".
        workers.findViewById(R.id.rl_worker_title).performClick();
        idle();
        assertEquals(301, nextStarted().getIntExtra("card_id", 0)); // WorkerDetailsActivity
        tap(workers, "李师傅"); // still locked, and not verified: nothing of 张师傅's panel stays
        assertEquals("支付查看", workers.payTv.getText().toString());
        assertEquals(View.GONE, workers.realNameIv.getVisibility());

        MapActivity shops = open(2);
        tap(shops, "京城五金机电");
        // The address must end with the shop's street, and isShown() requires the shop panel
        // holding it to be visible.
        assertTrue(((TextView) shops.findViewById(R.id.tv_address4)).getText().toString().endsWith("建国路88号"));
        assertTrue(shops.findViewById(R.id.tv_address4).isShown()); // in the shop panel

        MapActivity logistics = open(3);
        tap(logistics, "京通物流专线");
        // The logistics panel's name field opens ExpressDetailsActivity.
        logistics.name4Tv.performClick();
        idle();
        assertEquals(ExpressDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // rows() runs before the first row is clicked, as with the distance list, so the row
        // exists to click.
        rows(logistics.getWindow().getDecorView(), R.id.recycler_view, R.id.tv_name);
        ((RecyclerView) logistics.findViewById(R.id.recycler_view)).getChildAt(0).performClick(); // the mended row
        Intent row = nextStarted();
        assertEquals(ExpressDetailsActivity.class.getName(), row.getComponent().getClassName());
        // The first logistics row is expected to open details with id 601.
        assertEquals(601, row.getIntExtra("id", 0));
    }
}
