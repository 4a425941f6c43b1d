/*
 * Checks InsuranceActivity for a logged-in user. A ten-digit phone must not trigger a code
 * request: no toast appears and the button label stays. An eleven-digit phone gets a code, which
 * is read from the server's record for that phone and submitted with a name. The last assertion
 * reads the newest application in the store and checks its user_name field.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InsuranceActivityTest extends AppTest {

    /** Job 6: a code for an 11-digit phone only, then name, phone and code are submitted. */
    @Test
    public void requestsCodeAndSubmits() throws Exception {
        login("13800000000");
        InsuranceActivity activity = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edit_phone);
        TextView getCode = activity.findViewById(R.id.tv_get_code);

        phone.setText("1390000111");
        activity.code();
        idle();
        // No toast at all means the short number was rejected before any request was sent.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("获取验证码", getCode.getText().toString());

        phone.setText("13900001111");
        activity.code();
        idle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.getLastCode("13900001111"));
        activity.confirm();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The newest entry in the store's application list is the one this submit created.
        assertEquals("张三", server.store().applications.get(server.store().applications.size() - 1)
                .getAsJsonObject("fields").get("user_name").getAsString());
    }
}
