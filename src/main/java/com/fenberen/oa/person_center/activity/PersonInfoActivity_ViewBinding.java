/*
 * Looks up sixteen MyTextView widgets by resource id in a view tree and assigns them to fields of
 * a PersonInfoActivity, then sets those fields back to null on unbind. The one-argument
 * constructor uses the activity's window decor view as the search root and passes it to the
 * two-argument constructor, which does the lookups. The activity's layout must already be in that
 * tree when binding runs. Each binding object can be unbound only once, because a second unbind
 * call throws.
 */
package com.fenberen.oa.person_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;

import ssr.me.com.songfont.MyTextView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The decor view only holds these ids once the activity's content view is set, so this
    // constructor must run after that point or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent from source or the
    // view is not a MyTextView, and the quoted field name is used in that error message.
    target.tvPersonInfoNo =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_no, "field 'tvPersonInfoNo'", MyTextView.class);
    target.tvPersonInfoName =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_name, "field 'tvPersonInfoName'", MyTextView.class);
    target.tvPersonInfoPersonNo =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_person_no, "field 'tvPersonInfoPersonNo'", MyTextView.class);
    target.tvPersonInfoGander =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_gander, "field 'tvPersonInfoGander'", MyTextView.class);
    target.tvPersonInfoDate =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_date, "field 'tvPersonInfoDate'", MyTextView.class);
    target.tvPersonInfoNative =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_native, "field 'tvPersonInfoNative'", MyTextView.class);
    target.tvPersonInfoPolitical =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_political, "field 'tvPersonInfoPolitical'", MyTextView.class);
    target.tvPersonInfoNation =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_nation, "field 'tvPersonInfoNation'", MyTextView.class);
    target.tvPersonInfoEducation =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_education, "field 'tvPersonInfoEducation'", MyTextView.class);
    target.tvPersonInfoPhone =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_phone, "field 'tvPersonInfoPhone'", MyTextView.class);
    target.etPersonInfoDepartment =
        Utils.findRequiredViewAsType(source, R.id.et_person_info_department, "field 'etPersonInfoDepartment'", MyTextView.class);
    // The resource id here is tv_person_info_details_position, which does not follow the field
    // name, so renaming either side must keep this pairing.
    target.tvPersonInfoPosition =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_details_position, "field 'tvPersonInfoPosition'", MyTextView.class);
    target.tvPersonInfoGrade =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_grade, "field 'tvPersonInfoGrade'", MyTextView.class);
    target.tvPersonInfoAdministrative =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_administrative, "field 'tvPersonInfoAdministrative'", MyTextView.class);
    target.tvPersonInfoTel =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_tel, "field 'tvPersonInfoTel'", MyTextView.class);
    target.tvPersonInfoEmail =
        Utils.findRequiredViewAsType(source, R.id.tv_person_info_email, "field 'tvPersonInfoEmail'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so it can be nulled before clearing; a repeated unbind then sees
    // null and throws instead of clearing twice.
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds the views, and any later read of these
    // fields gets null.
    target.tvPersonInfoNo = null;
    target.tvPersonInfoName = null;
    target.tvPersonInfoPersonNo = null;
    target.tvPersonInfoGander = null;
    target.tvPersonInfoDate = null;
    target.tvPersonInfoNative = null;
    target.tvPersonInfoPolitical = null;
    target.tvPersonInfoNation = null;
    target.tvPersonInfoEducation = null;
    target.tvPersonInfoPhone = null;
    target.etPersonInfoDepartment = null;
    target.tvPersonInfoPosition = null;
    target.tvPersonInfoGrade = null;
    target.tvPersonInfoAdministrative = null;
    target.tvPersonInfoTel = null;
    target.tvPersonInfoEmail = null;
  }
}
