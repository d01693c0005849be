/*
 * Holds one queued image upload for UploadPicturesUtil: the Activity whose lifetime the request
 * follows, the bitmap to send, the flag echoed back to the listener and the listener itself.
 * Fields are set once in the constructor.
 */
package com.norranor.core.util;

import android.app.Activity;
import android.graphics.Bitmap;

class UpLoadPicBean {
    private Activity activity;
    private Bitmap bitmap;
    private int flag;
    private UploadPicturesUtil.OnUpLoadListener listener;

    public UpLoadPicBean(Activity activity, int flag, Bitmap bitmap, UploadPicturesUtil.OnUpLoadListener listener) {
        this.activity = activity;
        this.flag = flag;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public UploadPicturesUtil.OnUpLoadListener getListener() {
        return listener;
    }

    public int getFlag() {
        return flag;
    }
}
