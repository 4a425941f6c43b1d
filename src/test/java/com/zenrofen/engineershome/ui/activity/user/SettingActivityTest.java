/*
 * Walks the settings screen for a logged-in user. It checks the masked phone, then a phone change
 * through ChangePhoneActivity confirmed with the SMS code the stub server recorded, then logout
 * through the confirm dialog. Login state is read back from SharedPreferencesHelp and
 * Constant.token, and the screen after logout is judged by the intent it starts.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.ChangePhoneActivity;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends AppTest {

    /** Masked phone; the phone is changed with an SMS code; logging out clears the login. */
    @Test
    public void changesPhoneAndLogsOut() throws Exception {
        login("13700000004");
        // One preferences instance is read after both steps to see what the activities wrote.
        SharedPreferencesHelp prefs = SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The middle four digits are masked, so 13700000004 is shown as 137****0004.
        assertEquals("137****0004", ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());

        setting.findViewById(R.id.rl_phone).performClick();
        idle();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), intent.getComponent().getClassName());
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.edit_phone)).setText("13700000005");
        change.findViewById(R.id.tv_get_code).performClick();
        idle();
        ((EditText) change.findViewById(R.id.edit_code)).setText(server.getLastCode("13700000005"));
        change.findViewById(R.id.tv_confirm).performClick();
        idle();
        // The saved login data carries the new phone, so the change was written locally and not
        // only on the server.
        assertEquals("13700000005", prefs.getLoginData().getPhone());
        assertTrue(change.isFinishing());

        setting.findViewById(R.id.tv_login_out).performClick();
        idle();
        // Logout goes through a dialog, and its positive button is pressed to confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs.isLogin());
        assertEquals("", Constant.token);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is checked so the login screen replaces the old task instead of
        // stacking on it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
