/*
 * Runs the logistics form through publish, public list, reload and delete, then covers how it
 * handles the saved entry's images as they download again. Two tests seed an entry whose images
 * hold the contents "A" and "B". One holds Glide's downloads while an image is removed. The other
 * makes the server lose one image so its download fails. `entry` reads the member's stored entry,
 * and `publish` fills the form and submits these files.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.R;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import stubserver.Store;

public class ApplyWuLiuActivityTest extends FormTest {

    @Test
    public void publishesListsReloadsAndDeletesTheLogistics() throws Exception {
        member();
        ApplyWuLiuActivity form = open(ApplyWuLiuActivity.class);
        type(form.nameEdit, "顺达物流");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "建国路1号");
        click(form, R.id.rl_address);
        pick();
        // A single 8x8 PNG, so the grid holds one photo cell plus the add cell.
        pickPhotos(form, photo("w.png"));
        click(form, R.id.tv_confirm);
        // without an intro the form sends nothing (and says nothing)
        assertNull(Store.ownedBy(server.store().expresses, userId));

        type(form.introEdit, "同城配送，建材专线");
        click(form, R.id.tv_confirm);
        assertEquals("发布成功", lastToast());
        // The listed entry carries the URL of the uploaded image.
        assertTrue(list("expressList", "顺达物流").contains("/uploads/"));

        ApplyWuLiuActivity again = open(ApplyWuLiuActivity.class);
        assertEquals("北京市北京市东城区", text(again.addressTv));
        // 2 = the one reloaded image plus the add cell, which `pickPhotos` finds as the last cell.
        assertEquals(2, again.gridView.getAdapter().getCount());
        click(again, R.id.tv_delete);
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("expressList", "顺达物流").contains("顺达物流"));
    }

    /** An image of the loaded entry removed while the images still download is not sent. */
    @Test
    public void anImageRemovedWhileDownloadingIsNotSent() throws Exception {
        member();
        // Distinct contents let `contents` tell which stored file was sent.
        publish("A", "B");
        // Set up before the form opens, so the downloads of the saved images wait on the latch.
        CountDownLatch downloads = holdDownloads();
        ApplyWuLiuActivity form = open(ApplyWuLiuActivity.class);
        // Removes the first image ("A") while nothing has downloaded yet.
        form.gridView.getAdapter().getView(0, null, form.gridView).findViewById(R.id.iv_delete).performClick();
        downloads.countDown();
        // Only "B" should land in the file list once the downloads are released.
        await(() -> form.fileList.size() == 1);
        click(form, R.id.tv_confirm);
        assertEquals(Arrays.asList("B"), contents(entry(), "show_images"));
    }

    /** An image that cannot be downloaded is told, and nothing is sent without it. */
    @Test
    public void anImageThatFailsToDownloadIsTold() throws Exception {
        member();
        publish("A", "B");
        // Index 1 is "B"; the server drops its upload, so that download fails.
        lose(entry(), "show_images", 1);
        // Recorded so the last check can show that confirming uploaded nothing.
        int uploads = server.store().uploads.size();
        ApplyWuLiuActivity form = open(ApplyWuLiuActivity.class);
        await(() -> "图片加载失败".equals(lastToast()));
        click(form, R.id.tv_confirm);
        assertEquals("图片未加载完成", lastToast());
        assertEquals(uploads, server.store().uploads.size());
    }

    private JsonObject entry() {
        return Store.ownedBy(server.store().expresses, userId);
    }

    private void publish(String... contents) throws Exception {
        ApplyWuLiuActivity form = open(ApplyWuLiuActivity.class);
        type(form.nameEdit, "顺达物流");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "建国路1号");
        type(form.introEdit, "同城配送，建材专线");
        click(form, R.id.rl_address);
        pick();
        pickPhotos(form, files(contents));
        click(form, R.id.tv_confirm);
    }
}
