/*
 * Click listener that opens ImageShowActivity for one image, passing it the full image address
 * under the extra "url".
 */
package com.norranor.core.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norranor.core.Contonts;
import com.norranor.core.util.ImageShowActivity;

/**
 * Opens the image viewer on a tapped photo; url is relative to BASE_IMG_URL.
 */
public class ImgClickLitener implements View.OnClickListener {
    private Activity activity;
    private String url;

    public ImgClickLitener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        // The stored path is joined to BASE_IMG_URL here, at click time.
        intent.putExtra("url", Contonts.BASE_IMG_URL + url);
        activity.startActivity(intent);
    }
}
