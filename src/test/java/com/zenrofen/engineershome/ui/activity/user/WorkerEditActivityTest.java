/*
 * Fills a worker's resume step by step against the stub server. The screen opens with the user's
 * name and sends the location set in Constant, and photo editing is refused until basic data
 * exists. Trades, introduction and two photo sets are then each edited in their own activity,
 * reached with AgentTest.next and finished by its save. The resume screen is paused and resumed so
 * it reloads, and the final checks read the reloaded views.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static com.zenrofen.engineershome.ui.activity.AgentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class WorkerEditActivityTest extends AppTest {

    @Test
    public void editsTheResume() throws Exception {
        int userId = login("13800000000").getUser_id();
        // The location is set before the activity is built, because starting it sends this
        // position; the stored user then holds lat 39.9.
        Constant.lat = 39.9;
        Constant.lng = 116.4;
        ActivityController<WorkerEditActivity> controller = Robolectric.buildActivity(WorkerEditActivity.class).setup();
        WorkerEditActivity activity = controller.get();
        idle();
        assertEquals("测试用户", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(39.9, server.store().user(userId).get("lat").getAsDouble(), 1e-9);

        // no card yet: the photo editors stay shut
        activity.findViewById(R.id.tv_jineng_edit).performClick();
        // With no card the click only toasts, and no activity is started.
        assertEquals("请先编辑基础信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        idle();
        activity.findViewById(R.id.tv_gongzhong_edit).performClick();
        GongZhongEditActivity types = next(activity, GongZhongEditActivity.class);
        GridView typeGrid = types.findViewById(R.id.grid_view);
        // Six items are clicked and the sixth is refused with the limit toast. Five stay chosen,
        // which the final count of five trades confirms.
        for (int i = 0; i < 6; i++) {
            typeGrid.performItemClick(null, i, i);
        }
        assertEquals("最多选择5个工种", ShadowToast.getTextOfLatestToast());
        types.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(types.isFinishing());
        // Pausing and resuming make the screen reload after the trades are saved; from here the
        // photo editors open instead of toasting.
        controller.pause().resume();
        idle();

        activity.findViewById(R.id.tv_introduce_edit).performClick();
        IntroduceEditActivity intro = next(activity, IntroduceEditActivity.class);
        ((EditText) intro.findViewById(R.id.edit_text)).setText("水电安装十年");
        intro.findViewById(R.id.tv_save).performClick();
        idle();
        assertTrue(intro.isFinishing());

        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The same one-file pick is run for the skill photos and for the engineer photos.
        for (int edit : new int[]{R.id.tv_jineng_edit, R.id.tv_engineer_edit}) {
            activity.findViewById(edit).performClick();
            PhotoEditActivity photos = next(activity, PhotoEditActivity.class);
            GridView grid = photos.findViewById(R.id.grid_view);
            // Cell 0 is built through the adapter directly, without a layout, and its image click
            // starts the picker for a result.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
            Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
            shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    "select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
            photos.findViewById(R.id.tv_save).performClick();
            idle();
            assertTrue(photos.isFinishing());
        }

        controller.pause().resume();
        idle();
        // The trade names are joined by a full-width comma, so five names split into five parts.
        assertEquals(5, ((TextView) activity.findViewById(R.id.tv_type)).getText().toString().split("，").length);
        assertEquals("水电安装十年", ((TextView) activity.findViewById(R.id.tv_intro)).getText().toString());
        // After the reload each photo grid holds the one picked photo.
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_view1)).getAdapter().getCount());
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_view2)).getAdapter().getCount());
        // The skill mark shows once skill photos are saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_skill).getVisibility());
    }
}
