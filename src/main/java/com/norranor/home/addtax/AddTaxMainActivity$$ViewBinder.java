/*
 * Binds four views of AddTaxMainActivity from the layout through the Finder, stores them in the
 * activity's fields, and routes clicks on the country and company items to the activity's onClick;
 * unbind clears the same four fields.
 */
package com.norranor.home.addtax;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class AddTaxMainActivity$$ViewBinder<T extends com.norranor.home.addtax.AddTaxMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error findRequiredView reports when the id is absent;
    // the single view variable is reused for every lookup, so each listener is attached before the
    // next lookup replaces it.
    view = finder.findRequiredView(source, R.id.info_country, "field 'infoCountry' and method 'onClick'");
    target.infoCountry = finder.castView(view, R.id.info_country, "field 'infoCountry'");
    // DebouncingOnClickListener filters repeated rapid clicks before calling doClick, so one tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.info_company, "field 'infoCompany' and method 'onClick'");
    target.infoCompany = finder.castView(view, R.id.info_company, "field 'infoCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two photo containers get field bindings only, with no listener.
    view = finder.findRequiredView(source, R.id.ll_photos, "field 'llPhotos'");
    target.llPhotos = finder.castView(view, R.id.ll_photos, "field 'llPhotos'");
    view = finder.findRequiredView(source, R.id.ll_add_photos, "field 'll_add_photos'");
    target.ll_add_photos = finder.castView(view, R.id.ll_add_photos, "field 'll_add_photos'");
  }

  /**
   * Only the field references are cleared; listeners already set stay on the views.
   */
  @Override public void unbind(T target) {
    target.infoCountry = null;
    target.infoCompany = null;
    target.llPhotos = null;
    target.ll_add_photos = null;
  }
}
