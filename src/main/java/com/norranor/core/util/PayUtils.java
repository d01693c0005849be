package com.norranor.core.util;

import android.app.Activity;

/**
 * Payment helper of PayActivity; the payment itself goes through Pingpp.
 */
public class PayUtils {
    private Activity activity;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }
}
