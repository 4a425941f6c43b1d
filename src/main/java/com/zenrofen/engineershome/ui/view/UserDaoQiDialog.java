package com.zenrofen.engineershome.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 会员到期: tells that the membership ran out, with a button to renew it. The listener is one
 * for all instances, since HomeFragment sets it on another instance than the one it shows.
 */
public class UserDaoQiDialog {

    private static OnUpdateListener listener;

    private AlertDialog dialog;

    public UserDaoQiDialog() {
    }

    public static UserDaoQiDialog create(Context context, String message) {
        UserDaoQiDialog daoQiDialog = new UserDaoQiDialog();
        daoQiDialog.dialog = new AlertDialog.Builder(context)
                .setTitle("会员到期")
                .setMessage(message)
                .setPositiveButton("立即续费", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.update();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        return daoQiDialog;
    }

    public void show() {
        dialog.show();
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        UserDaoQiDialog.listener = listener;
    }

    public interface OnUpdateListener {
        void update();
    }
}
