/*
 * Holds a pop-up that shows a link with share and cancel buttons. Share sends the link as plain
 * text through a chooser titled "分享到" and closes the window; cancel only closes it. Callers learn
 * of either close through setOnDismissListener.
 */
package com.zenrofen.engineershome.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrofen.engineershome.R;

/**
 * 分享: shows the link and hands it to the platform's share sheet (ACTION_SEND, text/plain).
 * It holds its PopupWindow rather than extending it: callers pass findViewById(...) to
 * showAtLocation, which would also fit the framework's hidden showAtLocation(IBinder, ...).
 */
public class SharePopWindow {

    private final PopupWindow window;

    public SharePopWindow(final Context context, final String url) {
        window = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a transparent one, lets a touch outside the window close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = window.getContentView();
        ((TextView) view.findViewById(R.id.tv_url)).setText(url);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                // createChooser shows the app picker every time instead of going to a default app.
                context.startActivity(Intent.createChooser(intent, "分享到"));
                window.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Set on the held window, so it fires on every close, whether from either button or from a
     * touch outside.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }
}
