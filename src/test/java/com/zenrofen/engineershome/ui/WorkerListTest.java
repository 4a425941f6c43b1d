/*
 * Exercises the worker tab inside MainActivity against the server's store. It covers paging, the
 * type, distance and keyword filters, opening a worker's details, and two cases where requests
 * overlap. The location in Constant is fixed before the activity is built, so the nearest-first
 * order and the distance filter both measure from one point. Rows are read through Lists.rows and
 * filters are confirmed through Lists.choose. Each direct paging call and each keyword change is
 * followed by idle() before the list is read.
 */
package com.zenrofen.engineershome.ui;

import static com.zenrofen.engineershome.ui.Lists.choose;
import static com.zenrofen.engineershome.ui.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.WorkerDetailsActivity;
import com.zenrofen.engineershome.ui.fragment.WorkerFragment;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class WorkerListTest extends AppTest {

    /** The worker tab (工人) of the start lists workers and narrows them by type, distance and keyword. */
    @Test
    public void workerTabListsAndNarrowsWorkers() {
        Constant.lat = 39.9219; // 朝阳区, Beijing
        Constant.lng = 116.4436;
        // Seven copies of the third card, with ids 900 to 906, are appended so the store holds 11
        // workers, one more than a page.
        for (int i = 0; i < 7; i++) { // 11 workers: a first page of 10, then one more
            JsonObject copy = server.store().cards.get(2).deepCopy(); // 王师傅, Shanghai
            copy.addProperty("id", 900 + i);
            server.store().cards.add(copy);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab4).performClick();
        idle();
        // The fragment is looked up in the fl_content container after the tab click, because it is
        // the one now shown there.
        WorkerFragment tab = (WorkerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        View root = tab.getView();
        SmartRefreshLayout layout = root.findViewById(R.id.refresh_layout);
        assertEquals(10, rows(root, R.id.recycler_view, R.id.tv_name).size());
        assertEquals("张师傅", rows(root, R.id.recycler_view, R.id.tv_name).get(0)); // nearest first
        // onLoadMore and onRefresh are called directly with the fragment's own refresh layout
        // instead of by swipe gestures.
        tab.onLoadMore(layout);
        idle();
        assertEquals(11, rows(root, R.id.recycler_view, R.id.tv_name).size());

        // a filter confirmed after load more starts again at page 1
        choose(root, R.id.ll_tab1, 2); // 木工
        assertEquals(Collections.singletonList("李师傅"), rows(root, R.id.recycler_view, R.id.tv_name));
        tab.onRefresh(layout);
        idle();
        // The refresh is expected to bring back a full first page of 10 rows.
        assertEquals(10, rows(root, R.id.recycler_view, R.id.tv_name).size());
        tab.onLoadMore(layout);
        idle();
        choose(root, R.id.ll_tab2, 4); // within 10km
        assertEquals(Collections.singletonList("张师傅"), rows(root, R.id.recycler_view, R.id.tv_name));
        ((EditText) root.findViewById(R.id.edit_search)).setText("油漆"); // a keyword drops the distance
        idle();
        assertEquals(Collections.singletonList("赵师傅"), rows(root, R.id.recycler_view, R.id.tv_name));

        ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(304, details.getIntExtra("card_id", 0));

        // a reply for an earlier keyword never lands; a type window closed unconfirmed keeps the filter
        ((EditText) root.findViewById(R.id.edit_search)).setText("油");
        ((EditText) root.findViewById(R.id.edit_search)).setText("油漆");
        idle();
        assertEquals(Collections.singletonList("赵师傅"), rows(root, R.id.recycler_view, R.id.tv_name));
        ((EditText) root.findViewById(R.id.edit_search)).setText("");
        choose(root, R.id.ll_tab1, 2); // 木工
        // Opens the type window again and dismisses it without confirming; the following load-more
        // must still use the type confirmed just before.
        root.findViewById(R.id.ll_tab1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tab.onLoadMore(layout);
        idle();
        assertEquals(Collections.singletonList("李师傅"), rows(root, R.id.recycler_view, R.id.tv_name));
    }
}
