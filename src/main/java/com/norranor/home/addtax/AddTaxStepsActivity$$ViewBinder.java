/*
 * Connects AddTaxStepsActivity to its layout: bind looks up seven views by id, stores each in the
 * matching field of the target, and gives the add-photo, submit and save views a click listener
 * that forwards to the target's handler method. unbind clears the same seven fields, so it pairs
 * with an earlier bind on the same target.
 */
package com.norranor.home.addtax;

import android.view.View;

import com.norranor.R;

public class AddTaxStepsActivity$$ViewBinder<T extends AddTaxStepsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from source, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_steps_text, "field 'll_steps_text'");
    target.ll_steps_text = finder.castView(view, R.id.ll_steps_text, "field 'll_steps_text'");
    view = finder.findRequiredView(source, R.id.ll_steps, "field 'll_steps'");
    target.ll_steps = finder.castView(view, R.id.ll_steps, "field 'll_steps'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'ViewClick'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
    // The debouncing listener drops further clicks until the main thread has run the re-enable it
    // posts, so a quick double tap reaches ViewClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ViewClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btn_submitClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btn_submitClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'btn_saveClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btn_saveClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.view_blankleft, "field 'viewBlankleft'");
    // The blank views are stored as plain View, so no cast is needed.
    target.viewBlankleft = view;
    view = finder.findRequiredView(source, R.id.view_blankright, "field 'viewBlankright'");
    target.viewBlankright = view;
  }
  /**
   * The listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.ll_steps_text = null;
    target.ll_steps = null;
    target.img_add = null;
    target.btnSubmit = null;
    target.btnSave = null;
    target.viewBlankleft = null;
    target.viewBlankright = null;
  }
}
