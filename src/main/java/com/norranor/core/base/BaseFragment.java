/*
 * Abstract fragment base that inflates the layout from getContentViewId once and hands back the
 * same root view if onCreateView runs again. On first creation it binds with ButterKnife and calls
 * initView. The initialized flag ties creation to setUserVisibleHint, so onVisible and onInvisible
 * fire only after the view exists.
 */
package com.norranor.core.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected View root_view;
    protected boolean initialized = false;
    protected boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root_view is kept across onCreateView calls, so inflation, binding and initView run at
        // most once per fragment instance.
        if (root_view == null) {
            int viewId = getContentViewId();
            // A layout id of 0 yields an invisible placeholder TextView; initialized stays false,
            // so the visibility hooks are never called.
            if (viewId == 0) {
                TextView txt = new TextView(getActivity());
                txt.setText("Fragment");
                txt.setTextColor(Color.TRANSPARENT);
                txt.setTextSize(16);
                root_view = txt;
            } else {
                root_view = inflater.inflate(viewId, null);
                ButterKnife.bind(this,root_view );
                initView();
                initialized = true;
            }
        }
        return root_view;
    }

    @Override
    public void onDestroyView() {
        if (root_view != null)
            ButterKnife.unbind(root_view);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView only updates isVisible; the hooks start firing
        // once initialized is true.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            if (initialized) {
                onVisible();
            }
        } else {
            isVisible = false;
            if (initialized) {
                onInvisible();
            }
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * 获取fragment布局资源
     */
    public abstract int getContentViewId();

    /**
     * 实例化view
     */
    public abstract void initView();
}
