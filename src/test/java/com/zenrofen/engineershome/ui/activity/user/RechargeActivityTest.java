/*
 * Drives the recharge screen with Robolectric against the stub server held in `server`. The test
 * logs in, reads the two package lists and checks that a row chosen in one list clears the check
 * mark in the other. It then checks that confirming needs both a package and the ticked agreement
 * box. The confirmed choice travels in the started intent into PayActivity, whose confirm sends
 * the order to the stub store. The store is then read to see the order kept unpaid and the user's
 * member_day and times left at 0.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends AppTest {

    /**
     * One package across both lists; the agreement box gates PayActivity, which sends the order
     * and hands it to WeChat: not installed here, so the order stays unpaid.
     */
    @Test
    public void choosesPackageAndOrderStaysUnpaid() throws Exception {
        // The id is kept because the stored record of this same user is checked at the end for
        // unchanged member_day and times.
        int userId = login("13700000008").getUser_id();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The lists are read only after idle(), so work posted while the screen starts has had its
        // turn.
        idle();
        RecyclerView days = recharge.findViewById(R.id.recycler_view1);
        RecyclerView times = recharge.findViewById(R.id.recycler_view2);
        assertEquals("月度会员", ((TextView) row(days, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("10次", ((TextView) row(times, 0).findViewById(R.id.tv_title)).getText().toString());

        // A click on row 1 of the first list shows its check; a click in the second list then
        // hides it, so one package across both lists stays chosen.
        row(days, 1).performClick();
        assertEquals(View.VISIBLE, row(days, 1).findViewById(R.id.iv_check).getVisibility());
        row(times, 1).performClick();
        assertEquals(View.GONE, row(days, 1).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, row(times, 1).findViewById(R.id.iv_check).getVisibility());

        // The first confirm runs with the box unticked, so only the toast is expected.
        recharge.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        recharge.checkIv.performClick(); // the rows hold an iv_check too
        idle();
        recharge.findViewById(R.id.tv_confirm).performClick();
        idle();
        // The intent built by confirm is captured rather than launched, and PayActivity is then
        // built from it by hand.
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The package chosen last, row 1 of the times list, arrives on the pay screen as 25.00.
        assertEquals("25.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // orders.get(0) is taken as the order just sent, which requires the store to hold no order
        // before this test.
        JsonObject order = server.store().orders.get(0);
        assertEquals(2, order.get("price_id").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(0, server.store().user(userId).get("member_day").getAsInt());
        assertEquals(0, server.store().user(userId).get("times").getAsInt());
        assertNotNull(RechargeActivity.rechargeActivity);
    }

    /** Without a chosen package the agreement box leads nowhere. */
    @Test
    public void asksForAPackage() throws Exception {
        login("13700000008");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        idle();
        // The box is ticked first, so a missing package is the only condition left to fail.
        recharge.checkIv.performClick();
        idle();
        recharge.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请选择充值套餐", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    /**
     * A measure and layout at 1080 pixels wide make the RecyclerView create view holders; without
     * them findViewHolderForAdapterPosition returns null and the .itemView read throws. The height
     * is AT_MOST 1920, so rows past that height get no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
