/*
 * Fills the tab fragment's tab strip and pager fields from its layout, and nulls them in unbind.
 * The tablayout field is bound to the id tab. A missing id fails during binding with the field
 * name in the message.
 */
package com.norranor.home.manager.taxservice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norranor.R;

public class TaxServiceFragment$$ViewBinder<T extends com.norranor.home.manager.taxservice.TaxServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tab, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = (ViewPager) finder.castView(view, R.id.vp_main, "field 'vp_main'");
  }

  @Override public void unbind(T target) {
    target.tablayout = null;
    target.vp_main = null;
  }
}
