/*
 * Binds the passport input to et_passport and sends debounced clicks on the save button to
 * btn_saveClick. unbind clears only et_passport, because the save button is not kept in a field.
 */
package com.norranor.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class BindPassportActivity$$ViewBinder<T extends BindPassportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_passport, "field 'et_passport'");
    target.et_passport = finder.castView(view, R.id.et_passport, "field 'et_passport'");
    // btn_save is needed only for its click, so the description names the method alone.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'btn_saveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_saveClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_passport = null;
  }
}
