/*
 * Looks up each view the detail screen needs by its layout id and stores it in the matching field
 * of the activity. It also attaches a click listener to the add-service button that calls the
 * activity's handler, and on unbind it clears every field it set. bind has to run before the
 * activity reads any of these fields, and unbind sets all sixteen fields back to null.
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

/**
 * The type parameter is bounded by TaxListDetailActivity3, so this binder writes that activity's
 * package-visible fields directly.
 */
public class TaxListDetailActivity3$$ViewBinder<T extends TaxListDetailActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, because each view is only needed long enough to
    // be cast and stored.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error, so an absent view stops binding instead of leaving a null
    // field.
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
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    // The layout id and the field name differ here (ll_goods and llGoods_part, ll_personal and
    // llPersonal_part), so renaming either side means editing both this file and the activity's
    // annotation.
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods_part'");
    target.llGoods_part = finder.castView(view, R.id.ll_goods, "field 'llGoods_part'");
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal_part'");
    target.llPersonal_part = finder.castView(view, R.id.ll_personal, "field 'llPersonal_part'");
    view = finder.findRequiredView(source, R.id.tv_scanCode, "field 'tvScanCode'");
    target.tvScanCode = finder.castView(view, R.id.tv_scanCode, "field 'tvScanCode'");
    view = finder.findRequiredView(source, R.id.ll_photos_1, "field 'll_photos_1'");
    target.ll_photos_1 = finder.castView(view, R.id.ll_photos_1, "field 'll_photos_1'");
    view = finder.findRequiredView(source, R.id.ll_photos_2, "field 'll_photos_2'");
    target.ll_photos_2 = finder.castView(view, R.id.ll_photos_2, "field 'll_photos_2'");
    // The description names both the field and the click method, because this one view is stored
    // and also wired to a handler.
    view = finder.findRequiredView(source, R.id.btn_add_server, "field 'btn_add_server' and method 'btn_add_serverClick'");
    target.btn_add_server = finder.castView(view, R.id.btn_add_server, "field 'btn_add_server'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // opens the service screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_add_serverClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here, and a field added to bind needs a matching line
    // in this list.
    target.llService = null;
    target.tvService = null;
    target.tvServiceType = null;
    target.tvState = null;
    target.tvPriceRed = null;
    target.tvPriceGray = null;
    target.ll_error = null;
    target.tv_error = null;
    target.ll_main = null;
    target.tvShop = null;
    target.llGoods_part = null;
    target.llPersonal_part = null;
    target.tvScanCode = null;
    target.ll_photos_1 = null;
    target.ll_photos_2 = null;
    target.btn_add_server = null;
  }
}
