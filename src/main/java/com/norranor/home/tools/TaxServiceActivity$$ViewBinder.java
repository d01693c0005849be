/*
 * Binds the four views of TaxServiceActivity that its code uses and later releases them. bind
 * looks up each one by id in the source, casts it to its field type and stores it on the target
 * activity; unbind clears the same four fields.
 */
package com.norranor.home.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norranor.R;

public class TaxServiceActivity$$ViewBinder<T extends TaxServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * has the wrong type. The quoted field name goes into that error message, so a layout change
   * shows up right away rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_autoTilte, "field 'tvAutoTilte'");
    target.tvAutoTilte = (TextView) finder.castView(view, R.id.tv_autoTilte, "field 'tvAutoTilte'");
    view = (View) finder.findRequiredView(source, R.id.ll_auto, "field 'llAuto'");
    target.llAuto = (LinearLayout) finder.castView(view, R.id.ll_auto, "field 'llAuto'");
    view = (View) finder.findRequiredView(source, R.id.tv_manTitle, "field 'tvManTitle'");
    target.tvManTitle = (TextView) finder.castView(view, R.id.tv_manTitle, "field 'tvManTitle'");
    view = (View) finder.findRequiredView(source, R.id.ll_man, "field 'llMan'");
    target.llMan = (LinearLayout) finder.castView(view, R.id.ll_man, "field 'llMan'");
  }

  /**
   * Sets every field bind filled back to null, so the activity no longer holds views from a layout
   * that has been torn down.
   */
  @Override public void unbind(T target) {
    target.tvAutoTilte = null;
    target.llAuto = null;
    target.tvManTitle = null;
    target.llMan = null;
  }
}
