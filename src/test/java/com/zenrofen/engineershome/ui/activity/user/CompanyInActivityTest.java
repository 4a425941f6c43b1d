/*
 * Runs the company entry form through submit, public list, reload and delete, plus two cases of
 * the saved photos downloading again. The first test submits without a photo and gets the
 * incomplete-info toast. It then adds a photo of over 1 MB, and the public list shows the stored
 * photo as a `.jpg`. A photo removed during held downloads is left out of the next submission. A
 * photo whose download fails blocks submission with a toast and no upload. `entry` reads the
 * member's stored company, `publish` submits an entry with given photo contents, and `largePhoto`
 * makes the oversized image.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

public class CompanyInActivityTest extends FormTest {

    /** The company entry; its photo of over 1 MB goes up compressed (as a JPEG). */
    @Test
    public void entersListsReloadsAndDeletesTheCompany() throws Exception {
        member();
        CompanyInActivity form = open(CompanyInActivity.class);
        type(form.nameEdit, "宏远建设工程公司");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "天河路208号");
        type(form.introEdit, "市政与房建施工");
        // Every text field is filled but no photo is picked, and that alone makes the form refuse.
        click(form, R.id.tv_confirm);
        assertEquals("请填写完整信息", lastToast());

        // The file is a PNG of over 1 MB.
        pickPhotos(form, largePhoto());
        click(form, R.id.tv_confirm);
        assertEquals("提交成功", lastToast());
        assertTrue(form.isFinishing());
        String listed = list("companyList", "宏远建设");
        // The stored URL ends in `.jpg` although a PNG was picked, which shows the photo went up
        // compressed as a JPEG.
        assertTrue(listed, listed.contains("宏远建设工程公司") && listed.contains(".jpg\""));

        CompanyInActivity again = open(CompanyInActivity.class);
        assertEquals("市政与房建施工", text(again.introEdit));
        assertEquals("天河路208号", text(again.addressEdit));
        // The delete button shows only because the form reloaded an existing entry.
        assertEquals(View.VISIBLE, again.deleteTv.getVisibility());
        click(again, R.id.tv_delete);
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("companyList", "宏远建设").contains("宏远建设"));
    }

    /** A photo of the saved entry removed while the photos still download is not sent. */
    @Test
    public void aPhotoRemovedWhileDownloadingIsNotSent() throws Exception {
        member();
        publish("A", "B");
        // Must run before the form opens, so its photo downloads wait for the latch.
        CountDownLatch downloads = holdDownloads();
        CompanyInActivity form = open(CompanyInActivity.class);
        form.gridView.getAdapter().getView(0, null, form.gridView).findViewById(R.id.iv_delete).performClick();
        downloads.countDown();
        // After release only "B" is downloaded into the file list, so its size settles at 1.
        await(() -> form.fileList.size() == 1);
        click(form, R.id.tv_confirm);
        // The server's stored photos hold only "B", so the removed "A" was not sent.
        assertEquals(Arrays.asList("B"), contents(entry(), "business_image"));
    }

    /** A photo that cannot be downloaded is told, and the entry is not sent without it. */
    @Test
    public void aPhotoThatFailsToDownloadIsTold() throws Exception {
        member();
        publish("A", "B");
        // Deletes the stored upload of "B", so reopening the form fails on that photo.
        lose(entry(), "business_image", 1);
        int uploads = server.store().uploads.size();
        CompanyInActivity form = open(CompanyInActivity.class);
        await(() -> "图片加载失败".equals(lastToast()));
        click(form, R.id.tv_confirm);
        assertEquals("图片未加载完成", lastToast());
        // An unchanged upload count means nothing went up after the refused confirm.
        assertEquals(uploads, server.store().uploads.size());
    }

    private JsonObject entry() {
        return Store.ownedBy(server.store().companies, userId);
    }

    private void publish(String... contents) throws Exception {
        CompanyInActivity form = open(CompanyInActivity.class);
        type(form.nameEdit, "宏远建设工程公司");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "天河路208号");
        type(form.introEdit, "市政与房建施工");
        pickPhotos(form, files(contents));
        click(form, R.id.tv_confirm);
    }

    /**
     * Random pixels keep PNG from compressing much: 700 x 700 x 3 bytes is about 1.47 MB of raw
     * colour, above the 1 MB (1048576 bytes) that the assertion below requires.
     */
    private static File largePhoto() throws Exception {
        BufferedImage image = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the same image, and so the same file size, on every run.
        Random random = new Random(1);
        for (int x = 0; x < 700; x++) {
            for (int y = 0; y < 700; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.png");
        ImageIO.write(image, "png", file);
        assertTrue(file.length() > 1024 * 1024);
        return file;
    }
}
