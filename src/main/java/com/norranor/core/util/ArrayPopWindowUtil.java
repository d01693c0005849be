/*
 * Shows a list of strings in a popup at the bottom of a root view and passes item taps on through
 * SimpleItemAdapter's listener. The window and its content view are kept in static fields, so each
 * showPopWindow call replaces the references, and popWindowDismiss and isPopShow act only on the
 * latest window.
 */
package com.norranor.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norranor.R;
import com.norranor.core.base.SimpleItemAdapter;

import java.util.List;

/**
 * 列表选择器
 */
public class ArrayPopWindowUtil {

    /**
     * Shared by all callers and holds the window from the most recent showPopWindow call.
     */
    private static PopupWindow popupWindow = null;

    private static View popView = null;


    public static void showPopWindow(Activity activity, View root, View clickView, List<String> list, SimpleItemAdapter.ItemClickListener listener) {
        // A null or empty list shows nothing and leaves any earlier window as it is.
        if (list == null || list.size() == 0) {
            return;
        }
        // The window built next is full width and not focusable.
        popView = LayoutInflater.from(activity).inflate(R.layout.widget_array_pop_window, null);
        // 高度为根布局与点击控件高度之和
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, root.getHeight() + clickView.getHeight(), false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        ListView lv_list = (ListView) popView.findViewById(R.id.lv_list);

        SimpleItemAdapter adapter = new SimpleItemAdapter(activity,list,listener);
        lv_list.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Any exception from showAtLocation is dropped, so the caller gets no sign that the window
        // did not appear.
        try {
            popupWindow.showAtLocation(root, Gravity.BOTTOM, -1, -1);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Converts dp to pixels by the screen density, adding 0.5 before truncating so that positive
     * values round to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 去除popWindow
     */
    public static void popWindowDismiss() {
        // The references are cleared only after a showing window was dismissed; a window that is
        // not showing stays referenced.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
                popupWindow = null;
                popView = null;
            } catch (Exception e) {
                //ignore 处理异常情况
            }
        }
    }

    /**
     * False when no window has been built yet or the last one was dismissed through
     * popWindowDismiss.
     */
    public static boolean isPopShow(){
        if(popupWindow != null ){
            return popupWindow.isShowing();
        }else{
            return false;
        }
    }
}
