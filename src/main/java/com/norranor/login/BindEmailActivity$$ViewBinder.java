/*
 * Wires BindEmailActivity's layout views to its fields and click handlers. bind looks up each
 * required view by id under source and casts it into the matching target field. It attaches
 * debounced listeners that pass clicks on to btn_getCodeClick and btn_comfirmClick. unbind later
 * clears the three view fields.
 */
package com.norranor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names what needs this view; ButterKnife puts it in the error it
    // raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'btn_getCodeClick'");
    target.btn_getCode = finder.castView(view, R.id.btn_getCode, "field 'btn_getCode'");
    // The same view fills a field and also gets a listener, because btn_getCode is both bound and
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_getCodeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The confirm button is looked up only to attach a listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.btn_comfirm, "method 'btn_comfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_comfirmClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.btn_getCode = null;
    target.et_email = null;
    target.et_code = null;
  }
}
