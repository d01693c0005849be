/*
 * Fills the eight view fields of a TaxListAdapter row holder from a row view, and clears them
 * again. bind looks up each id under the given source through the ButterKnife finder, passing the
 * quoted field label for error messages. It then casts the found view to the field's declared
 * type. unbind nulls the same eight fields so the holder stops referencing the row's views.
 */
package com.norranor.home.manager.taxlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norranor.R;

public class TaxListAdapter$ViewHolder$$ViewBinder<T extends TaxListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is a required one, so a row layout that lacks any of these ids fails during
    // binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_passportNo, "field 'tvPassportNo'");
    target.tvPassportNo = finder.castView(view, R.id.tv_passportNo, "field 'tvPassportNo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
  }

  /**
   * Needs no finder, because it only resets the references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvName = null;
    target.tvPassportNo = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
  }
}
