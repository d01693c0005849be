/*
 * Full-screen page that shows one image from the url extra in a TouchImageView, with its title
 * taken from the title extra. The image loads through GlideUtils with R.mipmap.def passed for both
 * image arguments. Without a url the def image is shown directly, and the back view finishes the
 * activity.
 */
package com.norranor.core.util;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.view.TouchImageView;

/**
 * 图片显示页
 */
public class ImageShowActivity extends BaseActivity {

    @Bind(R.id.img_main)
    TouchImageView img_main;

    private String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_show;
    }

    @Override
    public void initView() {
        // Hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String title = getIntent().getStringExtra("title");
        // A missing or empty title sets empty center text rather than keeping the layout's text.
        if (!CheckUtils.isEmpty(title)) {
            setCenterTxt(title);
        } else {
            setCenterTxt("");
        }

        url = getIntent().getStringExtra("url");

        img_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (!TextUtils.isEmpty(url)) {
            GlideUtils.getInstance().LoadContextBitmap(this, url, img_main, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
        } else {
            img_main.setImageResource(R.mipmap.def);
        }

    }

    @OnClick(R.id.img_back)
    public void img_back(View view) {
        finish();
    }

}
