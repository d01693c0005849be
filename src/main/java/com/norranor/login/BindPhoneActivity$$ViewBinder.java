/*
 * Binds the phone screen's number field, code field and get-code button to their fields. Debounced
 * clicks on the get-code button go to btn_getCodeClick, and clicks on the confirm button go to
 * btn_comfirmClick. unbind clears the three fields again.
 */
package com.norranor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // btn_getCode both fills btnGetCode and gets a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'btn_getCodeClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_getCodeClick(p0);
      }
    });
    // The confirm button has no field; it is found only to attach its listener.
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
   * Only fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etNum = null;
    target.etCode = null;
    target.btnGetCode = null;
  }
}
