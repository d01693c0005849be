/*
 * Fills the list fragment's refresh container and list view fields from its layout, and nulls them
 * in unbind. A missing id fails during binding with the field name in the message. The explicit
 * casts match the RefreshView and ListView field types.
 */
package com.norranor.home.manager.taxservice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norranor.R;
import com.norranor.core.view.refresh.RefreshView;

public class ServiceListFragment$$ViewBinder<T extends com.norranor.home.manager.taxservice.ServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
    target.rv_main = (RefreshView) finder.castView(view, R.id.rv_main, "field 'rv_main'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (ListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.rv_main = null;
    target.lv_list = null;
  }
}
