/*
 * Checks entry points of the home fragment, set up by HomeTest's start(). The entries are a hot
 * keyword opening a search, grid cells whose targets depend on how many specials the server sends,
 * and the company-service and internet entries. Each one is followed by taking the intent the host
 * activity started and building its target with Robolectric. The test then reads what that target
 * loaded.
 */
package com.zenrofen.engineershome.ui.fragment;

import static com.zenrofen.engineershome.ui.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.InternetActivity;
import com.zenrofen.engineershome.ui.activity.MachineActivity;
import com.zenrofen.engineershome.ui.activity.SearchActivity;
import com.zenrofen.engineershome.ui.activity.WebActivity;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeEntriesTest extends HomeTest {

    /** Job 4: a hot keyword searches workers; engineers and shops by keyword in the other tabs. */
    @Test
    public void hotKeywordSearches() {
        View home = start();
        // Row 0 of the hot keywords starts SearchActivity, and that intent is passed straight to
        // the new activity.
        row(list(home, R.id.recycler_view_hot), 0).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("张师傅", text(row(results, 0), R.id.tv_name));
        // Rows are read once before the refresh so holders exist; the empty read after the refresh
        // then shows they were dropped.
        rows(search.getWindow().getDecorView(), R.id.recycler_view, R.id.tv_name);
        // onRefresh is called directly with the refresh layout, as a pull would call it.
        search.onRefresh(search.findViewById(R.id.refresh_layout));
        assertEquals(0, rows(search.getWindow().getDecorView(), R.id.recycler_view, R.id.tv_name).size()); // no stale row to tap
        idle();
        // tab2 and tab3 are called directly; the same results view is filled anew for each tab.
        search.tab2();
        ((EditText) search.findViewById(R.id.edit_search)).setText("水电");
        search.search();
        idle();
        assertEquals("朝阳区办公楼水电改造", text(row(results, 0), R.id.tv_title));
        search.tab3();
        ((EditText) search.findViewById(R.id.edit_search)).setText("五金");
        search.search();
        idle();
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("京城五金机电", text(row(results, 0), R.id.tv_name));
    }

    /** With three specials from the server the local cells after them keep their screens. */
    @Test
    public void localCellsFollowFewerSpecials() {
        // Only three specials now reach the grid, so positions 3 and 4 are local cells whose
        // targets must not shift.
        server.store().specials.get(3).addProperty("pid", 1);
        GridView grid = start().findViewById(R.id.grid_view);
        grid.performItemClick(null, 3, 3);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0)); // 装饰装修
        grid.performItemClick(null, 4, 4);
        assertEquals(MachineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 7: the company-service cell opens its web page; the internet entry opens its page. */
    @Test
    public void companyServiceAndInternet() {
        View home = start();
        ((GridView) home.findViewById(R.id.grid_view)).performItemClick(null, 8, 8);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(Constant.company_service_url,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // home() returns the fragment under test, and internet() is called on it in place of a
        // click.
        home().internet();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternetActivity.class.getName(), intent.getComponent().getClassName());
        InternetActivity internet = Robolectric.buildActivity(InternetActivity.class, intent).setup().get();
        // The back control finishes the internet page.
        internet.findViewById(R.id.rl_back).performClick();
        assertTrue(internet.isFinishing());
    }
}
