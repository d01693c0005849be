/*
 * Binds the password-reset screen's account, code and two password fields, plus the get-code
 * button. Clicks on both btn_getCode and btn_getPas go through debounced listeners to the one
 * handler ViewClick, which tells them apart by view id. unbind clears the five fields.
 */
package com.norranor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class ForgetPasActivity$$ViewBinder<T extends ForgetPasActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btn_getCode is stored in a field and also clicked, so one lookup covers both.
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'ViewClick'");
    target.btn_getCode = finder.castView(view, R.id.btn_getCode, "field 'btn_getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
    // The layout id et_account fills the field named etCccount.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etCccount'");
    target.etCccount = finder.castView(view, R.id.et_account, "field 'etCccount'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_pas1, "field 'etPas1'");
    target.etPas1 = finder.castView(view, R.id.et_pas1, "field 'etPas1'");
    view = finder.findRequiredView(source, R.id.et_pas2, "field 'etPas2'");
    target.etPas2 = finder.castView(view, R.id.et_pas2, "field 'etPas2'");
    // The reset button has no field; it shares ViewClick with the get-code button.
    view = finder.findRequiredView(source, R.id.btn_getPas, "method 'ViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Listeners are not removed; only field references are dropped.
   */
  @Override public void unbind(T target) {
    target.btn_getCode = null;
    target.etCccount = null;
    target.etCode = null;
    target.etPas1 = null;
    target.etPas2 = null;
  }
}
