/*
 * Binds the et_content view into TaxAssistantActivity.etContent and attaches a debouncing click
 * listener to btn_submit that forwards to ViewClick; unbind clears only etContent, since the
 * button has no field.
 */
package com.norranor.home.taxservice;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class TaxAssistantActivity$$ViewBinder<T extends TaxAssistantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // A missing btn_submit makes bind fail, with this quoted text in the error.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'ViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etContent = null;
  }
}
