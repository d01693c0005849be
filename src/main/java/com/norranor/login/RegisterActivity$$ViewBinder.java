/*
 * Connects RegisterActivity's layout views to its fields and click handler. bind looks up each
 * required view by id in source, casts it into the matching field, and sends clicks on the
 * get-code and register buttons to ViewClick. unbind clears the fields again.
 */
package com.norranor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what findRequiredView reports when the layout has no et_num,
        // so a missing view is reported here rather than leaving etNum null.
        view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
        target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'ViewClick'");
        target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
        // The listener goes on the same view that was just cast into btnGetCode, and
        // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.ViewClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.et_pas1, "field 'etPas1'");
        target.etPas1 = finder.castView(view, R.id.et_pas1, "field 'etPas1'");
        view = finder.findRequiredView(source, R.id.et_pas2, "field 'etPas2'");
        target.etPas2 = finder.castView(view, R.id.et_pas2, "field 'etPas2'");
        // The register button is wired only to ViewClick and is never stored in a field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_register, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.ViewClick(view);
          }
        });
    }

    @Override public void unbind(T target) {
      target.etNum = null;
      target.etCode = null;
      target.btnGetCode = null;
      target.etPas1 = null;
      target.etPas2 = null;
    }
  }
