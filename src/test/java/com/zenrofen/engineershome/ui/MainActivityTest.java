/*
 * Drives MainActivity under Robolectric through its bottom tabs and through the location shown in
 * its home header. The first test clicks tabs two to five in order. After each click and an
 * idle(), it checks that the clicked tab is selected and that the newest fragment the support
 * manager holds is the expected visible class. The second test runs with BeijingGeocoder as a
 * shadow after locateInBeijing(). It reads the coordinates and city that setup stored in Constant,
 * then checks that the first home icon switches to the shop tab.
 */
package com.zenrofen.engineershome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.fragment.EngineerFragment;
import com.zenrofen.engineershome.ui.fragment.ShopFragment;
import com.zenrofen.engineershome.ui.fragment.UserFragment;
import com.zenrofen.engineershome.ui.fragment.WorkerFragment;
import com.zenrofen.engineershome.utils.Constant;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class MainActivityTest extends AppTest {
    @Test
    public void startsWithFiveTabsAndSwitches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle() lets the work queued during setup finish before the first tab's state is read;
        // every click below is followed by idle() for the same reason.
        idle();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_main_tab1)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_main_tab1).isSelected());
        int[] tabs = {R.id.tv_main_tab2, R.id.tv_main_tab3, R.id.tv_main_tab4, R.id.tv_main_tab5};
        Class<?>[] shown = {ShopFragment.class, EngineerFragment.class, WorkerFragment.class, UserFragment.class};
        // tabs[i] and shown[i] are paired by index, so the two arrays must list the tabs in the
        // same order.
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertTrue(activity.findViewById(tabs[i]).isSelected());
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // The last fragment in the manager's list is taken to be the one the click just
            // showed.
            Fragment last = fragments.get(fragments.size() - 1);
            assertEquals(shown[i], last.getClass());
            assertTrue(last.isVisible());
        }
    }

    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void locatesTheUserAndOpensTheZonesOnTheShopTab() {
        locateInBeijing();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Latitude is a double, so it is compared within 1e-6 rather than exactly.
        assertEquals(39.92, Constant.lat, 1e-6);
        assertEquals("北京市", Constant.location);
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        activity.findViewById(R.id.iv_home1).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.tv_main_tab2).isSelected());
        // After the icon click, index 1 of the fragment list is expected to hold the shop tab's
        // fragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof ShopFragment);
    }
}
