package com.zenrofen.engineershome.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示: a message with a confirm and a cancel button. The listener is one for all instances,
 * since most screens set it on another TipsDialog than the one create() returned and they show.
 */
public class TipsDialog {

    private static OnTipsListener listener;

    private AlertDialog dialog;

    public TipsDialog() {
    }

    /**
     * @param cancelable whether a tap beside the dialog or the back key closes it
     */
    public static TipsDialog create(Context context, String message, String confirmText, String cancelText, boolean cancelable) {
        TipsDialog tipsDialog = new TipsDialog();
        tipsDialog.dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.accept();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .create();
        return tipsDialog;
    }

    public void show() {
        dialog.show();
    }

    public void setOnTipsListener(OnTipsListener listener) {
        TipsDialog.listener = listener;
    }

    public interface OnTipsListener {
        void accept();

        void cancel();
    }
}
