package com.zenrofen.engineershome.ui.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * What the publishing-form tests share: a logged-in member opening a form as the user tab does,
 * the pickers, the image selector's reply, the delete confirmation and the public lists.
 */
abstract class FormTest extends AppTest {
    protected int userId;

    /** Glide outlives a test, and the server's upload names repeat from test to test. */
    @Before
    public void forgetDownloads() {
        Glide.tearDown();
    }

    /** A logged-in user with membership days, whom the user tab lets into the forms. */
    protected void member() throws Exception {
        userId = login("13900001111").getUser_id();
        grantMembership(userId, 30);
    }

    /** Starts the form as UserFragment does (no extras) and lets its first replies arrive. */
    protected static <A extends Activity> A open(Class<A> form) {
        A activity = Robolectric.buildActivity(form, new Intent(RuntimeEnvironment.getApplication(), form)).setup().get();
        idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(EditText edit, String text) {
        edit.setText(text);
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the picker that is showing, on its first entries (or the current time). */
    protected static void pick() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the grid's add cell and lets the image selector return these files. */
    protected static void pickPhotos(Activity activity, File... photos) {
        GridView grid = activity.findViewById(R.id.grid_view);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.image).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getPath());
        }
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** A small picture in the cache dir, as the image selector leaves them. */
    protected static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Small files of these contents in the cache dir, as the image selector leaves them. */
    protected static File[] files(String... contents) throws Exception {
        File[] files = new File[contents.length];
        for (int i = 0; i < contents.length; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            Files.write(files[i].toPath(), contents[i].getBytes(StandardCharsets.UTF_8));
        }
        return files;
    }

    /** What the server keeps of an entry's photos (the field of their URLs), in order. */
    protected List<String> contents(JsonObject entry, String field) throws Exception {
        List<String> contents = new ArrayList<>();
        for (JsonElement url : entry.getAsJsonArray(field)) {
            String name = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
            contents.add(new String(Files.readAllBytes(new File(server.store().uploads.get(name)).toPath()), StandardCharsets.UTF_8));
        }
        return contents;
    }

    /** The server loses the entry's photo at this index, so its download fails. */
    protected void lose(JsonObject entry, String field, int index) {
        String url = entry.getAsJsonArray(field).get(index).getAsString();
        server.store().uploads.remove(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Holds Glide's downloads until the latch is counted down. */
    protected static CountDownLatch holdDownloads() {
        CountDownLatch go = new CountDownLatch(1);
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setSourceExecutor(GlideExecutor.newSourceBuilder()
                .setThreadFactory(work -> new Thread(() -> {
                    try {
                        go.await();
                    } catch (InterruptedException e) {
                        return;
                    }
                    work.run();
                })).build()));
        return go;
    }

    /** Lets the main looper run until done holds (at most 5 s), as an entry's photos download on a thread. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Accepts the TipsDialog that is showing. */
    protected static void acceptTips() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The server's reply to a public list, searched by keyword, as another user's list screen asks. */
    protected static String list(String method, String keyword) throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("page", "1").addFormDataPart("limit", "20").addFormDataPart("keyword", keyword).build();
        Request request = new Request.Builder().url(StubServer.BASE + "/api/" + method).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
