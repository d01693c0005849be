/*
 * Connects the annotated view fields of TaxListDetailActivity4 to the inflated layout and wires
 * its add-service button. bind looks up each view by resource id, casts it to the field's declared
 * type and assigns it. unbind clears the same fields so the activity no longer holds the views.
 * bind must run before the activity reads any of these fields. Each lookup uses ButterKnife's
 * required-view call, so a layout without one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.norranor.home.manager.taxlist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TaxListDetailActivity4$$ViewBinder<T extends TaxListDetailActivity4> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: find the view by id in source, then cast it to the
   * target field's type. The quoted string names the field, so a lookup or cast failure can say
   * which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tv_serviceType, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.tv_serviceType, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_price_red, "field 'tvPriceRed'");
    target.tvPriceRed = finder.castView(view, R.id.tv_price_red, "field 'tvPriceRed'");
    view = finder.findRequiredView(source, R.id.tv_price_gray, "field 'tvPriceGray'");
    target.tvPriceGray = finder.castView(view, R.id.tv_price_gray, "field 'tvPriceGray'");
    view = finder.findRequiredView(source, R.id.ll_error, "field 'll_error'");
    target.ll_error = finder.castView(view, R.id.ll_error, "field 'll_error'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods_part'");
    target.llGoods_part = finder.castView(view, R.id.ll_goods, "field 'llGoods_part'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal_part'");
    target.llPersonal_part = finder.castView(view, R.id.ll_personal, "field 'llPersonal_part'");
    view = finder.findRequiredView(source, R.id.tv_scanCode, "field 'tvScanCode'");
    target.tvScanCode = finder.castView(view, R.id.tv_scanCode, "field 'tvScanCode'");
    view = finder.findRequiredView(source, R.id.ll_photos_1, "field 'll_photos_1'");
    target.ll_photos_1 = finder.castView(view, R.id.ll_photos_1, "field 'll_photos_1'");
    view = finder.findRequiredView(source, R.id.ll_photos_2, "field 'll_photos_2'");
    target.ll_photos_2 = finder.castView(view, R.id.ll_photos_2, "field 'll_photos_2'");
    // This view serves two bindings, the button field and its click handler, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_add_server, "field 'btn_add_server' and method 'btn_add_serverClick'");
    target.btn_add_server = finder.castView(view, R.id.btn_add_server, "field 'btn_add_server'");
    // Clicks go through ButterKnife's debouncing listener, so a rapid repeat click is dropped
    // instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_add_serverClick(p0);
      }
    });
  }

  /**
   * Sets to null exactly the sixteen fields that bind assigned. The click listener stays on the
   * view itself.
   */
  @Override public void unbind(T target) {
    target.llService = null;
    target.tvService = null;
    target.tvServiceType = null;
    target.tvState = null;
    target.tvPriceRed = null;
    target.tvPriceGray = null;
    target.ll_error = null;
    target.tv_error = null;
    target.ll_main = null;
    target.llGoods_part = null;
    target.tvShop = null;
    target.llPersonal_part = null;
    target.tvScanCode = null;
    target.ll_photos_1 = null;
    target.ll_photos_2 = null;
    target.btn_add_server = null;
  }
}
