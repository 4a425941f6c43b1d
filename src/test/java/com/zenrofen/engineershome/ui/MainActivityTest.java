package com.zenrofen.engineershome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.fragment.EngineerFragment;
import com.zenrofen.engineershome.ui.fragment.ShopFragment;
import com.zenrofen.engineershome.ui.fragment.UserFragment;
import com.zenrofen.engineershome.ui.fragment.WorkerFragment;
import com.zenrofen.engineershome.utils.Constant;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class MainActivityTest extends AppTest {
    @Test
    public void startsWithFiveTabsAndSwitches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_main_tab1)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_main_tab1).isSelected());
        int[] tabs = {R.id.tv_main_tab2, R.id.tv_main_tab3, R.id.tv_main_tab4, R.id.tv_main_tab5};
        Class<?>[] shown = {ShopFragment.class, EngineerFragment.class, WorkerFragment.class, UserFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertTrue(activity.findViewById(tabs[i]).isSelected());
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            Fragment last = fragments.get(fragments.size() - 1);
            assertEquals(shown[i], last.getClass());
            assertTrue(last.isVisible());
        }
    }

    /** The platform's geocoder, answering as it would for Beijing. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void locatesTheUserAndHisCity() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.92);
        location.setLongitude(116.44);
        location.setTime(1);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);

        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(39.92, Constant.lat, 1e-6);
        assertEquals("北京", Constant.city);
        assertEquals("北京", Constant.location);
    }
}
