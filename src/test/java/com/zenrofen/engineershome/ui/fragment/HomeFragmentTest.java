package com.zenrofen.engineershome.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.LocationActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends HomeTest {

    /** Job 1: the recommended shops (load more repeats none), the header, companies and workers. */
    @Test
    public void loadsHeaderAndRecommendedLists() throws Exception {
        login("13800000000");
        View home = start();
        RecyclerView recommended = list(home, R.id.recycler_view);
        assertEquals(3, recommended.getAdapter().getItemCount());
        assertEquals("京城五金机电", text(row(recommended, 0), R.id.tv_name));
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        home().onLoadMore(refresh);
        idle();
        assertEquals(3, recommended.getAdapter().getItemCount());
        home().onRefresh(refresh);
        idle();
        assertEquals(3, ((ViewFlipper) home.findViewById(R.id.view_flipper)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_point).getVisibility());
        assertEquals(2, list(home, R.id.autoPollRecyclerView).getAdapter().getItemCount());
        GridView grid = home.findViewById(R.id.grid_view);
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("五金机电", ((HomeFragment.HomeTab) grid.getAdapter().getItem(0)).getTab());
        assertEquals("电工", text(row(list(home, R.id.recycler_view_hot), 0), R.id.text));

        home().tab(home.findViewById(R.id.rl_tab1));
        idle();
        assertEquals("北京筑诚建设工程有限公司", text(row(recommended, 0), R.id.tv_name));
        home().tab(home.findViewById(R.id.rl_tab2));
        idle();
        assertEquals("张师傅", text(row(recommended, 0), R.id.tv_name));
    }

    /** Job 2: a user without membership sees the dialog once a day; it leads to recharging. */
    @Test
    public void membershipDialogOnceADay() throws Exception {
        login("13800000000");
        start();
        AlertDialog dialog = shownDialog();
        assertEquals("您还不是会员，加入会员查看更多信息", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        start();
        assertNull(shownDialog());
    }

    /** Job 3: a city found by search reloads the header and the list for that city. */
    @Test
    public void choosingCityReloads() {
        View home = start();
        server.store().hot_keywords.add("钢筋");
        home().city();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        idle();
        ((EditText) location.findViewById(R.id.edit_search)).setText("上");
        idle();
        row(location.findViewById(R.id.recycler_view), 0).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        idle();
        assertEquals("上海", text(home, R.id.tv_city));
        assertEquals(7, list(home, R.id.recycler_view_hot).getAdapter().getItemCount());
        RecyclerView shops = list(home, R.id.recycler_view);
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("浦东建材城", text(row(shops, 0), R.id.tv_name));
    }
}
