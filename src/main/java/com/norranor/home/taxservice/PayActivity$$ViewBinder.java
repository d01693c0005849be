/*
 * Wires PayActivity's views to its fields and its click handlers, and clears those fields again.
 * bind looks up each required view in source and casts it into the matching field of target. It
 * attaches a debouncing listener to the four payment-channel images, which forwards to onClick,
 * and to the pay button, which forwards to ViewClick. unbind sets the seven view fields to null
 * but leaves the listeners on the views themselves.
 */
package com.norranor.home.taxservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text describes what
    // needed the view in the error it raises.
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.img_wxpay, "field 'imgWxpay' and method 'onClick'");
    target.imgWxpay = finder.castView(view, R.id.img_wxpay, "field 'imgWxpay'");
    // All four channel images share one handler, target.onClick, which tells them apart by view
    // id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay' and method 'onClick'");
    target.imgAlipay = finder.castView(view, R.id.img_alipay, "field 'imgAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_visapay, "field 'imgVisapay' and method 'onClick'");
    target.imgVisapay = finder.castView(view, R.id.img_visapay, "field 'imgVisapay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_masterpay, "field 'imgMasterpay' and method 'onClick'");
    target.imgMasterpay = finder.castView(view, R.id.img_masterpay, "field 'imgMasterpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The pay button has no field, so it is looked up only to attach its listener, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'ViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.imgWxpay = null;
    target.imgAlipay = null;
    target.imgVisapay = null;
    target.imgMasterpay = null;
    target.tvPrice = null;
  }
}
