/*
 * Shows a bottom popup with a cyclic wheel of AddressBean names and reports choices through an
 * AddressPickerListener. showPopWindow builds the popup and wheel, onScrollingFinished records the
 * entry under the wheel in selectBean, and the next button hands that bean with the current flag
 * to the listener. The cancel button reports null with CANCEL and closes the popup.
 * notifyDataSetChanged and setNextClickAble change the flag between steps, so one popup can serve
 * several picking stages driven by the caller.
 */
package com.norranor.core.util.BottomWheelView;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norranor.R;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.util.T;
import com.norranor.core.view.wheelview.OnWheelScrollListener;
import com.norranor.core.view.wheelview.WheelView;

import java.util.List;

public class BottomWheelViewUtil implements OnWheelScrollListener {
    /**
     * Flag sent with a null bean when cancel is tapped, so the listener can tell cancelling apart
     * from a stage flag.
     */
    public final static String CANCEL = "cancel";//点击取消按钮返回
    private PopupWindow popupWindow = null;
    private View popView = null;

    private WheelView wheelview;
    private AddressWheelAdapter adapter = null;
    private AddressBean selectBean;
    private List<AddressBean> list;
    /**
     * Stage tag sent with each next-button report; starts as "1" and is replaced by
     * notifyDataSetChanged or setNextClickAble.
     */
    private String flag = "1";

    public void showPopWindow(View root, Context context, List list) {
        this.list = list;
        // A null list shows a toast and opens nothing, so no popup or wheel exists afterwards.
        if (list == null) {
            T.showToast(context, "没有数据");
        } else {
            popView = LayoutInflater.from(context).inflate(R.layout.widget_bottom_wheelview_pop, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

            View ll_out = popView.findViewById(R.id.ll_out);
            // The empty handler makes this view consume its taps without doing anything.
            ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Exceptions, including a missing listener, are swallowed here so the
                        // popup still closes.
                        listener.onScrollFinish(null, CANCEL);
                    } catch (Exception e) {
                    }
                    popWindowDismiss();
                }
            });
            popView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Leaves the popup open; selectBean stays null until a scroll has finished
                        // with a listener set, so tapping next before any scroll reports null.
                        listener.onScrollFinish(selectBean, flag);
                    } catch (Exception e) {
                        Log.e("Log", e.toString());
                    }
                }
            });

            adapter = new AddressWheelAdapter(context, list);
            wheelview = (WheelView) popView.findViewById(R.id.wheelview);
            wheelview.setViewAdapter(adapter);
            wheelview.setCyclic(true);//循环滚动
            wheelview.setVisibleItems(7);//显示item数
            wheelview.addScrollingListener(this);

            popupWindow.showAtLocation(root, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void popWindowDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Nulling the window makes isPopShow return false afterwards; the inflated view and
            // wheel are kept for later calls.
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isPopShow() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (listener != null) {
            // Guards the index against a list shorter than the wheel position; the selection is
            // recorded only when a listener is registered.
            if (list != null && list.size() > wheel.getCurrentItem()) {
                selectBean = list.get(wheel.getCurrentItem());
            }
        }
    }

    public interface AddressPickerListener {
        void onScrollFinish(AddressBean bean, String flag);
    }

    private AddressPickerListener listener;

    public void setAddressPickerListener(AddressPickerListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged(Context context, String flag) {
        // Rebuilds the adapter from the same list reference and returns the wheel to item 0, so
        // the caller must change that list in place before calling.
        this.flag = flag;
        if (wheelview == null) {
            return;
        } else {
            wheelview.setCurrentItem(0);
            adapter = new AddressWheelAdapter(context, list);
            wheelview.setViewAdapter(adapter);
        }
    }

    public void setNextClickAble(String flag, boolean canClick) {
        // The flag is always updated, but the button state and the cleared selection apply only
        // once the popup has been built, dropping the previous stage's choice.
        this.flag = flag;
        if (popView != null) {
            popView.findViewById(R.id.tv_next).setClickable(canClick);
            this.selectBean = null;
        }
    }

}
