/*
 * Connects HomeActivity's view fields and click handler to the layout through Butter Knife's
 * ViewBinder contract. bind finds each required view by resource id in the source and casts it
 * into the matching field of the target. It then attaches click listeners to five views, and all
 * five forward to target.ViewClick. unbind clears the four view fields.
 */
package com.norranor.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no such id, so a renamed id
    // in activity_home breaks binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_teamNo, "field 'tv_teamNo'");
    target.tv_teamNo = finder.castView(view, R.id.tv_teamNo, "field 'tv_teamNo'");
    view = finder.findRequiredView(source, R.id.tv_bottom_msg, "field 'tv_bottom_msg'");
    target.tv_bottom_msg = finder.castView(view, R.id.tv_bottom_msg, "field 'tv_bottom_msg'");
    // The five clickable ids each get their own listener, but all call the same ViewClick, which
    // tells them apart by the view's id. DebouncingOnClickListener ignores a tap delivered before
    // the previous one has been handled.
    view = finder.findRequiredView(source, R.id.img_edit_info, "method 'ViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1, "method 'ViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab2, "method 'ViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab3, "method 'ViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab4, "method 'ViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the clickable views are never stored on the target, so there
   * is nothing else to clear.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvName = null;
    target.tv_teamNo = null;
    target.tv_bottom_msg = null;
  }
}
