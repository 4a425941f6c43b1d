/*
 * Tests ShopDetailsActivity for shop 101. Logged out, the contact stays hidden; logged in, the
 * shop's fields show. The pay button first starts RechargeActivity, and after membership is
 * granted it reveals the phone and then opens a call popup. The second test checks that a payment
 * refusal and a refused connection both surface as toasts. open() builds a fresh screen each time,
 * so every call reads the login state current at that moment.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShopDetailsActivityTest extends AppTest {

    /**
     * A new activity is built on every call, and idle() lets its loading finish before any field
     * is read.
     */
    private ShopDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("id", 101);
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(ShopDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A shop shows its details; without membership the contact sends to recharge, with it the call goes through. */
    @Test
    public void showsShopUnlocksAndCalls() throws Exception {
        // The device position is set before opening, which fixes the distance text; from these
        // coordinates the screen shows 513m.
        Constant.lat = 39.9219;
        Constant.lng = 116.4436;
        // Clearing the stored login data makes the first open show the logged-out phone text.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null);
        assertEquals("登录后查看", text(open(), R.id.tv_phone));

        int userId = login("13900000001").getUser_id();
        ShopDetailsActivity activity = open();
        assertEquals("京城五金机电", text(activity, R.id.tv_name));
        assertEquals("北京市朝阳区建国路88号", text(activity, R.id.tv_address));
        assertEquals("513m", text(activity, R.id.tv_distance));
        assertEquals("电动工具、五金配件批发零售，量大从优。", text(activity, R.id.tv_intro));
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals("支付查看", text(activity, R.id.tv_pay));

        // Without membership the tap ends with RechargeActivity being started.
        activity.findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After grantMembership the same button unlocks instead: its label turns to the call text
        // and the phone number appears.
        grantMembership(userId, 30);
        activity.findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals("拨打电话", text(activity, R.id.tv_pay));
        assertEquals("13900000005", text(activity, R.id.tv_phone));
        // A third tap, now on the call label, shows a popup holding the number rather than dialing
        // at once.
        activity.findViewById(R.id.tv_pay).performClick();
        idle();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call.isShowing());
        assertEquals("13900000005", ((TextView) call.getContentView().findViewById(R.id.tv_phone)).getText().toString());
    }

    /** Issue 3: a 402 reply and a refused connection both reach onError as a ResultException. */
    @Test
    public void errorsReachTheScreen() throws Exception {
        login("13900000001");
        ShopDetailsActivity activity = open();
        // This user has no membership, so the request is refused; the server's message shows as a
        // toast and RechargeActivity is still started.
        activity.findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals("会员剩余时间不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // refused: the next test's startServer listens again (waiting if another checkout took the port)
        server.stop();
        // With the server stopped the same tap cannot connect; the error toast must contain 18480,
        // and no activity is started, so the failure does not fall through to recharge.
        activity.findViewById(R.id.tv_pay).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("18480"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
