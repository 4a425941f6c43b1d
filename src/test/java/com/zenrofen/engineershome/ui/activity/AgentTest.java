/*
 * Covers the agent share page and the application forms for a user logged in against the server's
 * store. The share test builds AgentActivity from an intent carrying the user's invite code and QR
 * image, then checks the code text and the share popup. The records test submits three forms, two
 * of them reached through chains of screens with next(). It then reads the titles in the
 * application records list, which must come out in reverse order of submission. submit() fills and
 * confirms any form with the same fields, and next() takes the intent the previous screen started
 * and builds that screen from it.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.AgentActivity;
import com.zenrofen.engineershome.ui.activity.user.ApplyRecordActivity;
import com.zenrofen.engineershome.ui.activity.user.HeZuoConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AgentTest extends AppTest {

    @Test
    public void sharePageShowsTheInviteCode() throws Exception {
        login("13800000000");
        String code = server.store().user(1).get("invite_code").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentActivity.class)
                .putExtra("code", code).putExtra("image", server.store().user(1).get("qr_code").getAsString())
                .putExtra("head", "").putExtra("name", (String) null);
        AgentActivity activity = Robolectric.buildActivity(AgentActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_code)).getText().toString().contains(code));
        activity.findViewById(R.id.tv_share).performClick();
        // The share click is expected to show a popup, which Robolectric records as the
        // application's latest popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Fills and submits one of the application forms (activity_apply_form). */
    private static void submit(Activity form) {
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000000");
        ((EditText) form.findViewById(R.id.edit_address)).setText("北京市朝阳区");
        form.findViewById(R.id.tv_confirm).performClick();
        idle();
        // A form counts as submitted when it finishes itself after the confirm request completes,
        // so isFinishing() is the success check.
        assertTrue(form.isFinishing());
    }

    /**
     * The type extra chooses the path: type 1 leads to ApplyAgentActivity and type 2 to
     * ZhuangXiuActivity, as the records test follows them.
     */
    private static ApplyAgentFirstActivity first(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyAgentFirstActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ApplyAgentFirstActivity.class, intent).setup().get();
    }

    @Test
    public void applicationsAppearInTheRecords() throws Exception {
        login("13800000000");
        Activity agentFirst = first(1);
        agentFirst.findViewById(R.id.tv_confirm).performClick();
        submit(next(agentFirst, ApplyAgentActivity.class));

        Activity decorFirst = first(2);
        decorFirst.findViewById(R.id.tv_confirm).performClick();
        ZhuangXiuActivity decor = next(decorFirst, ZhuangXiuActivity.class);
        decor.findViewById(R.id.tv_confirm).performClick();
        submit(next(decor, ZhuangXiuConfirmActivity.class));

        // The cooperation form is built directly, without a first screen or intent extras.
        submit(Robolectric.buildActivity(HeZuoConfirmActivity.class).setup().get());

        // the user tab's application records
        ApplyRecordActivity records = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        idle();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The list is measured and laid out at 1080 by 1920 so that RecyclerView has attached its
        // rows as child views before the loop reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText()).append(' ');
        }
        // The three titles are expected in reverse order of submission, each followed by the space
        // the loop appends.
        assertEquals("合作申请 装修申请 代理商申请 ", titles.toString());
    }

    /** The activity that `from` started last, started with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each start can be taken only
        // once, and a second call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The next screen is built from the captured intent so it receives the extras the previous
        // screen set.
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }
}
