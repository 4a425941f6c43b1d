/*
 * Tests the unlock button of WorkerDetailsActivity for card 302 in three login states. Logged out,
 * it starts LoginActivity; logged in without membership, it starts RechargeActivity. As a member,
 * it reveals the phone and shows a call popup, and confirming that popup starts an intent with a
 * tel: URI. nextStarted() reads started activities from the application's shadow, so it sees
 * starts from any screen built here.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WorkerDetailsActivityTest extends AppTest {

    /** Opens worker card 302 (李师傅) as a row of the worker list does. */
    private WorkerDetailsActivity open() {
        // This screen reads its card from a card_id extra, not from the id extra the other detail
        // screens use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerDetailsActivity.class).putExtra("card_id", 302);
        WorkerDetailsActivity activity = Robolectric.buildActivity(WorkerDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theUnlockSendsTheLoggedOutToLoginAndNonMembersToRecharge() throws Exception {
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null); // kept from earlier tests
        WorkerDetailsActivity loggedOut = open();
        assertEquals("李师傅", ((TextView) loggedOut.findViewById(R.id.tv_name)).getText().toString());
        loggedOut.findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13800000000");
        // A fresh screen is opened after login so that it reads the new login state.
        open().findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMemberUnlocksAndCalls() throws Exception {
        // Membership is granted to the logged-in user's id before the screen opens, so the first
        // tap unlocks rather than going to recharge.
        grantMembership(login("13800000000").getUser_id(), 30);
        WorkerDetailsActivity activity = open();
        TextView pay = (TextView) activity.findViewById(R.id.tv_pay);
        pay.performClick();
        idle();
        assertEquals("拨打电话", pay.getText().toString());
        assertEquals("13900000002", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        pay.performClick();
        idle();
        View call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("13900000002", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        // Confirming is what starts the dial intent; its data is the tel: form of the unlocked
        // number.
        call.findViewById(R.id.tv_confirm).performClick();
        assertEquals("tel:13900000002", nextStarted().getDataString());
        idle();
    }
}
