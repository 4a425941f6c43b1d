/*
 * Shows one image loaded from a URL taken from the fragment's arguments and, on a long press, asks
 * whether to save it. Confirming starts a background thread that downloads the image into a Bitmap
 * and writes it as a JPEG in a birdnews folder on external storage. The thread then inserts the
 * file into the MediaStore image collection, broadcasts a media-scan request, and posts a toast
 * back on the UI thread. onCreateView expects the arguments Bundle that newInstance sets.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageFragment extends BaseFragment {

    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Stores url under the key "url", which onCreateView reads back. Creating the fragment with
     * the plain constructor leaves getArguments() null.
     */
    public static ImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url",url);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image,container,false);
        // Binding has to happen before imageView is used on the following lines.
        ButterKnife.bind(this,view);

        // Declared final so the anonymous long-click listener can capture it for the save dialog.
        final String url = getArguments().getString("url");
        Glide.with(getContext()).load(url).into(imageView);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showAlert(url);
                return false;
            }
        });
        return view;
    }


    @OnClick(R.id.image_view)
    public void imageClick(){
        // Null on a page that the pager restored by itself (e.g. after a rotation).
        if (mListener != null) {
            mListener.imageClick();
        }
    }

    // 保存图片
    private void showAlert(final String imageUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("是否保存图片");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Network and file work run on a new thread, because Android does not allow
                // network access on the main thread. The context is taken now: once the user
                // leaves the screen the fragment has none.
                final Context context = getContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = getBitmap(imageUrl);
                        // A null bitmap means the download or decode failed. In that case nothing
                        // is written and no toast appears.
                        if (bitmap == null) {
                            return;
                        }
                        // 保存并通知系统相册刷新
                        saveToSystemGallery(context, bitmap);
                    }
                }).start();
            }
        });
        builder.create().show();
    }

    // 根据url获取图片的bitmap
    private Bitmap getBitmap(String url) {
        // Returns null if any exception occurs, such as a malformed URL, a failed connection, or a
        // non-HTTP connection failing the cast. It also returns null when decodeStream cannot
        // decode the data.
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;
            // The content length, when the server sends one (not with chunked transfer), sets the
            // stream buffer size. getContentLength already opens the connection, so the later
            // connect() call adds nothing.
            int length = http.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, length > 0 ? length : 8192);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * 保存图片到系统图库,并且刷新相册
     */
    public void saveToSystemGallery(Context context, Bitmap bmp) {

        // 首先保存图片,保存到birdnews文件夹
        File appDir = new File(Environment.getExternalStorageDirectory(), "birdnews");
        // The folder is created on the first save; later saves reuse it.
        if (!appDir.exists()) {
            // 创建文件夹
            appDir.mkdir();
        }
        // 保存图片的名字
        String fileName = System.currentTimeMillis() + ".jpg";
        // 创建文件
        File file = new File(appDir, fileName);

        // The image is written as a JPEG at quality 100. A write error is printed and ends the
        // save: no gallery insert and no success toast.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 保存bitmap至本地
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // Adds the file to the MediaStore image collection with fileName as its title. A
            // FileNotFoundException here is printed and does not stop the broadcast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName,
                    null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        String filePath = file.getAbsolutePath();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        // When called from showAlert this runs on the worker thread, so the toast must be posted
        // to the UI thread (showToast skips it once the user has left the screen).
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToast("保存成功");
            }
        });
    }

    @OnClick(R.id.layout)
    public void layoutClick(){

    }


    private OnImageClickListener mListener;

    /**
     * Stores a single callback; calling this again replaces the previous listener.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    public interface OnImageClickListener{
        void imageClick();
    }

}
