/*
 * Reads the MouldBean and caller name from the launching intent, titles the screen with the bean's
 * name, and loads its template image full screen, using a default picture when no image path
 * exists. initView then at once sends the same intent on to AddTaxStepsActivity and finishes. The
 * image screen is therefore passed straight through. The right title action does the same
 * forwarding.
 */
package com.norranor.home.addtax;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.MouldBean;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.GlideUtils;
import com.norranor.core.view.TouchImageView;

public class ShowTaxStepsActivity extends BaseActivity {

    @Bind(R.id.img_main) TouchImageView img_main;
    @Bind(R.id.title_right_txt) TextView title_right_txt;

    private MouldBean bean;
    private String url;
    private String className = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_show;
    }

    @Override
    public void initView() {
        bean = getIntent().getParcelableExtra("bean");
        className = getIntent().getStringExtra("className");
        // The right title action is made visible only when the caller passed "AddTaxMainActivity"
        // as className.
        if (className.equals("AddTaxMainActivity")){
            title_right_txt.setVisibility(View.VISIBLE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (!CheckUtils.isEmpty(bean.getName())){
            setCenterTxt(bean.getName());
        }

        if (!TextUtils.isEmpty(bean.getAreaTempletImage())){
            // The bean carries a relative path, so the full URL is the base image URL plus that
            // path; the default picture serves as both placeholder and error image.
            url = Contonts.BASE_IMG_URL + bean.getAreaTempletImage();
            GlideUtils.getInstance().LoadContextBitmap(this, url, img_main, R.mipmap.def, R.mipmap.def,GlideUtils.LOAD_BITMAP);
        }else {
            img_main.setImageResource(R.mipmap.def);
        }

        // 直接转到填写税单步骤页
        Intent intent = getIntent();
        // Reusing the incoming intent carries every extra, including "bean" and "className", on to
        // the steps screen.
        intent.setClass(this,AddTaxStepsActivity.class);
        startActivity(intent);
        // Finishing here removes this screen from the back stack, so going back from the steps
        // screen skips it.
        finish();
    }

    @OnClick(R.id.img_back)
    public void img_back(View view){
        finish();
    }

    @OnClick(R.id.title_right_txt)
    public void title_right_txt(View view){
        // Same forwarding as at the end of initView, for when the user taps the right title text.
        Intent intent = getIntent();
        intent.setClass(this,AddTaxStepsActivity.class);
        startActivity(intent);
        finish();
    }
}
