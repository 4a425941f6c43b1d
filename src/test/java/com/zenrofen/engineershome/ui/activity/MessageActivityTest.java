/*
 * Checks the message list and message detail screens. Logged in, the list loads two messages, and
 * a tapped row starts MessageDetailsActivity with the intent the list built. That screen then
 * shows the message's title and content. Logged out, each screen shows the log-in prompt as a
 * toast.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends AppTest {

    /** Job 5: the home's message entry lists the messages, newest first; a tap opens one. */
    @Test
    public void listOpensOneMessage() throws Exception {
        login("13800000000");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        // Position 1 holds the welcome message; with newest first, it is the older of the two.
        View row = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("欢迎使用工程师之家", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The intent from the list is passed on unchanged, so the details screen finds the message
        // only through what the list put into it.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        idle();
        assertEquals("欢迎使用工程师之家", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在这里可以找工人、找工程、找店铺，也可以发布您自己的信息。",
                ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Logged out, the home's bell opens the list and a message, and each says to log in. */
    @Test
    public void loggedOutIsAskedToLogIn() {
        Robolectric.buildActivity(MessageActivity.class).setup();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Resetting the toast record makes the next check prove that the details screen raised its
        // own prompt, not that the list's toast is still latest.
        ShadowToast.reset();
        Robolectric.buildActivity(MessageDetailsActivity.class).setup();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
