/*
 * Connects AutoSelectTaxActivity to its layout: bind looks up rv_main, lv_list and tv_price by id
 * and stores them in the activity's fields, then routes taps on tv_pay to ViewClick, and unbind
 * clears the three fields again. findRequiredView throws when an id is absent, and the quoted text
 * names the field or method in that error.
 */
package com.norranor.home.taxservice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;
import com.norranor.core.view.refresh.RefreshView;

public class AutoSelectTaxActivity$$ViewBinder<T extends AutoSelectTaxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
    target.rv_main = finder.castView(view, R.id.rv_main, "field 'rv_main'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'ViewClick'");
    // The debouncing listener ignores further taps until the main thread has run again, so a fast
    // double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_main = null;
    target.lv_list = null;
    target.tvPrice = null;
  }
}
