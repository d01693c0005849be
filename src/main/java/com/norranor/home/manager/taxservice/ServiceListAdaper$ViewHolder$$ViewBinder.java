/*
 * Connects each field of the adapter's row holder to its view inside an inflated row, and clears
 * those fields again. bind looks up every id through the finder and casts the view to the field's
 * type. A required lookup throws if the row lacks the id, and its message quotes the field name.
 * unbind sets the same eighteen fields to null. ButterKnife reaches this class from
 * ServiceListAdaper.ViewHolder's constructor, so it runs once for each newly inflated row.
 */
package com.norranor.home.manager.taxservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norranor.R;

/**
 * T is bounded to the adapter's ViewHolder so the binder can assign its fields directly. Those
 * fields are package-private, and this class can reach them because it sits in the same package.
 */
public class ServiceListAdaper$ViewHolder$$ViewBinder<T extends com.norranor.home.manager.taxservice.ServiceListAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. Each pair of lines below looks up one id
   * and then stores the cast view. A layout whose id sits on a view of another type fails here
   * during binding, not later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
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
    view = finder.findRequiredView(source, R.id.tv_serviceType, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.tv_serviceType, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_cancal, "field 'tvCancal'");
    target.tvCancal = finder.castView(view, R.id.tv_cancal, "field 'tvCancal'");
    view = finder.findRequiredView(source, R.id.tv_handle, "field 'tvHandle'");
    target.tvHandle = finder.castView(view, R.id.tv_handle, "field 'tvHandle'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  /**
   * Clears the fields in the same order as bind so the holder drops its references to the row's
   * views. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ll_detail = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvPassportNo = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.tvServiceType = null;
    target.tvSum = null;
    target.tvTotal = null;
    target.tvCancal = null;
    target.tvHandle = null;
    target.tvDel = null;
    target.tvComplete = null;
    target.tvPay = null;
    target.tvConfirm = null;
  }
}
