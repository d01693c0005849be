// Stand-in for com.andview.refreshview.XRefreshView (the XRefreshView library, which no registry
// serves): a plain pull-to-refresh container around one content child (a ListView here), without
// the library's header and footer art.
// - A drag down by PULL_DISTANCE_DP or more while the content is at its top calls onRefresh, once
//   until stopRefresh.
// - While pull-load is on, load-more calls onLoadMore(false), once until stopLoadMore: when the
//   user scrolls an AbsListView content to its last item, or drags up by PULL_DISTANCE_DP or more
//   while the content is at its bottom (a list that fits the screen cannot scroll). It does not run
//   while a refresh is going on.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {
    private static final int PULL_DISTANCE_DP = 60;

    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private long lastRefreshTime = -1;

    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise */
    private int pullMode;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    scrollState = state;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                            && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadMore();
                    }
                }
            });
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    /**
     * When the last refresh was stopped (System.currentTimeMillis()), -1 before the first one.
     */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    private void refresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (pullLoadEnable && !loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            listener.onLoadMore(false);
        }
    }

    private int pullModeFor(float dy) {
        View content = getChildAt(0);
        if (dy > touchSlop && !refreshing && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < -touchSlop && pullLoadEnable && !loadingMore && !refreshing && !canScroll(content, 1)) {
            return -1;
        }
        return 0;
    }

    private static boolean canScroll(View content, int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullMode = pullModeFor(ev.getY() - downY);
                return pullMode != 0;
            default:
                pullMode = 0;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullMode == 0) {
                    pullMode = pullModeFor(dy);
                }
                if (pullMode == 1 && dy > 0) {
                    // the content follows half the finger's way
                    if (content != null) {
                        content.setTranslationY(dy / 2);
                    }
                    if (listener != null) {
                        listener.onHeaderMove(Math.min(1.0, dy / pullDistance), (int) (dy / 2));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (pullMode == 1) {
                    if (listener != null) {
                        listener.onRelease(dy);
                    }
                    if (dy >= pullDistance) {
                        refresh();
                    }
                } else if (pullMode == -1 && -dy >= pullDistance) {
                    loadMore();
                }
                pullMode = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                pullMode = 0;
                break;
        }
        return true;
    }

    public interface XRefreshViewListener {
        void onRefresh();

        /**
         * @param isSilence true when loaded without the user's pull (never here)
         */
        void onLoadMore(boolean isSilence);

        /**
         * The finger left the screen after a pull down.
         *
         * @param direction how far it had pulled (pixels, positive = down)
         */
        void onRelease(float direction);

        /**
         * @param headerMovePercent the pull as a part of the refresh distance, 0..1
         * @param offsetY           how far the content has moved down, in pixels
         */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
