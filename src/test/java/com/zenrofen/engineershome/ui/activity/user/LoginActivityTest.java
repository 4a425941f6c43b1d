/*
 * Checks the code-and-login flow and the agreement link. An empty login and an unticked agreement
 * box both send nothing. The code request starts a countdown. Once the box is ticked, the stub
 * server's code logs the user in, stores the login data and sets the global token. The second test
 * follows the privacy link into WebActivity.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.WebActivity;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** Code with countdown; empty fields or an unticked box send nothing; ticked, it logs in. */
    @Test
    public void codeThenLoginOnceTicked() {
        SharedPreferencesHelp prefs = SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication());
        // Clears any stored login so the screen starts logged out.
        prefs.putLoginData(null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        EditText phone = activity.findViewById(R.id.edit_phone);
        EditText code = activity.findViewById(R.id.edit_code);
        TextView getCode = activity.findViewById(R.id.tv_get_code);

        activity.findViewById(R.id.tv_login).performClick();
        idle();
        // Empty fields give no toast at all.
        assertNull(ShadowToast.getLatestToast());

        phone.setText("13700000001");
        getCode.performClick();
        idle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(getCode.isEnabled());
        // While counting down, the code button is disabled and shows the remaining seconds.
        assertTrue(getCode.getText().toString().endsWith("s"));

        // Uses the code that the stub server issued for this phone.
        code.setText(server.getLastCode("13700000001"));
        activity.findViewById(R.id.tv_login).performClick();
        idle();
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        // The agreement box is still unticked, so nothing is stored.
        assertFalse(prefs.isLogin());

        activity.findViewById(R.id.iv_check).performClick();
        idle(); // ButterKnife takes one click per frame
        activity.findViewById(R.id.tv_login).performClick();
        idle();
        assertEquals("13700000001", prefs.getLoginData().getPhone());
        // Login copies the stored token into `Constant.token`.
        assertEquals(prefs.getLoginData().getToken(), Constant.token);
        assertTrue(activity.isFinishing());
    }

    /** The agreements open in WebActivity with their title and text. */
    @Test
    public void agreementOpensInWebActivity() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.tv_xieyi2).performClick();
        idle();
        // The link starts WebActivity; the test builds it from that same intent to check the title
        // and text it carries.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL());
    }
}
