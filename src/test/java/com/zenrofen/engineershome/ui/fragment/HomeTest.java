package com.zenrofen.engineershome.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Base of the home tab's tests. */
public abstract class HomeTest extends AppTest {

    protected Host activity;

    /**
     * Hosts the home tab as the app's start does (MainActivity, once it shows HomeFragment): it
     * listens to the tab and, once located in Beijing's Chaoyang, has the tab load.
     */
    public static class Host extends AppCompatActivity implements HomeFragment.OnLocationListener {
        HomeFragment home;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.fl_content);
            setContentView(content);
            home = HomeFragment.newInstance();
            home.setOnLocationListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, home).commitNow();
        }

        @Override
        public void startLocation() {
            Constant.lat = 39.92;
            Constant.lng = 116.44;
            Constant.city = "北京市";
            Constant.location = Constant.city;
            home.notifyData();
        }

        @Override
        public void getShop(int type) {
        }
    }

    /** The preferences helper outlives a test: log out and forget the day of the last dialog. */
    @Before
    public void forgetPreferences() {
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null);
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putString("isShow", "");
    }

    /** Starts the host, which then locates the user, and returns the home tab's view. */
    protected View start() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.startLocation();
        idle();
        return home().getView();
    }

    protected HomeFragment home() {
        return activity.home;
    }

    /** The dialog on screen other than the loading one. */
    protected static AlertDialog shownDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static RecyclerView list(View parent, int id) {
        return parent.findViewById(id);
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
