/*
 * Hosts five tabs in one container. showTab hides the current fragment and shows or adds the
 * chosen one, creating each on first use and keeping it in fragments. Tab 0 gets this activity as
 * its location listener; after the first onPostResume the activity reads the device location,
 * stores coordinates and city in Constant fields and tells the home fragment to refresh. getShop
 * routes from the home page to the shop tab with a given type.
 */
package com.zenrofen.engineershome.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.fragment.EngineerFragment;
import com.zenrofen.engineershome.ui.fragment.HomeFragment;
import com.zenrofen.engineershome.ui.fragment.ShopFragment;
import com.zenrofen.engineershome.ui.fragment.UserFragment;
import com.zenrofen.engineershome.ui.fragment.WorkerFragment;
import com.zenrofen.engineershome.utils.Constant;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 启动页：底部五个标签，各显示自己的页面；负责定位
 */
public class MainActivity extends BaseActivity implements HomeFragment.OnLocationListener {

    private final int[] tabIds = {R.id.tv_main_tab1, R.id.tv_main_tab2, R.id.tv_main_tab3,
            R.id.tv_main_tab4, R.id.tv_main_tab5};
    /**
     * Indexed like tabIds; a null slot means that tab's fragment has not been created yet.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;
    private boolean located;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            // Copy of i, because the anonymous listener can only capture an effectively final
            // variable.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Creates and adds the home fragment; setLocation later casts fragments[0] to
        // HomeFragment.
        showTab(0);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // 首页此时已建好视图并读到登录的用户；只在启动时定位一次
        if (!located) {
            // Set before the call, so a later resume, such as after the permission dialog, does
            // not start a second run; the permission result calls startLocation itself.
            located = true;
            startLocation();
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                HomeFragment home = HomeFragment.newInstance();
                home.setOnLocationListener(this);
                return home;
            case 1:
                // The shop tab opened from the tab bar starts with type 0; getShop can create it
                // with another type instead.
                return ShopFragment.newInstance(0);
            case 2:
                return EngineerFragment.newInstance();
            case 3:
                return WorkerFragment.newInstance();
            case 4:
                return UserFragment.newInstance();
            default:
                return null;
        }
    }

    void showTab(int index) {
        // Reselecting the current tab does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
        }
        // A fragment already added is only shown; a new one is added to fl_content, which also
        // makes it visible.
        if (fragments[index] != null && fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else if (fragments[index] != null) {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after state has been saved, at
        // the cost of losing this change if the activity is restored.
        transaction.commitAllowingStateLoss();
        // Only the chosen tab is marked selected, so each tab view can style itself from its
        // selected state.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }

    /**
     * 首页的两个专区入口：切到店铺标签并显示该专区
     */
    @Override
    public void getShop(int type) {
        // Example: a first call with type 2 creates ShopFragment.newInstance(2); a later call with
        // type 3 calls getData(3) on that same fragment, and both then show tab 1.
        if (fragments[1] == null) {
            fragments[1] = ShopFragment.newInstance(type);
        } else {
            ((ShopFragment) fragments[1]).getData(type);
        }
        showTab(1);
    }

    @Override
    public void startLocation() {
        // Without fine location permission it asks for both permissions with request code 1 and
        // stops; onRequestPermissionsResult calls back in if the first is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        // Of the enabled providers, keeps the cached fix with the newest time and skips any
        // provider with no fix. Example: fixes with times 100 and 250 leave best at the one with
        // 250.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            setLocation(best);
        } else if (!manager.getProviders(true).isEmpty()) {
            manager.requestSingleUpdate(manager.getProviders(true).get(0), new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    setLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, null);
        }
    }

    private void setLocation(Location location) {
        // Coordinates are stored before geocoding, so they are kept even when the city lookup
        // fails.
        Constant.lat = location.getLatitude();
        Constant.lng = location.getLongitude();
        try {
            // Asks for at most one address, with names in the Chinese locale.
            List<Address> addresses = new Geocoder(this, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // The city changes only when a locality exists; otherwise Constant.city and
            // Constant.location keep their previous values.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                Constant.city = addresses.get(0).getLocality();
                Constant.location = Constant.city;
            }
        } catch (IOException e) {
            // An IOException costs only the city; the home fragment is still notified afterwards.
            showToast("无法获取所在城市");
        }
        ((HomeFragment) fragments[0]).notifyData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked, and requestCode is not. If it was
        // denied, nothing further happens and no location is set.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }
}
