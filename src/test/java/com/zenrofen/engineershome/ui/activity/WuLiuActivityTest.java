/*
 * Tests the logistics list WuLiuActivity and its ExpressDetailsActivity. The list is checked for a
 * two-column grid, its banner, and a refresh that clears the rows. A search narrows it to one
 * entry whose tap starts the details with id 602, and the map entry starts MapActivity with type
 * 3. As a member, the details test opens photos in ImageActivity, unlocks and shows the call
 * popup, then navigates. With no map app known it shows a toast; once the com.baidu.BaiduMap
 * package is registered, it starts a baidumap direction URI.
 */
package com.zenrofen.engineershome.ui.activity;

import static com.zenrofen.engineershome.ui.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WuLiuActivityTest extends AppTest {

    /** Two columns, banner, search, the map entry; an entry opens its details. */
    @Test
    public void listsSearchesAndOpens() {
        WuLiuActivity activity = Robolectric.buildActivity(WuLiuActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        View root = activity.getWindow().getDecorView();
        // This call lays the list out so rows exist on screen; the empty result after refresh then
        // shows they were removed.
        rows(root, R.id.recycler_view, R.id.tv_name);
        // No idle() follows the refresh, so the row count is read before the reload returns.
        activity.onRefresh(activity.refreshLayout);
        assertEquals(0, rows(root, R.id.recycler_view, R.id.tv_name).size()); // no stale row to tap
        activity.searchEdit.setText("沪"); // typed on before the first letter's answer
        // Only the full query's answer may stand, which leaves one entry.
        activity.searchEdit.setText("沪达");
        idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(602, details.getIntExtra("id", 0));
        // map() is called directly rather than through a click on its view.
        activity.map();
        idle();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(3, map.getIntExtra("type", 0));
    }

    /** Details: full-screen photos, unlock and call, navigation by the installed map app. */
    @Test
    public void detailsUnlockCallNavigateAndPhotos() throws Exception {
        grantMembership(login("13900000001").getUser_id(), 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressDetailsActivity.class).putExtra("id", 601);
        ExpressDetailsActivity activity = Robolectric.buildActivity(ExpressDetailsActivity.class, intent).setup().get();
        idle();
        assertEquals("京通物流专线", activity.nameTv.getText().toString());
        // Clicking grid position 0 starts ImageActivity with an img list that holds the entry's
        // single photo.
        activity.gridView.performItemClick(null, 0, 0);
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getStringArrayListExtra("img").size());

        // The first pay() unlocks and turns the label to the call text; the second shows the call
        // popup with the number.
        activity.pay();
        idle();
        assertEquals("拨打电话", activity.payTv.getText().toString());
        activity.pay();
        idle();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("13900000007", ((TextView) call.getContentView().findViewById(R.id.tv_phone)).getText().toString());
        call.dismiss();

        assertEquals(View.VISIBLE, activity.mapTv.getVisibility());
        activity.map();
        // With no map package known to the package manager, map() only shows the install prompt.
        assertEquals("请先安装百度或高德地图客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package through the package manager shadow lets the next map() find it
        // and start a baidumap URI.
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        idle();
        activity.map();
        idle();
        String uri = shadowOf(activity).getNextStartedActivity().getData().toString();
        // The destination carries the entry's latitude and longitude, followed by a name part.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:39.8535,116.2838|name:"));
    }
}
