/*
 * Connects SexSelectionActivity's male and female images to its fields, and sends clicks on them
 * and on the save button to viewClick, which both changes the chosen value and redraws the
 * selection. unbind clears the two image fields; the save button has no field.
 */
package com.norranor.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class SexSelectionActivity$$ViewBinder<T extends SexSelectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both images are looked up as required views, so a layout lacking img_male or img_female
        // reports this description instead of binding a null field.
        view = finder.findRequiredView(source, R.id.img_male, "field 'img_male' and method 'viewClick'");
        target.img_male = finder.castView(view, R.id.img_male, "field 'img_male'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.viewClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.img_female, "field 'img_female' and method 'viewClick'");
        target.img_female = finder.castView(view, R.id.img_female, "field 'img_female'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.viewClick(view);
          }
        });
        // btn_save is wired only for clicks, and its view is not kept on the target.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.viewClick(view);
          }
        });
    }

    @Override public void unbind(T target) {
      target.img_male = null;
      target.img_female = null;
    }
  }
