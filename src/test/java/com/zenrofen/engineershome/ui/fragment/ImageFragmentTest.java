/*
 * Checks that saving a photo from ImageFragment ends in a media-scan broadcast, both when the
 * reply has no length (with a success toast) and when the activity is destroyed mid-download, and
 * that a failed write gives neither a broadcast nor a toast. Each test serves a small PNG from a
 * local HttpServer whose handler blocks on a latch. The download thread therefore waits until
 * save() has clicked through the dialog and, if asked, destroyed the host. save() finds the
 * threads the click started by comparing thread sets, opens the latch, joins those threads and
 * idles the main looper before the asserts run.
 */
package com.zenrofen.engineershome.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Saving a photo: it downloads on its own thread, then is written, put in the gallery and told. */
@Config(shadows = ImageFragmentTest.Gallery.class)
public class ImageFragmentTest extends AppTest {

    /** The gallery takes the file as a device's would (Robolectric's image decoder cannot). */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Every argument is ignored and each call returns the same content URI, so the tests learn
         * only that a save reached the gallery step, not which file was passed.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String title, String description) {
            return "content://media/external/images/media/1";
        }
    }

    /**
     * A new server on a free port is made for each test and stopped after it.
     */
    private HttpServer photos;
    /**
     * JUnit makes a new instance per test, so every test gets a fresh, closed latch; the handler
     * waits on it until save() counts it down.
     */
    private final CountDownLatch reply = new CountDownLatch(1);
    /**
     * The handler reads this when the request arrives, so a test must set it before calling
     * save().
     */
    private boolean chunked;

    @Before
    public void servePhoto() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 RGB image is encoded to PNG once per test; every reply sends these same bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which save() reads back through
        // getAddress().getPort().
        photos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        photos.createContext("/", exchange -> {
            try {
                // The 10 second cap keeps a test that never opens the latch from holding the
                // server thread forever; the reply is then sent anyway.
                reply.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // When not chunked, the Content-Length header is the exact byte count of the PNG.
            exchange.sendResponseHeaders(200, chunked ? 0 : png.size()); // 0: chunked, no length
            exchange.getResponseBody().write(png.toByteArray());
            // Closing the exchange ends the body, which in the chunked case is the only
            // end-of-data signal the client gets.
            exchange.close();
        });
        photos.start();
    }

    @After
    public void stopPhotos() {
        // A delay of 0 stops the server without waiting for open exchanges.
        photos.stop(0);
    }

    @Test
    public void savesPhotoSentWithoutLength() throws Exception {
        chunked = true;
        save(false);
        assertTrue(scanned());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesAfterTheUserLeft() throws Exception {
        // The host is destroyed while the download still waits on the latch, yet the scan
        // broadcast must still go out.
        save(true);
        assertTrue(scanned());
    }

    @Test
    public void failedWriteIsNoSuccess() throws Exception {
        // The folder the save writes into is replaced by a plain file, so writing the photo there
        // fails.
        File folder = new File(Environment.getExternalStorageDirectory(), "birdnews");
        // delete() only removes a file or an empty folder; the assert accepts either its removal
        // or its absence.
        assertTrue(folder.delete() || !folder.exists());
        assertTrue(folder.createNewFile()); // a file where the folder should be
        save(false);
        // No toast at all may show, so a success toast cannot slip through after the failure.
        assertTrue(!scanned());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Long-presses the photo and says yes, leaves the screen if asked, then lets the download end. */
    private void save(boolean leave) throws Exception {
        // setup() takes the bare host activity through create, start and resume before the
        // fragment is added.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The server's context is "/", so the path in the URL only has to be well formed.
        ImageFragment page = ImageFragment.newInstance("http://127.0.0.1:" + photos.getAddress().getPort() + "/photo.png");
        // commitNow() makes the fragment's view exist before it is looked up on the next lines.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Threads alive now are set aside; any that appear after the click are taken as the
        // download threads to wait for.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        page.getView().findViewById(R.id.image_view).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(); // the dialog hands the click on through the main looper
        // getAllStackTraces() returns a new map on each call, so removeAll changes only this copy
        // of its key set.
        Set<Thread> started = Thread.getAllStackTraces().keySet();
        started.removeAll(before);
        if (leave) {
            // Teardown happens while the download thread is still blocked on the latch, so its
            // result arrives after the activity is destroyed.
            host.pause().stop().destroy();
        }
        // Opening the latch lets the handler send the PNG.
        reply.countDown();
        for (Thread thread : started) {
            // Each thread is waited on for at most 10 seconds; one still running after that is not
            // waited for further.
            thread.join(10000);
        }
        // Work the download left queued on the main looper runs here, so toasts and broadcasts are
        // in place before the asserts.
        idle();
    }

    private static boolean scanned() {
        // This is true if any broadcast recorded on the application is a scan-file intent; the
        // file named in it is not checked.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
