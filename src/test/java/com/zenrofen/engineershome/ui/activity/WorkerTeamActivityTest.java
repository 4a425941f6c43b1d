/*
 * Tests WorkerTeamActivity: the team list with its banner, a search that narrows it to one team,
 * and the pay button on each row. For a non-member that button starts recharge; for a member it
 * unlocks and then shows a call popup. pay() and rowText() both act on the row at adapter position
 * 0 and call idle(), so each check sees the row after the last request has settled. The second
 * test logs in only after the screen opened, to check that taps use the current login.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WorkerTeamActivityTest extends AppTest {

    /** Teams with search and banner; a row's button unlocks (402 opens recharge), then calls. */
    @Test
    public void listsUnlocksAndCalls() throws Exception {
        int userId = login("13900000001").getUser_id();
        WorkerTeamActivity activity = Robolectric.buildActivity(WorkerTeamActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        activity.searchEdit.setText("周"); // typed on before the first letter's answer
        // Two quick changes check that the reply to the one-letter query does not replace the
        // result for the full name, which leaves one team.
        activity.searchEdit.setText("周队长");
        idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("15人", rowText(activity, R.id.tv_num));
        assertEquals("支付查看", rowText(activity, R.id.tv_pay));

        pay(activity);
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After membership is granted, the same row unlocks: the button switches to the call
        // label, and a further tap shows the popup with the team's number.
        grantMembership(userId, 30);
        pay(activity);
        assertEquals("拨打电话", rowText(activity, R.id.tv_pay));
        pay(activity);
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("13900000007", ((TextView) call.getContentView().findViewById(R.id.tv_phone)).getText().toString());
    }

    /** A login made after the screen opened unlocks and calls as that user. */
    @Test
    public void aLaterLoginIsUsed() throws Exception {
        WorkerTeamActivity activity = Robolectric.buildActivity(WorkerTeamActivity.class).setup().get();
        idle();
        grantMembership(login("13900000001").getUser_id(), 30);
        // No search was typed here, so position 0 is the first team of the full list, whose number
        // differs from the searched team above.
        pay(activity);
        assertEquals("拨打电话", rowText(activity, R.id.tv_pay));
        pay(activity);
        assertEquals("13900000006", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_phone)).getText().toString());
    }

    private static void pay(WorkerTeamActivity activity) {
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay).performClick();
        idle();
    }

    private static String rowText(WorkerTeamActivity activity, int id) {
        // idle() comes first so the row has been rebound after any pending reply before its text
        // is read.
        idle();
        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
