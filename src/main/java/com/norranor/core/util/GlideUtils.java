package com.norranor.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading through Glide.
 */
public class GlideUtils {
    public static final int LOAD_BITMAP = 0;
    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * Loads url into the view as a bitmap, with a placeholder while loading and one on error.
     */
    public void LoadContextBitmap(Context context, String url, ImageView view, int placeholderRes, int errorRes, int type) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholderRes).error(errorRes).into(view);
    }

    /**
     * Loads url into the view cropped to a circle (avatars).
     */
    public void LoadContextCircleBitmap(final Context context, String url, final ImageView view) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                round.setCircular(true);
                view.setImageDrawable(round);
            }
        });
    }
}
