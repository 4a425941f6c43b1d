package com.zenrofen.engineershome.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.MainActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Base of the home tab's tests. */
@Config(shadows = AppTest.BeijingGeocoder.class)
public abstract class HomeTest extends AppTest {

    protected MainActivity activity;

    /** The preferences helper outlives a test: forget the day of the last dialog. */
    @Before
    public void forget() {
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putString("isShow", "");
    }

    /** Starts the app, which locates the user in Beijing's Chaoyang, and returns the home tab's view. */
    protected View start() {
        locateInBeijing();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home().getView();
    }

    protected HomeFragment home() {
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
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
