/*
 * Binds the activity's image view and the right title text, and wires clicks on the right title
 * text and the back image to their methods. Only the two fields are cleared on unbind. The click
 * listeners stay on the views.
 */
package com.norranor.home.addtax;

import android.view.View;

import butterknife.ButterKnife;

import com.norranor.R;

public class ShowTaxStepsActivity$$ViewBinder<T extends ShowTaxStepsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_main, "field 'img_main'");
    target.img_main = finder.castView(view, R.id.img_main, "field 'img_main'");
    view = finder.findRequiredView(source, R.id.title_right_txt, "field 'title_right_txt' and method 'title_right_txt'");
    target.title_right_txt = finder.castView(view, R.id.title_right_txt, "field 'title_right_txt'");
    // ButterKnife's debouncing listener drops a second click that arrives within the same frame,
    // so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.title_right_txt(p0);
      }
    });
    // The back image is looked up only to attach its click handler; no field holds it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'img_back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.img_back(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_main = null;
    target.title_right_txt = null;
  }
}
