package com.norranor.core.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.norranor.core.view.wheelview.adaper.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * Shows visibleItems items of the adapter around the current one (the middle row, drawn fully
 * opaque; the others are faded). Dragging vertically moves the current item by whole items (the
 * nearest one to the finger); the scrolling listeners are told when a drag starts and when the
 * finger is lifted. A cyclic wheel wraps around both ends, a plain one stops at them and shows
 * empty rows beyond them.
 * Setting a new adapter keeps the current index as it is.
 */
public class WheelView extends LinearLayout {
    /** 默认显示行数 */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 非中间行的透明度 */
    private static final float FADED_ALPHA = 0.4f;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    // 拖动状态
    private boolean isScrolling = false;
    private float downY;
    private int downItem;
    private int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        buildItems();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        buildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A cyclic wheel wraps an index outside the items; a plain wheel ignores it. Nothing happens
     * without an adapter or with no items.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index = (index % count + count) % count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            currentItem = index;
            buildItems();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * 重新生成显示的行：中间一行是当前项
     */
    private void buildItems() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int half = visibleItems / 2;
        for (int i = -half; i < visibleItems - half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            }
            View view = null;
            if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, null, this);
            }
            if (view == null) {
                view = viewAdapter.getEmptyItem(null, this);
            }
            if (view == null) {
                view = new View(getContext());
            }
            view.setAlpha(i == 0 ? 1f : FADED_ALPHA);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 行高：已布局时取第一行的高度，否则按 40dp 计
     */
    private int getItemHeight() {
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight();
        }
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (!isScrolling && Math.abs(dy) > touchSlop) {
                    isScrolling = true;
                    notifyScrollingStarted();
                }
                if (isScrolling) {
                    // 手指向下拖动显示前面的项
                    moveTo(downItem - Math.round(dy / getItemHeight()));
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        isScrolling = false;
                        notifyScrollingFinished();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    isScrolling = false;
                    notifyScrollingFinished();
                }
                break;
        }
        return true;
    }

    private void moveTo(int index) {
        if (!isCyclic) {
            index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        }
        setCurrentItem(index);
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
