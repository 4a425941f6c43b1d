/*
 * Robolectric tests of the engineer job list, run on two screens: the start screen's third tab and
 * EngineerActivity. Both go through the same check helpers, which take the root view and the
 * screen's refresh and load-more listeners. The test server gains 13 copies of one Shanghai job,
 * and the device is placed in Chaoyang, Beijing, so paging and nearest-first order can be checked.
 * idle() delivers server replies queued on the main looper.
 */
package com.zenrofen.engineershome.ui;

import static com.zenrofen.engineershome.ui.Lists.choose;
import static com.zenrofen.engineershome.ui.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.EngineerActivity;
import com.zenrofen.engineershome.ui.activity.EngineerDetailsActivity;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class EngineerListTest extends AppTest {

    /** The engineer tab (工程) of the start and EngineerActivity narrow the same job list alike. */
    @Test
    public void engineerTabAndActivityListAndNarrowJobs() {
        Fragment tab = engineerTab();
        checkJobs(tab.getView(), (OnRefreshListener) tab, (OnLoadMoreListener) tab);

        EngineerActivity activity = Robolectric.buildActivity(EngineerActivity.class).setup().get();
        // setup() only sends the first request; idle() lets its reply fill the list before the
        // checks read it.
        idle();
        checkJobs(activity.getWindow().getDecorView(), activity, activity);
    }

    /** The engineer tab and EngineerActivity list only the last keyword's jobs; a type window closed unconfirmed keeps the filter. */
    @Test
    public void engineerTabKeepsLatestKeywordAndTypeFilter() {
        Fragment tab = engineerTab();
        checkFilters(tab.getView(), (OnRefreshListener) tab, (OnLoadMoreListener) tab);

        EngineerActivity activity = Robolectric.buildActivity(EngineerActivity.class).setup().get();
        idle();
        checkFilters(activity.getWindow().getDecorView(), activity, activity);
    }

    /** Located in Beijing with 16 jobs, the start's engineer tab (工程). */
    private Fragment engineerTab() {
        Constant.lat = 39.9219; // 朝阳区, Beijing
        Constant.lng = 116.4436;
        for (int i = 0; i < 13; i++) { // 16 jobs: a first page of 15, then one more
            JsonObject copy = server.store().jobs.get(1).deepCopy(); // 浦东 (Shanghai)
            copy.addProperty("id", 900 + i);
            server.store().jobs.add(copy);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the third tab swaps the content fragment, and idle() runs its first load.
        main.findViewById(R.id.tv_main_tab3).performClick();
        idle();
        // After the click, the fragment in the content frame is the engineer tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * Two keywords are typed before any reply is delivered, and only the later one's result may
     * remain. Then a type filter is confirmed, its popup is reopened and dismissed unconfirmed,
     * and a load-more must still apply the confirmed types.
     */
    private void checkFilters(View root, OnRefreshListener refresh, OnLoadMoreListener more) {
        ((EditText) root.findViewById(R.id.edit_search)).setText("海");
        ((EditText) root.findViewById(R.id.edit_search)).setText("海淀"); // before the reply for "海"
        idle();
        assertEquals(Collections.singletonList("海淀小区外墙粉刷"), rows(root, R.id.recycler_view, R.id.tv_title));

        SmartRefreshLayout layout = root.findViewById(R.id.refresh_layout);
        refresh.onRefresh(layout);
        idle();
        choose(root, R.id.ll_tab2, 0, 4); // 电工, 油漆工
        root.findViewById(R.id.ll_tab2).performClick();
        // Dismissing instead of tapping confirm is the case under test: the two types chosen above
        // must survive it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        more.onLoadMore(layout);
        idle();
        assertEquals(Arrays.asList("朝阳区办公楼水电改造", "海淀小区外墙粉刷"), rows(root, R.id.recycler_view, R.id.tv_title));
    }

    /**
     * Walks the filters in turn: paging from 15 to 16 rows, area, type and distance, with
     * refreshes in between. It ends with a keyword and a row tap that must open the details of job
     * 403.
     */
    private void checkJobs(View root, OnRefreshListener refresh, OnLoadMoreListener more) {
        SmartRefreshLayout layout = root.findViewById(R.id.refresh_layout);
        assertEquals(15, rows(root, R.id.recycler_view, R.id.tv_title).size());
        assertEquals("朝阳区办公楼水电改造", rows(root, R.id.recycler_view, R.id.tv_title).get(0)); // nearest first
        // Load-more appends the 16th job to the 15 already shown.
        more.onLoadMore(layout);
        idle();
        assertEquals(16, rows(root, R.id.recycler_view, R.id.tv_title).size());

        // choose confirms and idles the main looper itself, so the area result is read without
        // another idle().
        choose(root, R.id.ll_tab1, 1); // area 海淀区
        assertEquals(Collections.singletonList("海淀小区外墙粉刷"), rows(root, R.id.recycler_view, R.id.tv_title));
        refresh.onRefresh(layout);
        idle();
        // After the area filter, a refresh brings back a full first page of 15 rows.
        assertEquals(15, rows(root, R.id.recycler_view, R.id.tv_title).size());

        choose(root, R.id.ll_tab2, 0, 4); // 电工, 油漆工
        assertEquals(Arrays.asList("朝阳区办公楼水电改造", "海淀小区外墙粉刷"), rows(root, R.id.recycler_view, R.id.tv_title));
        refresh.onRefresh(layout);
        idle();
        choose(root, R.id.ll_tab3, 3); // within 10km
        // Within 10 km of the device, only the Chaoyang job remains; the Haidian job drops out.
        assertEquals(Collections.singletonList("朝阳区办公楼水电改造"), rows(root, R.id.recycler_view, R.id.tv_title));

        ((EditText) root.findViewById(R.id.edit_search)).setText("海淀"); // a keyword drops the distance
        idle();
        assertEquals(Collections.singletonList("海淀小区外墙粉刷"), rows(root, R.id.recycler_view, R.id.tv_title));
        ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching the screen, so it can be
        // read back here.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EngineerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(403, details.getIntExtra("id", 0));
    }
}
