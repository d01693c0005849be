/*
 * Wires CalculatorActivity's views to its fields and its click handler. bind looks up each
 * required view in the source by id and casts it into the matching target field. Taps on the
 * country row, the company row and the calculate button go through debouncing listeners to the
 * single ViewClick method, which tells them apart by view id. unbind clears the same eleven fields
 * that bind assigns, so the activity holds no view references afterwards.
 */
package com.norranor.home.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;
import com.norranor.core.view.InfoItemVeiw;

/**
 * T is a type parameter so that subclasses of CalculatorActivity can reuse these bindings; every
 * field written here must stay visible to this package.
 */
public class CalculatorActivity$$ViewBinder<T extends CalculatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every id looked up here must exist there.
    view = finder.findRequiredView(source, R.id.info_country, "field 'infoCountry' and method 'ViewClick'");
    target.infoCountry = finder.castView(view, R.id.info_country, "field 'infoCountry'");
    // The debouncing listener forwards the tap to ViewClick with the clicked view, and that view's
    // id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_company, "field 'infoCompany' and method 'ViewClick'");
    target.infoCompany = finder.castView(view, R.id.info_company, "field 'infoCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // From here on, display-only views get no listener and are only assigned to fields.
    view = finder.findRequiredView(source, R.id.tv_drawback_black, "field 'tvDrawbackBlack'");
    target.tvDrawbackBlack = finder.castView(view, R.id.tv_drawback_black, "field 'tvDrawbackBlack'");
    view = finder.findRequiredView(source, R.id.tv_drawback_gray, "field 'tvDrawbackGray'");
    target.tvDrawbackGray = finder.castView(view, R.id.tv_drawback_gray, "field 'tvDrawbackGray'");
    view = finder.findRequiredView(source, R.id.et_consume, "field 'et_consume'");
    target.et_consume = finder.castView(view, R.id.et_consume, "field 'et_consume'");
    view = finder.findRequiredView(source, R.id.info_airport, "field 'infoAirport'");
    target.infoAirport = finder.castView(view, R.id.info_airport, "field 'infoAirport'");
    view = finder.findRequiredView(source, R.id.info_credit, "field 'infoCredit'");
    target.infoCredit = finder.castView(view, R.id.info_credit, "field 'infoCredit'");
    view = finder.findRequiredView(source, R.id.info_internal, "field 'infoInternal'");
    target.infoInternal = finder.castView(view, R.id.info_internal, "field 'infoInternal'");
    view = finder.findRequiredView(source, R.id.info_secutax, "field 'infoSecuTax'");
    target.infoSecuTax = finder.castView(view, R.id.info_secutax, "field 'infoSecuTax'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    // The calculate button is looked up only to attach a listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_calculat, "method 'ViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.infoCountry = null;
    target.infoCompany = null;
    target.tvDrawbackBlack = null;
    target.tvDrawbackGray = null;
    target.et_consume = null;
    target.infoAirport = null;
    target.infoCredit = null;
    target.infoInternal = null;
    target.infoSecuTax = null;
    target.llRoot = null;
    target.llInfo = null;
  }
}
