/*
 * Fills the nine view fields of SelectTaxAdapter.ViewHolder from a row view and clears them again.
 * bind looks up each id in source, the row view that the holder passes to ButterKnife.bind, and
 * casts it into the matching field. Any absent id makes bind fail, with the quoted field name in
 * the error. unbind sets all nine fields to null. No click listeners are attached here, because
 * the adapter sets the selection listener itself in getView.
 */
package com.norranor.home.taxservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norranor.R;

public class SelectTaxAdapter$ViewHolder$$ViewBinder<T extends SelectTaxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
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
    // photo1 to photo3 are the three image slots that getView fills, in that order, from a
    // record's image URLs.
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
  }

  @Override public void unbind(T target) {
    target.imgSelect = null;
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
