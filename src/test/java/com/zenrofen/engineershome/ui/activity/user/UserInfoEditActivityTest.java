/*
 * Edits the profile of a logged-in user. The name is typed, female is chosen, the birthday is
 * taken from the date dialog as it opens, and an avatar comes back through a faked image-picker
 * result. Saving sends everything to the stub server. The test then reads the stored user to check
 * each field, including that the avatar now points at an uploaded file.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import stubserver.StubServer;

public class UserInfoEditActivityTest extends AppTest {

    /** Name, sex, birthday from the picker and a picked avatar (uploaded) are saved. */
    @Test
    public void savesProfileWithUploadedAvatar() throws Exception {
        int userId = login("13700000003").getUser_id();
        UserInfoEditActivity activity = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("孙师傅");
        activity.findViewById(R.id.ll_female).performClick();
        idle();

        activity.findViewById(R.id.rl_birthday).performClick();
        idle();
        // The dialog's confirm is found by its text rather than an id. The dialog opens on today's
        // date, so today is what gets stored.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The date is formatted in the default time zone, matching what the screen shows.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

        activity.findViewById(R.id.rl_head).performClick();
        idle();
        // The avatar picker is started for a result, and its intent is kept so it can be answered
        // below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A temp file holding the first bytes of the PNG signature serves as the picked image.
        File png = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        // The result carries the path list under select_result, the key the activity reads the
        // picked images from.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        activity.findViewById(R.id.tv_save).performClick();
        idle();
        JsonObject user = server.store().user(userId);
        assertEquals("孙师傅", user.get("user_name").getAsString());
        // Choosing the female row stores sex 2.
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals(today, user.get("birthday").getAsString());
        // The saved avatar is a URL under the stub server's uploads, not the local temp path.
        assertTrue(user.get("head_img").getAsString().startsWith(StubServer.BASE + "/uploads/"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals the given text, in nested
     * groups too; all matches are clicked, not just the first.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
