/*
 * Binds the refresh container and list view of TaxListFragment by resource id, failing at bind
 * time if either is absent from the layout. unbind sets both fields back to null, and bind must
 * run before the fragment uses them.
 */
package com.norranor.home.manager.taxlist;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norranor.R;
import com.norranor.core.view.refresh.RefreshView;

public class TaxListFragment$$ViewBinder<T extends TaxListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
    target.rv_main = finder.castView(view, R.id.rv_main, "field 'rv_main'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.rv_main = null;
    target.lv_list = null;
  }
}
