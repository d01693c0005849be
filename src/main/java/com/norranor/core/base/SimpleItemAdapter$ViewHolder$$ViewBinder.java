/*
 * bind finds each ViewHolder view by id in source and casts it to the field's type; unbind sets
 * both fields back to null.
 */
package com.norranor.core.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norranor.R;

// Generated code from Butter Knife. Do not modify!
public class SimpleItemAdapter$ViewHolder$$ViewBinder<T extends SimpleItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout has no such id, naming the field in its message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'img_select'");
    target.img_select = finder.castView(view, R.id.img_select, "field 'img_select'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.img_select = null;
  }
}
