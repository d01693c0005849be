/*
 * Looks up the RecyclerView of ToolsActivity by id, casts it and stores it in rv_main; unbind
 * clears it again.
 */
package com.norranor.home.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norranor.R;

public class ToolsActivity$$ViewBinder<T extends ToolsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
    target.rv_main = (RecyclerView) finder.castView(view, R.id.rv_main, "field 'rv_main'");
  }

  @Override public void unbind(T target) {
    target.rv_main = null;
  }
}
