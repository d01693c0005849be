/*
 * Wraps a RefreshView in a RelativeLayout that also holds a loading, an empty and an error view,
 * and switches which of them is visible. The constructor builds the three state views hidden,
 * wires their buttons and the pull-to-refresh listener to a DataCallBack, then swaps the wrapper
 * into the RefreshView's old place in its parent. Refresh and load-more requests reach the
 * callback as "refresh" or "more" only when NetworkUtil reports a connection. The callback is then
 * expected to call back into showEmpty, showError or showContent. Each show method leaves exactly
 * one of the four views visible.
 */
package com.norranor.core.view.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.norranor.R;
import com.norranor.core.util.NetworkUtil;

public class EmptyView {
    private Context mContext;
    private ViewGroup mLoadingView;//加载中视图
    private ViewGroup mEmptyView;//数据为空视图
    private ViewGroup mErrorView;//网络错误视图
    private TextView loadMessageTv, tempMessageTv, errorMessageTv;
    private Button buttonLoading, buttonEmpty, buttonError;
    private RelativeLayout layout;
    private RefreshView mrv;

    /**
     * rv must already sit inside a ViewGroup parent, because setParent, called at the end, reads
     * that parent and inserts the wrapper there.
     */
    public EmptyView(final Context context, final RefreshView rv, final DataCallBack dcb) {
        mContext = context;
        mrv = rv;
        layout = new RelativeLayout(context);
        mLoadingView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.widget_view_loading, null, false);
        mEmptyView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.widget_view_empty, null, false);
        mErrorView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.widget_view_error, null, false);

        loadMessageTv = (TextView) mLoadingView.findViewById(R.id.textViewMessage);
        tempMessageTv = (TextView) mEmptyView.findViewById(R.id.textViewMessage);
        errorMessageTv = (TextView) mErrorView.findViewById(R.id.textViewMessage);
        layout.setLayoutParams(mrv.getLayoutParams());
        // The three state views fill the wrapper and stack in insertion order; rv is added last in
        // setParent, so it is drawn above them.
        layout.addView(mEmptyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.addView(mLoadingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // All three start hidden, so only rv shows until one of the show methods is called.
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);

        buttonLoading = (Button) mLoadingView.findViewById(R.id.buttonLoading);
        buttonEmpty = (Button) mEmptyView.findViewById(R.id.buttonEmpty);
        buttonError = (Button) mErrorView.findViewById(R.id.buttonError);

        // The net effect is that the refresh and load-more animations stop and the content view is
        // shown again before the callback is told to cancel; the loading page shown first is
        // replaced at once by showContent.
        buttonLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                rv.stopRefresh();
                rv.stopLoadMore();
                showContent();
                dcb.cancel();
            }
        });

        buttonEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the loading page is skipped but the request is still passed on,
                // leaving the callback to show the error page.
                if (NetworkUtil.isConnected(context))
                    showLoading();
                dcb.getData("refresh");
            }
        });

        buttonError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isConnected(context))
                    showLoading();
                dcb.getData("refresh");
            }
        });

        // Load-more starts enabled here; RefreshView.footerStatus later turns it off when a page
        // comes back short or empty.
        mrv.setPullLoadEnable(true);
        mrv.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            // When offline, the footer is stopped and the current page stays on screen; no error
            // page is shown for load-more.
            @Override
            public void onLoadMore(boolean isSlience) {
                if (NetworkUtil.isConnected(context)) {
                    dcb.getData("more");
                } else {
                    rv.stopLoadMore();
                }

            }

            @Override
            public void onRelease(float direction) {
            }

            // Unlike load-more, an offline pull-to-refresh stops the header and switches to the
            // error page, whose button retries with "refresh".
            @Override
            public void onRefresh() {
                if (NetworkUtil.isConnected(context)) {
                    dcb.getData("refresh");
                    mrv.getLastRefreshTime();
                } else {
                    rv.stopRefresh();
                    showError();
                }
            }
        });
        setParent();
    }

    public void setErrorMessage(String errorMessage) {
        errorMessageTv.setText(errorMessage);
    }

    public void setLoadMessage(String loadMessage) {
        loadMessageTv.setText(loadMessage);
    }

    public void setTempMessage(String tempMessage) {
        tempMessageTv.setText(tempMessage);
    }

    /**
     * This replaces the listener set in the constructor, so the default retry with "refresh" no
     * longer runs.
     */
    public void setOnEmptyOnclickListener(View.OnClickListener mOnClickListener) {
        buttonEmpty.setOnClickListener(mOnClickListener);
    }

    /**
     * The listener goes on the error page's container, not on its button, so the button keeps the
     * constructor's retry handler.
     */
    public void setOnErrorOnclickListener(View.OnClickListener mOnClickListener) {
        mErrorView.setOnClickListener(mOnClickListener);
    }

    /**
     * 用包含状态视图的容器替换 RefreshView 在父布局中的位置
     */
    private void setParent() {
        ViewGroup parentView = (ViewGroup) mrv.getParent();
        mrv.getId();

        // A view can have only one parent, so rv must be removed before it is added to the
        // wrapper. The wrapper takes rv's place and its params; rv fills the wrapper.
        int index = parentView.indexOfChild(mrv);
        parentView.removeView(mrv);
        parentView.addView(layout, index);
        layout.addView(mrv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mrv.setVisibility(View.GONE);
    }

    public void showLoading() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mrv.setVisibility(View.GONE);
    }

    /**
     * Like showContent, this also clears any animation left on the loading page.
     */
    public void showError() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mrv.setVisibility(View.GONE);
        this.mLoadingView.clearAnimation();
    }

    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        this.mLoadingView.clearAnimation();
        mrv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置空数据提示文字是否显示
     *
     * @param visibility 显示隐藏标识符
     */
    public void setEmptyViewImageVisable(int visibility) {
        tempMessageTv.setVisibility(visibility);
    }

    public void setEmptyButtonString(String text) {
        // Dropping the background makes the button read as plain text.
        buttonEmpty.setBackgroundDrawable(null);
        buttonEmpty.setText(text);

    }

    public void setEmptyButtonClickable(boolean clickable) {
        // Only clickability changes; the button stays visible and keeps its listener.
        buttonEmpty.setClickable(clickable);

    }
}
