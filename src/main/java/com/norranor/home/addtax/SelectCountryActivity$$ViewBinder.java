/*
 * Connects SelectCountryActivity to its layout: bind stores the list and the next button in the
 * target's fields and forwards next-button clicks to ViewClick through a listener that drops rapid
 * repeats. unbind clears both fields.
 */
package com.norranor.home.addtax;

import android.view.View;

import com.norranor.R;

public class SelectCountryActivity$$ViewBinder<T extends SelectCountryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'ViewClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ViewClick(p0
        );
      }
    });
  }
  /**
   * The click listener stays on the button after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.btn_next = null;
  }
}
