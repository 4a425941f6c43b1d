/*
 * Hides the soft keyboard using the activity's decor view window token, so it works whichever view
 * holds focus. It does nothing if the input method service is missing.
 */
package com.zenrofen.engineershome.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */

public class KeyBoardUtil {

    public static void hideKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
