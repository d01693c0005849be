/*
 * Binds ImageShowActivity's views: it finds img_main and stores it in the target, and routes taps
 * on img_back to target.img_back through a debouncing click listener. unbind clears only img_main.
 */
package com.norranor.core.util;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the given text names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.img_main, "field 'img_main'");
    target.img_main = finder.castView(view, R.id.img_main, "field 'img_main'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_back(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img_main = null;
  }
}
