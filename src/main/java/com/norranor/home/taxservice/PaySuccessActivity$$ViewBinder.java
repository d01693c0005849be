/*
 * Binds the tv_tip view into PaySuccessActivity.tvTip and sets that field to null on unbind; bind
 * fails when the layout has no tv_tip view.
 */
package com.norranor.home.taxservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norranor.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  @Override public void unbind(T target) {
    target.tvTip = null;
  }
}
