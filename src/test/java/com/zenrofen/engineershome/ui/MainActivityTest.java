package com.zenrofen.engineershome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithFiveTabsAndSwitches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_main_tab1)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_main_tab1).isSelected());
        activity.findViewById(R.id.tv_main_tab5).performClick();
        assertTrue(activity.findViewById(R.id.tv_main_tab5).isSelected());
    }
}
