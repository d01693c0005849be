/*
 * Binds the activity's WebView field: bind looks up the required view with id wv_main through the
 * Finder, casts it and stores it on the target; unbind clears that reference.
 */
package com.norranor.home.tools;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.norranor.R;

public class ToolsWebViewActivity$$ViewBinder<T extends ToolsWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_main, "field 'wv_main'");
    target.wv_main = finder.castView(view, R.id.wv_main, "field 'wv_main'");
  }

  @Override public void unbind(T target) {
    target.wv_main = null;
  }
}
