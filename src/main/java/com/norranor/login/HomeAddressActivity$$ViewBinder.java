/*
 * Connects HomeAddressActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife's Finder. bind looks up each required view by id, casts it and stores it in
 * the target's field. The three picker rows and the confirm button each get a
 * DebouncingOnClickListener that forwards to target.ViewClick, which then switches on the view id.
 * unbind clears only the five stored view fields.
 */
package com.norranor.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;
import com.norranor.core.view.InfoItemVeiw;

public class HomeAddressActivity$$ViewBinder<T extends HomeAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so the
    // text names both the field and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.info_province, "field 'infoProvince' and method 'ViewClick'");
    target.infoProvince = finder.castView(view, R.id.info_province, "field 'infoProvince'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_city, "field 'infoCity' and method 'ViewClick'");
    target.infoCity = finder.castView(view, R.id.info_city, "field 'infoCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_parts, "field 'infoParts' and method 'ViewClick'");
    target.infoParts = finder.castView(view, R.id.info_parts, "field 'infoParts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_address_spell, "field 'et_address_spell'");
    target.et_address_spell = finder.castView(view, R.id.et_address_spell, "field 'et_address_spell'");
    // The confirm button has no field in the activity; it is looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'ViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * The confirm button's listener is not removed here, only the view references.
   */
  @Override public void unbind(T target) {
    target.infoProvince = null;
    target.infoCity = null;
    target.infoParts = null;
    target.et_address = null;
    target.et_address_spell = null;
  }
}
