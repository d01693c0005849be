/*
 * Looks up the WebView that TaxServiceWebViewActivity uses by its id, casts it and stores it in
 * wv_main; unbind clears that field again.
 */
package com.norranor.home.tools;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.norranor.R;

public class TaxServiceWebViewActivity$$ViewBinder<T extends TaxServiceWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.wv_main, "field 'wv_main'");
    target.wv_main = (WebView) finder.castView(view, R.id.wv_main, "field 'wv_main'");
  }

  @Override public void unbind(T target) {
    target.wv_main = null;
  }
}
