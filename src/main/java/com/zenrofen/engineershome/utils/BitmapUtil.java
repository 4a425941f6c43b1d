/*
 * Shrinks images over 1 MB before use. A bounds-only decode reads the size, a power-of-two sample
 * size brings both sides to at most 1280 pixels, and the reduced bitmap is written as an
 * 80-quality JPEG temp file. Any failure returns the original path.
 */
package com.zenrofen.engineershome.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */

public class BitmapUtil {

    private static final long MAX_SIZE = 1024 * 1024;
    private static final int MAX_SIDE = 1280;

    /**
     * 超过 1MB 的图片缩小后另存为 JPEG（系统临时目录，即应用缓存目录），返回新路径；否则返回原路径
     */
    public static String compressImage(String path) {
        if (new File(path).length() <= MAX_SIZE) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until both sides fit. For example, 4000x3000 is 2000x1500 at sample 2, still over
        // 1280, so sample becomes 4, giving 1000x750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File out = File.createTempFile("compress_", ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
