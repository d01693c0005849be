/*
 * Connects TaxListDetailActivity1's view fields to the views of its layout and releases them
 * again. bind looks up each id in the source, checks its type and stores it in the matching field
 * of the target, then hooks the add-service button to the activity's click method. unbind clears
 * the same sixteen fields. bind must run after the layout is set and before any field is read, and
 * unbind pairs with it when the views go away.
 */
package com.norranor.home.manager.taxlist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class TaxListDetailActivity1$$ViewBinder<T extends TaxListDetailActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Only its last value, the button, is
    // used after assignment, to attach the listener.
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id below must exist in the activity's layout. castView likewise fails if the view is
    // not of the field's declared type, for example if ll_b were not an AutoLinearLayout.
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
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tv_country, "field 'tvCountry'");
    view = finder.findRequiredView(source, R.id.ll_b, "field 'llB_part'");
    target.llB_part = finder.castView(view, R.id.ll_b, "field 'llB_part'");
    view = finder.findRequiredView(source, R.id.ll_d, "field 'llD_part'");
    target.llD_part = finder.castView(view, R.id.ll_d, "field 'llD_part'");
    view = finder.findRequiredView(source, R.id.tv_scanCode, "field 'tvScanCode'");
    target.tvScanCode = finder.castView(view, R.id.tv_scanCode, "field 'tvScanCode'");
    view = finder.findRequiredView(source, R.id.ll_photos_1, "field 'll_photos_1'");
    target.ll_photos_1 = finder.castView(view, R.id.ll_photos_1, "field 'll_photos_1'");
    view = finder.findRequiredView(source, R.id.ll_photos_2, "field 'll_photos_2'");
    target.ll_photos_2 = finder.castView(view, R.id.ll_photos_2, "field 'll_photos_2'");
    // The description names both the field and the method, so a missing button reports both users
    // of the id.
    view = finder.findRequiredView(source, R.id.btn_add_server, "field 'btn_add_server' and method 'btn_add_serverClick'");
    target.btn_add_server = finder.castView(view, R.id.btn_add_server, "field 'btn_add_server'");
    // The listener sits on the button view itself, and unbind does not remove it, so it keeps a
    // reference to target. The debouncing base class drops extra clicks that arrive in quick
    // succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the clicked view through. The activity method ignores it and opens the tax
          // service screen.
          target.btn_add_serverClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field so the activity stops holding the view tree. Any later access to these
    // fields sees null.
    target.llService = null;
    target.tvService = null;
    target.tvServiceType = null;
    target.tvState = null;
    target.tvPriceRed = null;
    target.tvPriceGray = null;
    target.ll_error = null;
    target.tv_error = null;
    target.ll_main = null;
    target.tvCountry = null;
    target.llB_part = null;
    target.llD_part = null;
    target.tvScanCode = null;
    target.ll_photos_1 = null;
    target.ll_photos_2 = null;
    target.btn_add_server = null;
  }
}
