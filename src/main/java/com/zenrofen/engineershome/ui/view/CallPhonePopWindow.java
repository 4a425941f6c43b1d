/*
 * Holds a pop-up that shows a phone number with confirm and cancel buttons. The buttons and the
 * window's dismiss listener are wired once in the constructor, and each reads the listener field
 * when it fires, so setOnConfirmListener may be called after construction. Confirm hands the
 * number to the dialer, calls confirm(), then closes, and the close in turn calls dismiss().
 */
package com.zenrofen.engineershome.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrofen.engineershome.R;

/**
 * 拨打电话: shows the number; confirming opens the dialer with it (ACTION_DIAL) and reports
 * confirm(); every close reports dismiss().
 * It holds its PopupWindow rather than extending it: callers pass findViewById(...) to
 * showAtLocation, which would also fit the framework's hidden showAtLocation(IBinder, ...).
 */
public class CallPhonePopWindow {

    private final PopupWindow window;

    private OnConfirmListener listener;

    public CallPhonePopWindow(final Context context, final String phone) {
        window = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.pop_call_phone, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a transparent one, lets a touch outside the window close it,
        // and that close also reaches the dismiss listener.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = window.getContentView();
        ((TextView) view.findViewById(R.id.tv_phone)).setText(phone);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                if (listener != null) {
                    // confirm() runs before the window closes, so a listener sees confirm() first
                    // and dismiss() right after.
                    listener.confirm();
                }
                window.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; the dismiss listener below still reports it.
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void confirm();

        void dismiss();
    }

    /**
     * Passes straight through to the held window.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }
}
