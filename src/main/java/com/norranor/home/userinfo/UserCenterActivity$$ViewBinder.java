/*
 * Connects the user-center screen's layout to its activity's fields and click handlers through
 * ButterKnife. bind looks up each view by id in the source and stores it in the matching field on
 * the target. For the editable rows and the exit button, bind also attaches a debouncing listener
 * that calls the activity's ViewClick or exitClick, and unbind later clears every field that bind
 * set. Every lookup is required, so bind fails if any id is missing from the layout.
 */
package com.norranor.home.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;
import com.norranor.core.view.InfoItemVeiw;

/**
 * Lives in the activity's package so it can write the activity's package-private fields directly,
 * and T lets it bind any subclass of UserCenterActivity.
 */
public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each row goes through the same steps: find the view, store it, then attach a listener if the
   * row is clickable. The description string is used only in the error raised when a required view
   * is missing, and it names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // root is stored as a plain View with no cast; the activity later passes it to DatePickerUtil
    // and PhotoUtil.showPopWindow.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    // castView converts the found View to the field's declared type, InfoItemVeiw, and fails with
    // the given description if the layout holds another type.
    view = finder.findRequiredView(source, R.id.info_icon, "field 'infoIcon' and method 'ViewClick'");
    target.infoIcon = finder.castView(view, R.id.info_icon, "field 'infoIcon'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. Every row listener routes to the single ViewClick, which switches on the id of the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // info_guide and info_team are bound only as fields, with no listener, so tapping those rows
    // does nothing.
    view = finder.findRequiredView(source, R.id.info_guide, "field 'infoGuide'");
    target.infoGuide = finder.castView(view, R.id.info_guide, "field 'infoGuide'");
    view = finder.findRequiredView(source, R.id.info_team, "field 'infoTeam'");
    target.infoTeam = finder.castView(view, R.id.info_team, "field 'infoTeam'");
    view = finder.findRequiredView(source, R.id.info_familyname, "field 'infoFamilyname' and method 'ViewClick'");
    target.infoFamilyname = finder.castView(view, R.id.info_familyname, "field 'infoFamilyname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_firstname, "field 'infoFirstname' and method 'ViewClick'");
    target.infoFirstname = finder.castView(view, R.id.info_firstname, "field 'infoFirstname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_sex, "field 'infoSex' and method 'ViewClick'");
    target.infoSex = finder.castView(view, R.id.info_sex, "field 'infoSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_passportNo, "field 'infoPassportNo' and method 'ViewClick'");
    target.infoPassportNo = finder.castView(view, R.id.info_passportNo, "field 'infoPassportNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_birthday, "field 'infoBirthday' and method 'ViewClick'");
    target.infoBirthday = finder.castView(view, R.id.info_birthday, "field 'infoBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_phone, "field 'infoPhone' and method 'ViewClick'");
    target.infoPhone = finder.castView(view, R.id.info_phone, "field 'infoPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_email, "field 'infoEmail' and method 'ViewClick'");
    target.infoEmail = finder.castView(view, R.id.info_email, "field 'infoEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_zipcode, "field 'infoZipcode' and method 'ViewClick'");
    target.infoZipcode = finder.castView(view, R.id.info_zipcode, "field 'infoZipcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_address, "field 'infoAddress' and method 'ViewClick'");
    target.infoAddress = finder.castView(view, R.id.info_address, "field 'infoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_changePas, "field 'infoChangePas' and method 'ViewClick'");
    target.infoChangePas = finder.castView(view, R.id.info_changePas, "field 'infoChangePas'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // btn_exit gets no field on the activity, only a listener, and exitClick takes no view
    // argument.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'exitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exitClick();
      }
    });
  }

  /**
   * Nulls the 14 view fields so the activity stops referencing its views; the listeners set in
   * bind stay on the views, and btn_exit is not touched.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.infoIcon = null;
    target.infoGuide = null;
    target.infoTeam = null;
    target.infoFamilyname = null;
    target.infoFirstname = null;
    target.infoSex = null;
    target.infoPassportNo = null;
    target.infoBirthday = null;
    target.infoPhone = null;
    target.infoEmail = null;
    target.infoZipcode = null;
    target.infoAddress = null;
    target.infoChangePas = null;
  }
}
