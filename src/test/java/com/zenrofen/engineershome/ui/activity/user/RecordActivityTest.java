/*
 * Seeds unlock records for one user straight into the stub store, then opens the record screen.
 * Each of its three record fragments must list only the unlocks of its type: type 1 rows show as
 * workers (cards), type 2 as engineers (jobs) and type 3 as shops, two of them. The test then
 * checks that tab clicks and pager changes keep the tab selection and underline in step. Finally,
 * a tapped worker row must start WorkerDetailsActivity with the unlocked card's id.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.WorkerDetailsActivity;
import com.zenrofen.engineershome.ui.fragment.record.EngineerRecordFragment;
import com.zenrofen.engineershome.ui.fragment.record.ShopRecordFragment;
import com.zenrofen.engineershome.ui.fragment.record.WorkerRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecordActivityTest extends AppTest {

    /** Three pages of what the user unlocked; tabs and swipes move together; a row opens details. */
    @Test
    public void listsUnlockedAndFollowsTabs() throws Exception {
        int userId = login("13700000010").getUser_id();
        JsonObject card = server.store().cards.get(0);
        // The unlocks are written before the activity is built, so they are in place when the
        // fragments first ask for their lists.
        unlock(userId, 1, card.get("id").getAsInt());
        unlock(userId, 2, server.store().jobs.get(0).get("id").getAsInt());
        unlock(userId, 3, server.store().shops.get(0).get("id").getAsInt());
        unlock(userId, 3, server.store().shops.get(1).get("id").getAsInt());

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        idle();
        assertEquals(1, list(activity, WorkerRecordFragment.class).getAdapter().getItemCount());
        assertEquals(1, list(activity, EngineerRecordFragment.class).getAdapter().getItemCount());
        assertEquals(2, list(activity, ShopRecordFragment.class).getAdapter().getItemCount());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        activity.findViewById(R.id.rl_tab2).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_tab2).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view2).getVisibility());
        // setCurrentItem changes the page without a tab click; the asserts that follow show the
        // tab state follows the pager as well.
        pager.setCurrentItem(2);
        assertTrue(activity.findViewById(R.id.tv_tab3).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.view2).getVisibility());

        RecyclerView workers = list(activity, WorkerRecordFragment.class);
        // measure(0, 0) passes UNSPECIFIED specs; the layout to 1080x1920 that follows is what
        // creates the first row's holder.
        workers.measure(0, 0);
        workers.layout(0, 0, 1080, 1920);
        workers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The card id travels as the int extra card_id; 0 is only the default read when the extra
        // is absent.
        assertEquals(card.get("id").getAsInt(), intent.getIntExtra("card_id", 0));
    }

    /**
     * Builds one unlock row the way the store keeps it. The id is 5000 plus the current count, so
     * four calls on an empty list give ids 5000 to 5003.
     */
    private void unlock(int userId, int type, int unionId) {
        JsonObject u = new JsonObject();
        u.addProperty("id", 5000 + server.store().unlocks.size());
        u.addProperty("user_id", userId);
        u.addProperty("type", type);
        u.addProperty("union_id", unionId);
        u.addProperty("paid_by", "member");
        u.addProperty("create_time", "2024-05-01 10:00:00");
        server.store().unlocks.add(u);
    }

    /**
     * Looks through the fragments the activity's fragment manager holds for the given class and
     * returns that page's recycler_view. If the pager has not created that page, the test fails
     * with an AssertionError naming it.
     */
    private static RecyclerView list(RecordActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not created");
    }
}
