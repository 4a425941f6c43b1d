/*
 * Checks the user's application record list against applications seeded straight into the stub
 * server's store. The first test seeds 16 applications and then submits one more through the agent
 * form, so 17 exist. It checks that the first page holds 15, that the fresh submission leads with
 * its status, and that load-more brings the count to 17. The second test starts a refresh and
 * scrolls before the reply arrives, then checks that the list refills with one page. `application`
 * builds each seeded record, and its id grows with the store's size.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.ApplyAgentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ApplyRecordActivityTest extends AppTest {

    /** The user's applications, newest first with their status, 15 a page; load-more appends the rest. */
    @Test
    public void pagesApplications() throws Exception {
        // The seeded applications carry this id, so the record screen, opened as this user, lists
        // them.
        int userId = login("13700000006").getUser_id();
        // 16 is one more than a page, so with the form's submission the list spans two pages: 15
        // and 2.
        for (int i = 1; i <= 16; i++) {
            server.store().applications.add(application(userId, "代理商申请" + i));
        }
        // The submitted title has no number, which sets it apart from the seeded ones when the
        // test checks which entry comes first.
        ApplyAgentActivity form = Robolectric.buildActivity(ApplyAgentActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000006");
        ((EditText) form.findViewById(R.id.edit_address)).setText("北京市朝阳区");
        form.findViewById(R.id.tv_confirm).performClick();
        // Lets the submission's reply arrive before the record screen loads, so the new entry is
        // part of the first page.
        idle();
        ApplyRecordActivity activity = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        // RecyclerView only has view holders after measure and layout; without them
        // `findViewHolderForAdapterPosition` would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("代理商申请", first.getText().toString());
        assertEquals("审核中", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_status)).getText().toString());

        // The second page holds the remaining 2 entries, which are appended: 15 + 2 = 17.
        activity.onLoadMore(activity.refreshLayout);
        idle();
        assertEquals(17, list.getAdapter().getItemCount());
    }

    /** Scrolling before the refresh's reply arrives finds the emptied list, then the reply fills it. */
    @Test
    public void scrollsWhileRefreshing() throws Exception {
        int userId = login("13700000006").getUser_id();
        for (int i = 1; i <= 16; i++) {
            server.store().applications.add(application(userId, "代理商申请" + i));
        }
        ApplyRecordActivity activity = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // A 300 px tall list is shorter than its rows, so the 2000 px scroll below has room to
        // move.
        list.layout(0, 0, 1080, 300);
        // No `idle()` runs between the refresh and the scroll, so the scroll happens before the
        // refresh's reply is handled.
        activity.onRefresh(activity.refreshLayout);
        list.scrollBy(0, 2000);
        idle();
        // The refresh reloads only the first page, so the count is back to 15 and not 16.
        assertEquals(15, list.getAdapter().getItemCount());
    }

    private JsonObject application(int userId, String title) {
        JsonObject a = new JsonObject();
        // Ids start at 1000 plus the store's current size, so each seeded entry gets a different
        // id.
        a.addProperty("id", 1000 + server.store().applications.size());
        a.addProperty("user_id", userId);
        a.addProperty("type", "agent");
        a.addProperty("title", title);
        a.addProperty("create_time", "2024-05-01 10:00:00");
        return a;
    }
}
