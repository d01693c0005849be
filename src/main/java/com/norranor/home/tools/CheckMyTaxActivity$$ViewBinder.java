/*
 * Binds CheckMyTaxActivity's ll_fragment container to the llFragment field, failing when that id
 * is absent, and clears the field again on unbind.
 */
package com.norranor.home.tools;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norranor.R;

public class CheckMyTaxActivity$$ViewBinder<T extends CheckMyTaxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_fragment, "field 'llFragment'");
    target.llFragment = finder.castView(view, R.id.ll_fragment, "field 'llFragment'");
  }

  @Override public void unbind(T target) {
    target.llFragment = null;
  }
}
