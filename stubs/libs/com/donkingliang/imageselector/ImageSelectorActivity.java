// Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry serves.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A transparent helper: opens the platform's image picker, copies the picked images into the cache
 * dir and returns the images of SELECTED that are files, followed by the new paths (at most
 * MAX_SELECT_COUNT in all, 1 meaning a single pick) as ImageSelector.SELECT_RESULT.
 */
public class ImageSelectorActivity extends Activity {

    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SELECTED = "selected";
    private static final int PICK = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(MAX_SELECT_COUNT, 0);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount != 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(SELECTED);
        if (selected != null) {
            for (String path : selected) {
                if (new File(path).isFile() && (maxCount <= 0 || paths.size() < maxCount)) {
                    paths.add(path);
                }
            }
        }
        for (Uri uri : uris) {
            if (maxCount > 0 && paths.size() == maxCount) {
                break;
            }
            try {
                // Each pick comes back as a fresh copy in the cache dir, named .jpg whatever its
                // type, while the library hands back the path of the picked image itself.
                paths.add(copy(uri, paths.size()));
            } catch (IOException e) {
                // An image that cannot be read is left out.
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }

    private String copy(Uri uri, int index) throws IOException {
        File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
