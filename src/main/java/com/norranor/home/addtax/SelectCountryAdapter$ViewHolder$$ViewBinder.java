/*
 * Binds the row holder's name text and selection image by resource id when a row is built, and
 * clears both fields on unbind; findRequiredView fails if the layout lacks either id.
 */
package com.norranor.home.addtax;

import android.view.View;

import butterknife.ButterKnife;

import com.norranor.R;

public class SelectCountryAdapter$ViewHolder$$ViewBinder<T extends SelectCountryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'img_select'");
    target.img_select = finder.castView(view, R.id.img_select, "field 'img_select'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.img_select = null;
  }
}
