/*
 * Makes a full-screen activity's layout shrink above the soft keyboard. A global layout listener
 * on the content's first child compares the bottom of the visible frame with the root view's
 * height and resizes that child. Call assistActivity after setContentView, because the child must
 * already exist.
 */
package com.norranor.core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式状态栏）时软键盘弹出不会缩小布局，这里手动把内容高度改成可见区域的高度，
 * 键盘收起时恢复。
 */
public class AndroidBug5497Workaround {
    private View childOfContent;
    /**
     * This starts at 0, so the first layout pass sets a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // 内容从屏幕顶部画起，所以可用高度到可见区域底部为止
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int heightSansKeyboard = childOfContent.getRootView().getHeight();
            ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
            // The keyboard counts as shown when the hidden part is more than a quarter of the
            // root. For example, with a root of 1920 and a bottom of 1100, 820 > 480, so the
            // height becomes 1100.
            if (heightSansKeyboard - usableHeightNow > heightSansKeyboard / 4) {
                // 键盘弹出
                params.height = usableHeightNow;
            } else {
                // 键盘收起
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
