/*
 * Binds the views of WriteUserInfoActivity's layout to its fields and sends their clicks to its
 * ViewClick method. bind looks up each id in source through the finder and stores the view in the
 * matching field of target. For nine of the ids, and for btn_finish, which has no field, it also
 * installs a listener that forwards the clicked view to target.ViewClick. unbind nulls the twelve
 * view fields again, so bind must run before the activity reads those fields.
 */
package com.norranor.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;

public class WriteUserInfoActivity$$ViewBinder<T extends WriteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same pattern: find the view by id, cast it to the field's type, store
   * it, and, where the description mentions 'ViewClick', attach a forwarding click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with this id, so
    // removing any of these ids from the layout makes bind fail at that lookup.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.info_guide, "field 'infoGuide'");
    // castView converts the found view to the field's declared type, InfoItemVeiw here; a view of
    // another type fails with the field name in the message.
    target.infoGuide = finder.castView(view, R.id.info_guide, "field 'infoGuide'");
    view = finder.findRequiredView(source, R.id.info_team, "field 'infoTeam'");
    target.infoTeam = finder.castView(view, R.id.info_team, "field 'infoTeam'");
    view = finder.findRequiredView(source, R.id.info_familyname, "field 'infoFamilyname' and method 'ViewClick'");
    target.infoFamilyname = finder.castView(view, R.id.info_familyname, "field 'infoFamilyname'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been handled, so a quick double tap runs ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All listeners call the same method; ViewClick tells the rows apart by p0.getId(), so
        // each listener must pass the clicked view unchanged.
        target.ViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_nickname, "field 'infoNickname' and method 'ViewClick'");
    target.infoNickname = finder.castView(view, R.id.info_nickname, "field 'infoNickname'");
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
    view = finder.findRequiredView(source, R.id.info_sex, "field 'infoSex' and method 'ViewClick'");
    target.infoSex = finder.castView(view, R.id.info_sex, "field 'infoSex'");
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
    view = finder.findRequiredView(source, R.id.info_zipcode, "field 'infoZipCode' and method 'ViewClick'");
    target.infoZipCode = finder.castView(view, R.id.info_zipcode, "field 'infoZipCode'");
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
    // The finish button is bound only for its click; the activity keeps no field for it, so unbind
    // has nothing to clear for this id.
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'ViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Only the field references are released here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.infoGuide = null;
    target.infoTeam = null;
    target.infoFamilyname = null;
    target.infoNickname = null;
    target.infoPassportNo = null;
    target.infoSex = null;
    target.infoBirthday = null;
    target.infoPhone = null;
    target.infoEmail = null;
    target.infoZipCode = null;
    target.infoAddress = null;
  }
}
