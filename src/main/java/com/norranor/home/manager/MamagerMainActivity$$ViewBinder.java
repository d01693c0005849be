/*
 * Binds the view pager and the two tab text views, and routes clicks on both tabs and the title's
 * left image to the same ViewClick method. The left image is looked up only for its click and has
 * no field. Only the three fields are cleared on unbind. Each listener is debouncing, so taps
 * within one frame collapse into one call.
 */
package com.norranor.home.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.norranor.R;

public class MamagerMainActivity$$ViewBinder<T extends MamagerMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = finder.castView(view, R.id.vp_main, "field 'vp_main'");
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'ViewClick'");
    target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'ViewClick'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left_img, "method 'ViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vp_main = null;
    target.tvList = null;
    target.tvService = null;
  }
}
