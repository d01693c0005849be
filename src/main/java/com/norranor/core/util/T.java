package com.norranor.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts; the one on screen is kept in toast so that a new one, or BaseActivity.onPause, can cancel it.
 */
public class T {
    public static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
