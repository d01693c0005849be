package com.norranor.core.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏着色
 * With a translucent status bar the content starts at the top of the screen; this puts a view of
 * the status bar's height at the top of the window's decor view, coloured as asked, so the status
 * bar shows that colour.
 */
public class SystemBarTintManager {
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 是否显示状态栏的着色
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The navigation bar is left as the system draws it.
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
    }

    /**
     * 状态栏颜色
     *
     * @param res 颜色资源 id
     */
    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundColor(statusBarTintView.getResources().getColor(res));
    }
}
