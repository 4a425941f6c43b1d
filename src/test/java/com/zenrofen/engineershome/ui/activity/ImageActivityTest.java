/*
 * Checks ImageActivity, the photo pager: its position label, long-press save and tap to close, and
 * that each details screen's photo grid opens it at the tapped index. The first test builds the
 * pager from three image URLs starting at index 1. It finds the page fragment for the third URL
 * through its "url" argument and waits for the background save to write a non-empty file. The
 * second test appends a second photo to records in the server's store, then opens each details
 * screen and taps grid position 1 through tapSecond().
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

public class ImageActivityTest extends AppTest {

    /** A details screen's photo opens the pager; swipe, long-press save, tap closes. */
    @Test
    public void pagesSavesAndClosesOnTap() throws Exception {
        ArrayList<String> img = new ArrayList<>(Arrays.asList(StubServer.BASE + "/images/head_1.png",
                StubServer.BASE + "/images/head_2.png", StubServer.BASE + "/images/head_3.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putStringArrayListExtra("img", img).putExtra("position", 1);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        TextView pos = activity.findViewById(R.id.tv_pos);
        // The label is the position counted from one over the list size, so index 1 of 3 shows
        // 2/3.
        assertEquals("2/3", pos.getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", pos.getText().toString());

        // The page fragment is found by its "url" argument. If no fragment matches, page stays
        // null and the long-press line throws.
        Fragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (img.get(2).equals(f.getArguments().getString("url"))) {
                page = f;
            }
        }
        page.getView().findViewById(R.id.image_view).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存图片", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The save thread downloads the photo and writes it as a JPEG; Robolectric's ImageDecoder
        // then fails inside MediaStore.insertImage (printed), so the gallery entry and the toast
        // are as far as it goes here.
        File saved = new File(Environment.getExternalStorageDirectory(), "birdnews");
        // Polls up to 100 times at 50 ms, about five seconds, because the save runs on its own
        // thread. listFiles() returns null while the folder does not exist yet.
        for (int i = 0; i < 100 && (saved.listFiles() == null || saved.listFiles()[0].length() == 0); i++) {
            Thread.sleep(50);
        }
        // Only a non-empty file is checked, since the run goes no further than writing it.
        assertTrue(saved.listFiles()[0].length() > 0);

        // A plain tap on the page image is expected to finish the activity.
        page.getView().findViewById(R.id.image_view).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Each details screen's photo grid opens the viewer at the tapped photo, here the second. */
    @Test
    public void detailsGridsOpenAtTheTappedPhoto() {
        // The photos are added before any screen is built, because each details screen loads its
        // record when it opens.
        secondPhoto(server.store().jobs.get(0), "images"); // 401
        secondPhoto(server.store().cards.get(0), "skill_cer"); // 301
        secondPhoto(server.store().cards.get(0), "project_cases");
        assertEquals(1, tapSecond(CompanyDetailsActivity.class, "id", 201, R.id.grid_view));
        assertEquals(1, tapSecond(MachineDetailsActivity.class, "id", 501, R.id.grid_view));
        assertEquals(1, tapSecond(EngineerDetailsActivity.class, "id", 401, R.id.grid_view));
        assertEquals(1, tapSecond(WorkerDetailsActivity.class, "card_id", 301, R.id.grid_view1));
        assertEquals(1, tapSecond(WorkerDetailsActivity.class, "card_id", 301, R.id.grid_view2));
    }

    private static void secondPhoto(JsonObject record, String key) {
        record.getAsJsonArray(key).add(StubServer.BASE + "/images/second.png");
    }

    /** Opens the details, taps the grid's second photo and answers the position sent to the viewer. */
    private static int tapSecond(Class<? extends AppCompatActivity> screen, String extra, int id, int gridId) {
        // Workers are opened with a "card_id" extra and the other screens with "id", so the
        // extra's name is passed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
        AppCompatActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        GridView grid = activity.findViewById(gridId);
        // performItemClick is given position 1, id 1 and a freshly made view for that cell, as a
        // tap on the second photo would supply.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The default of -1 keeps a missing position extra from passing as index 0.
        return viewer.getIntExtra("position", -1);
    }
}
