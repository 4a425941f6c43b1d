/*
 * Checks identity verification. A 17-character ID number is refused with a toast and the screen
 * stays open. An 18-character one ending in X is accepted and closes the screen. After that, the
 * profile fetched through the app's own API shows the user as verified under the entered name.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.RetrofitClient;
import com.zenrofen.engineershome.network.bean.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MultipartBody;

public class IdentActivityTest extends AppTest {

    @Test
    public void identificationMarksTheUserVerified() throws Exception {
        int userId = login("13800000000").getUser_id();
        IdentActivity activity = Robolectric.buildActivity(IdentActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) activity.findViewById(R.id.edit_id_card)).setText("11010519900307123");
        activity.findViewById(R.id.tv_confirm).performClick();
        // The toast appears at once, without `idle()`, so the length check runs before any
        // request.
        assertEquals("请输入18位身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit_id_card)).setText("11010519900307123X");
        // 18 characters, the last being X, pass the length check.
        activity.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // the profile as the user tab requests it
        UserData user = RetrofitClient.create(activity, IBaseApi.class).userInfo(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("user_id", String.valueOf(userId)).build()).blockingFirst().getData();
        // `if_realname` 1 marks the user as verified.
        assertEquals(1, user.getIf_realname());
        assertEquals("王小明", user.getReal_name());
    }
}
