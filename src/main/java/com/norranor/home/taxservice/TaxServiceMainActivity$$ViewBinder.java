/*
 * Binds the activity's five view fields to their layout views by id and clears them again, so bind
 * must run before any of those fields is used and unbind drops the references afterwards. Only the
 * info_check_mytax view gets a click listener, which forwards each debounced click to the
 * activity's onClick with the clicked view.
 */
package com.norranor.home.taxservice;

import android.view.View;

import butterknife.ButterKnife;

import com.norranor.R;

public class TaxServiceMainActivity$$ViewBinder<T extends com.norranor.home.taxservice.TaxServiceMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the inflated
    // layout, so every one of these ids has to exist in it.
    view = finder.findRequiredView(source, R.id.info_check_mytax, "field 'infoCheckMytax' and method 'onClick'");
    target.infoCheckMytax = finder.castView(view, R.id.info_check_mytax, "field 'infoCheckMytax'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auto_tilte, "field 'tvAutoTilte'");
    target.tvAutoTilte = finder.castView(view, R.id.tv_auto_tilte, "field 'tvAutoTilte'");
    view = finder.findRequiredView(source, R.id.ll_auto, "field 'llAuto'");
    target.llAuto = finder.castView(view, R.id.ll_auto, "field 'llAuto'");
    view = finder.findRequiredView(source, R.id.tv_man_title, "field 'tvManTitle'");
    target.tvManTitle = finder.castView(view, R.id.tv_man_title, "field 'tvManTitle'");
    view = finder.findRequiredView(source, R.id.ll_man, "field 'llMan'");
    target.llMan = finder.castView(view, R.id.ll_man, "field 'llMan'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on the check-my-tax view stays attached to
    // that view.
    target.infoCheckMytax = null;
    target.tvAutoTilte = null;
    target.llAuto = null;
    target.tvManTitle = null;
    target.llMan = null;
  }
}
