/*
 * Covers the machine form ApplyMachineActivity against the test server's store. Publishing needs a
 * picked region, and a reopened form loads the saved listing with its photos and can delete it.
 * The photos sent are exactly those still in the grid, including when a photo is removed
 * mid-download or fails to load. Photos enter through select(), which drives ImageSelectorActivity
 * and passes its result to the form. uploaded() reads back the stored show_image URLs and maps
 * each one to its uploaded bytes. Each file holds a one-letter content, so upload order can be
 * compared as a list.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonElement;
import com.zenrofen.engineershome.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

public class ApplyMachineActivityTest extends FormTest {

    /** The machine entry; its photos, sent as "image", come back as show_image when reopened. */
    @Test
    public void publishesListsReloadsAndDeletesTheMachine() throws Exception {
        member();
        ApplyMachineActivity form = filled();
        pickPhotos(form, photo("m.png"));
        click(form, R.id.tv_confirm);
        // without a region the form sends nothing (and says nothing)
        assertNull(Store.ownedBy(server.store().machines, userId));

        click(form, R.id.rl_address);
        pick();
        click(form, R.id.tv_confirm);
        assertEquals("发布成功", lastToast());
        assertTrue(list("machineList", "三一挖掘机").contains("\"area\":\"东城区\""));

        ApplyMachineActivity again = open(ApplyMachineActivity.class);
        assertEquals("三一挖掘机出租", text(again.nameEdit));
        // Two cells means the one stored photo plus the add cell.
        assertEquals(2, again.gridView.getAdapter().getCount());
        click(again, R.id.tv_delete);
        // The delete asks for confirmation; once it is accepted, the form finishes and the listing
        // no longer appears in the list.
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("machineList", "三一挖掘机").contains("三一挖掘机"));
    }

    /** A second pick adds to the first, as the image selector returns the whole selection. */
    @Test
    public void picksAddUp() throws Exception {
        member();
        ApplyMachineActivity form = filled();
        click(form, R.id.rl_address);
        pick();
        // Each select() makes its own selector round trip; the second adds to the first, so both
        // photos stay in pick order.
        select(form, file("a.png", "A"));
        select(form, file("b.png", "B"));
        assertEquals(3, form.gridView.getAdapter().getCount()); // two photos and the add cell
        click(form, R.id.tv_confirm);
        assertEquals(Arrays.asList("A", "B"), uploaded());
    }

    /** A photo removed from the grid is not uploaded. */
    @Test
    public void aRemovedPhotoIsNotSent() throws Exception {
        member();
        ApplyMachineActivity form = filled();
        click(form, R.id.rl_address);
        pick();
        pickPhotos(form, file("a.png", "A"), file("b.png", "B"), file("c.png", "C"));
        // getView for position 0 builds the first photo's cell, and its delete button removes that
        // photo from the form.
        form.gridView.getAdapter().getView(0, null, form.gridView).findViewById(R.id.iv_delete).performClick();
        click(form, R.id.tv_confirm);
        assertEquals(Arrays.asList("B", "C"), uploaded());
    }

    /** A photo of the loaded listing removed while the photos still download is not sent. */
    @Test
    public void aPhotoRemovedWhileDownloadingIsNotSent() throws Exception {
        member();
        publish("A", "B");
        // Downloads wait on this latch, so the delete below happens while the two photos are still
        // pending.
        CountDownLatch downloads = holdDownloads();
        ApplyMachineActivity form = open(ApplyMachineActivity.class);
        form.gridView.getAdapter().getView(0, null, form.gridView).findViewById(R.id.iv_delete).performClick();
        downloads.countDown();
        // Waiting until fileList holds one entry makes sure the remaining download has finished
        // before the submit.
        await(() -> form.fileList.size() == 1);
        click(form, R.id.tv_confirm);
        assertEquals(Arrays.asList("B"), uploaded());
    }

    /** A photo that cannot be downloaded is told, and nothing is sent without it. */
    @Test
    public void aPhotoThatFailsToDownloadIsTold() throws Exception {
        member();
        publish("A", "B");
        // The listing's second stored photo URL is made unloadable, so reopening the form reports
        // the load failure.
        lose(Store.ownedBy(server.store().machines, userId), "show_image", 1);
        // The upload count is taken before reopening, so the end can show that the refused submit
        // added no uploads.
        int uploads = server.store().uploads.size();
        ApplyMachineActivity form = open(ApplyMachineActivity.class);
        await(() -> "图片加载失败".equals(lastToast()));
        click(form, R.id.tv_confirm);
        // The submit is refused with the photos-not-loaded toast rather than sending the listing
        // without the lost photo.
        assertEquals("图片未加载完成", lastToast());
        assertEquals(uploads, server.store().uploads.size());
    }

    /**
     * Publishes a listing with one photo per given content, region picked, through the same form
     * steps a user takes.
     */
    private void publish(String... contents) throws Exception {
        ApplyMachineActivity form = filled();
        click(form, R.id.rl_address);
        pick();
        pickPhotos(form, files(contents));
        click(form, R.id.tv_confirm);
    }

    private static ApplyMachineActivity filled() {
        ApplyMachineActivity form = open(ApplyMachineActivity.class);
        type(form.nameEdit, "三一挖掘机出租");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "建国路1号");
        type(form.introEdit, "20吨挖掘机按天出租");
        return form;
    }

    /**
     * The file is written to the app cache dir under the given name; its content is what
     * uploaded() compares later.
     */
    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Taps the add cell and picks the file in the image selector, which answers the form. */
    private static void select(Activity form, File photo) {
        GridView grid = form.findViewById(R.id.grid_view);
        // The last cell of the grid is the add cell, so its image is tapped to start the selector
        // for a result.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.image).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, open).setup().get();
        // The selector starts a picker of its own. Answering it with the file's URI makes the
        // selector finish with the whole selection, which is then given to the form with the
        // selector's own result code and data.
        Intent picker = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(form).receiveResult(open, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** What the server keeps of the machine's photos, in order. */
    private List<String> uploaded() throws Exception {
        List<String> contents = new ArrayList<>();
        for (JsonElement url : Store.ownedBy(server.store().machines, userId).getAsJsonArray("show_image")) {
            // The last path segment of each URL is the upload's name and the key into the store's
            // uploads map of saved file paths.
            String name = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
            contents.add(new String(Files.readAllBytes(new File(server.store().uploads.get(name)).toPath()),
                    StandardCharsets.UTF_8));
        }
        return contents;
    }
}
