/*
 * Switches a content view among itself, a loading page and an empty-or-error page, all placed in
 * the content view's parent. The constructor only inflates the two extra pages. Each page is added
 * to the parent the first time it is shown, guarded by a flag, and after that only its visibility
 * changes. Every show method hides the other two views, so the three are shown one at a time.
 */
package com.norranor.core.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norranor.R;

/**
 * 加载中页面、数据为空页面的显示或隐藏控制
 */
public class LoadingView {
    /**
     * 需要进行切换的内容区域
     */
    private View contentView;

    /**
     * loadView 所加入的父容器
     */
    private ViewGroup preView;

    /**
     * 加载数据时显示的视图
     */
    private View loadView;

    /**
     * 数据为空或网络错误时显示的视图
     */
    private View dataEmptyView;

    /**
     * These flags stop a page from being added to the parent twice; a second addView of a view
     * that already has a parent throws IllegalStateException.
     */
    private boolean loadViewAdded = false;
    private boolean emptyViewAdded = false;

    /**
     * Fails fast unless contentView is already inside a ViewGroup, since both extra pages are
     * later added to that same parent.
     */
    public LoadingView(Context context, View contentView) {
        ViewParent vp = contentView.getParent();
        if (vp == null) {
            throw new IllegalStateException("contentView 必须有父view");
        }
        if (!(vp instanceof ViewGroup)) {
            throw new IllegalStateException("contentView 的父必须是 ViewGroup");
        }
        preView = (ViewGroup) vp;

        this.contentView = contentView;

        // Both pages are inflated with no parent, so they have no layout params until
        // resizeLoadViewGrity or addView supplies them.
        loadView = View.inflate(context, R.layout.widget_loading_view, null);
        dataEmptyView = View.inflate(context, R.layout.widget_dataempty_view, null);

    }

    /**
     * 显示数据提交中视图
     */
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示数据提交中视图
     *
     * @param loadingTxt 提示文字
     */
    public void showLoading(String loadingTxt) {
        contentView.setVisibility(View.GONE);
        // On the first call only, the page is appended after contentView. This matters in a
        // LinearLayout, where order sets position; contentView being GONE lets the page take the
        // freed space.
        if (!loadViewAdded) {
            loadViewAdded = true;
            ViewGroup.LayoutParams lp = resizeLoadViewGrity();
            if (lp != null) {
                loadView.setLayoutParams(lp);
            }
            preView.addView(loadView);
        }
        // The text is set on every call, so a later showLoading() restores the default text.
        TextView txt_msg = (TextView) loadView.findViewById(R.id.loadingTxt);
        txt_msg.setText(loadingTxt);
        dataEmptyView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络异常视图
     */
    public void showNetError() {
        showDataEmpty(null, "\n网络异常\n请稍后重试");
    }

    public void showNetError(View.OnClickListener listener) {
        showDataEmpty(listener, "\n网络异常\n请稍后重试");
    }

    /**
     * 显示数据为空视图
     */
    public void showDataEmpty() {
        showDataEmpty(null);
    }

    /**
     * 显示数据为空视图
     *
     * @param listener 按钮点击事件，可为 null
     */
    public void showDataEmpty(View.OnClickListener listener) {
        showDataEmpty(listener, null);
    }

    /**
     * 显示数据为空视图
     *
     * @param listener 按钮点击事件，可为 null
     * @param emptyTxt 提示文字，为 null 时显示默认文字
     */
    public void showDataEmpty(View.OnClickListener listener, String emptyTxt) {
        contentView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        dataEmptyView.setVisibility(View.VISIBLE);

        // A null listener leaves whatever listener an earlier call set on the button in place.
        if (listener != null) {
            dataEmptyView.findViewById(R.id.btn_call).setOnClickListener(listener);
        }

        // For example, showNetError() passes the network text, so that text is used;
        // showDataEmpty() passes null and gets the default no-data text.
        if (emptyTxt == null) {
            ((TextView) dataEmptyView.findViewById(R.id.txt_msg)).setText("\n没有数据哦");
        } else {
            ((TextView) dataEmptyView.findViewById(R.id.txt_msg)).setText(emptyTxt);
        }


        // Text and visibility are set before the first add; the detached view can still find its
        // children, so this order works.
        if (!emptyViewAdded) {
            emptyViewAdded = true;
            ViewGroup.LayoutParams lp = resizeLoadViewGrity();
            if (lp != null) {
                dataEmptyView.setLayoutParams(lp);
            }
            preView.addView(dataEmptyView);
        }

    }

    /**
     * 显示内容视图
     */
    public void showContent() {
        // Before either page has been shown, the pages are still detached and these calls change
        // nothing on screen.
        contentView.setVisibility(View.VISIBLE);

        loadView.setVisibility(View.GONE);

        dataEmptyView.setVisibility(View.GONE);
    }

    /**
     * 控件显示居中
     */
    private ViewGroup.LayoutParams resizeLoadViewGrity() {
        // Returns null when the parent is none of the three handled types; the page is then added
        // with the parent's default params.
        ViewGroup.LayoutParams params = null;

        if (preView instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;

        } else if (preView instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;

        } else if (preView instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        return params;
    }
}
