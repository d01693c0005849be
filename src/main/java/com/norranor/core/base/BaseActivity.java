/*
 * Abstract activity base that subclasses fill in through getContentViewId and initView. onCreate
 * inflates the returned layout, binds its views with ButterKnife and then calls initView;
 * onDestroy undoes the binding and cancels OkHttpUtils requests tagged with the activity. The
 * title-bar helpers find their views by fixed ids, so they only work when the subclass layout
 * contains those ids. Lifecycle hooks force portrait in onResume and drop the shared toast in
 * onPause.
 */
package com.norranor.core.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.norranor.R;
import com.norranor.core.util.T;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 基础类
 */
public abstract class BaseActivity extends AutoLayoutActivity {
    /**
     * Read only inside setFullScreen, so setGreenBarTint has to be called before setFullScreen to
     * change the colour.
     */
    private boolean isGreenBarTint = false;
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int viewid = getContentViewId();
        // A layout id of 0 means the subclass builds its own views: nothing is inflated or bound,
        // rootView stays null, and initView still runs.
        if (viewid != 0){
            rootView = View.inflate(this, viewid, null);
            setContentView(rootView);
            ButterKnife.bind(this);
        }
        // Runs after binding, so @Bind fields are already filled when initView reads them.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int viewid = getContentViewId();
        // Mirrors onCreate by calling getContentViewId again, so the method must return the same
        // value both times for bind and unbind to match.
        if(viewid != 0){
            ButterKnife.unbind(this);
        }
        // Cancels any OkHttpUtils requests that were tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 是否全屏
     */
    public void setFullScreen() {
        // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown. From KitKat on,
        // FLAG_TRANSLUCENT_STATUS is OR-ed into the existing flags so other window flags are kept.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        // The tint colour is taken from isGreenBarTint at call time: R.color.main when true,
        // R.color.bar_bg otherwise. Changing the flag later does not recolour the bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        if(isGreenBarTint){
            tintManager.setStatusBarTintResource(R.color.main);
        }else{
            tintManager.setStatusBarTintResource(R.color.bar_bg);
        }

    }

    /**
     * 状态栏是否设置为绿色
     *
     * @param greenBarTint true:绿色
     */
    public void setGreenBarTint(boolean greenBarTint) {
        isGreenBarTint = greenBarTint;
    }

    /**
     * 设置左侧文字
     */
    public void setLeftTxt(String title) {
        // Each title-bar helper looks its view up by id on every call; if the layout lacks that
        // id, findViewById returns null and the call throws a NullPointerException.
        TextView tv = (TextView) this.findViewById(R.id.title_left_txt);
        tv.setText(title);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左侧图片
     */
    public void setLeftIco(int resId) {
        ImageView iv = (ImageView) this.findViewById(R.id.title_left_img);
        iv.setImageResource(resId);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左侧图片事件
     */
    public void setLeftListener(OnClickListener listener) {
        // The listener goes on the title_left container rather than on the text or image, so the
        // whole left area reacts to taps.
        this.findViewById(R.id.title_left).setOnClickListener(listener);
    }

    /**
     * 设置左侧返回事件
     */
    public void setLeftBack() {
        // Shows R.mipmap.left and makes a tap on the left area finish the activity.
        setLeftIco(R.mipmap.left);
        setLeftListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置右侧文字
     */
    public TextView setRightTxt(String title) {
        TextView tv = (TextView) this.findViewById(R.id.title_right_txt);
        tv.setText(title);
        tv.setVisibility(View.VISIBLE);
        // Returns the view so callers can apply further settings to it, such as a click listener.
        return tv;
    }

    /**
     * 设置右侧图片
     */
    public void setRightIco(int resId) {
        ImageView iv = (ImageView) this.findViewById(R.id.title_right_img);
        iv.setImageResource(resId);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧图片事件
     */
    public void setRightListener(OnClickListener listener) {
        this.findViewById(R.id.title_right).setOnClickListener(listener);
    }

    /**
     * 设置中间文字
     */
    public void setCenterTxt(String title) {
        TextView tv = (TextView) this.findViewById(R.id.title_center_txt);
        // Unlike the other text helpers this one does not touch visibility, so the centre text
        // keeps whatever visibility the layout gives it.
        tv.setText(title);
    }

    /**
     * 设置中间文字事件
     */
    public void setCenterTxt(OnClickListener listener) {
        // Same name as the String overload, but it attaches a listener to title_center_layout.
        this.findViewById(R.id.title_center_layout).setOnClickListener(listener);
    }

    /**
     * 设置中间左侧图片
     */
    public void setCenterLeftImg(int resId) {
        ImageView iv = (ImageView) this.findViewById(R.id.title_center_limg);
        iv.setImageResource(resId);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置中间右侧图片
     */
    public void setCenterRightImg(int resId) {
        ImageView iv = (ImageView) this.findViewById(R.id.title_center_rimg);
        iv.setImageResource(resId);
        iv.setVisibility(View.VISIBLE);
    }


    /**
     * Raw Class overload: starts the given activity with a plain explicit Intent that carries no
     * extras.
     */
    public void startActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        // Any requested orientation other than landscape, including unspecified or sensor, is
        // replaced with portrait before the activity resumes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // T.toast is static, so whichever activity pauses cancels and clears it; any exception
            // thrown while doing so is swallowed.
            if (T.toast != null) {
                T.toast.cancel();
                T.toast = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置布局
     */
    public abstract int getContentViewId();

    /**
     * 实例化view
     */
    public abstract void initView();

}
