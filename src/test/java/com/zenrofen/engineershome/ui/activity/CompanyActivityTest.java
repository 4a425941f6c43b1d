/*
 * Checks CompanyActivity's list and CompanyDetailsActivity's unlock, call and share steps, reading
 * the activities' fields directly. Thirteen extra companies make the list long enough to page. The
 * keyword filter is then applied through the search field, and the distance and area filters
 * through choose(). choose() runs a tab method, checks the option whose text matches in the latest
 * popup's list, and confirms. The details test moves a logged-in user from no membership to a
 * 30-day grant, so repeated pay() calls open recharge, then unlock, then show the call popup.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CompanyActivityTest extends AppTest {

    /** The company list with its banner pages, and narrows by keyword, distance and area. */
    @Test
    public void listsPagesAndNarrows() {
        Constant.lat = 39.9279;
        Constant.lng = 116.4416;
        // Copies of the second company get ids 901 to 913. With the store's own companies, the
        // first page shows 15 and a load-more adds 1 for 16, and a refresh returns to the first
        // 15.
        for (int i = 1; i <= 13; i++) {
            JsonObject copy = server.store().companies.get(1).deepCopy();
            copy.addProperty("id", 900 + i);
            server.store().companies.add(copy);
        }
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        assertEquals(15, activity.recyclerView.getAdapter().getItemCount());
        activity.onLoadMore(activity.refreshLayout);
        idle();
        assertEquals(16, activity.recyclerView.getAdapter().getItemCount());
        activity.onRefresh(activity.refreshLayout);
        idle();
        assertEquals(15, activity.recyclerView.getAdapter().getItemCount());

        activity.searchEdit.setText("筑"); // typed on, and a load-more sent, before either answers
        activity.searchEdit.setText("筑诚");
        // A load-more is sent while both keyword queries are still pending; after idle() the list
        // must hold only the one match for the full keyword.
        activity.onLoadMore(activity.refreshLayout);
        idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        // Setting the same keyword again must still leave one row, not a duplicate.
        activity.searchEdit.setText("筑诚");
        idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        activity.searchEdit.setText("");
        // Options are picked by their label: 1km leaves one company, 20km two, and the area then
        // narrows back to one.
        choose(activity::tab2, "1km");
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        choose(activity::tab2, "20km");
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        choose(activity::tab1, "海淀区");
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition needs the row laid out; the click must start details
        // with id 203.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(203, details.getIntExtra("id", 0));
    }

    /** A company's details: photos, unlock (402 opens recharge), the call popup and share. */
    @Test
    public void detailsUnlockCallAndShare() throws Exception {
        int userId = login("13900000001").getUser_id();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class).putExtra("id", 203);
        CompanyDetailsActivity activity = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        idle();
        assertEquals("京华装饰工程有限公司", activity.nameTv.getText().toString());
        assertEquals(2, activity.gridView.getAdapter().getCount());
        // Without membership, the first pay() is expected to start RechargeActivity.
        activity.pay();
        idle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With a 30-day membership, the first pay() unlocks and relabels the button, and the
        // second opens the call popup with the company's number.
        grantMembership(userId, 30);
        activity.pay();
        idle();
        assertEquals("拨打电话", activity.payTv.getText().toString());
        activity.pay();
        idle();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("13900000007", ((TextView) call.getContentView().findViewById(R.id.tv_phone)).getText().toString());
        call.dismiss();

        activity.share();
        idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The share popup's URL field shows Constant.share_url.
        assertEquals(Constant.share_url, ((TextView) share.getContentView().findViewById(R.id.tv_url)).getText().toString());
    }

    /**
     * Runs a tab method, checks every list item equal to the option, and confirms. A label with no
     * match leaves nothing checked, yet confirm is still clicked.
     */
    private static void choose(Runnable tab, String option) {
        tab.run();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                options.setItemChecked(i, true);
            }
        }
        // The confirm button is clicked after checking, and idle() lets the filtered request
        // finish before the caller reads the count.
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle();
    }
}
