/*
 * Binds the text views of activity_person_info with ButterKnife, then fills each one from the
 * current login user that UserManager returns. No request is made, so the screen shows only what
 * UserManager already holds. Without a user, every field keeps its layout text.
 */
package com.fenberen.oa.person_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.utils.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import ssr.me.com.songfont.MyTextView;

/**
 * 个人信息: the logged-in user's details, read only.
 */
public class PersonInfoActivity extends RootActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so nothing
     * may touch them before that call. Each id must exist in activity_person_info.
     */
    @BindView(R.id.tv_person_info_no)
    MyTextView tvPersonInfoNo;
    @BindView(R.id.tv_person_info_name)
    MyTextView tvPersonInfoName;
    @BindView(R.id.tv_person_info_person_no)
    MyTextView tvPersonInfoPersonNo;
    @BindView(R.id.tv_person_info_gander)
    MyTextView tvPersonInfoGander;
    @BindView(R.id.tv_person_info_date)
    MyTextView tvPersonInfoDate;
    @BindView(R.id.tv_person_info_native)
    MyTextView tvPersonInfoNative;
    @BindView(R.id.tv_person_info_political)
    MyTextView tvPersonInfoPolitical;
    @BindView(R.id.tv_person_info_nation)
    MyTextView tvPersonInfoNation;
    @BindView(R.id.tv_person_info_education)
    MyTextView tvPersonInfoEducation;
    @BindView(R.id.tv_person_info_phone)
    MyTextView tvPersonInfoPhone;
    /**
     * Despite its et prefix, this is a read-only MyTextView like the others; it shows the
     * department name.
     */
    @BindView(R.id.et_person_info_department)
    MyTextView etPersonInfoDepartment;
    @BindView(R.id.tv_person_info_details_position)
    MyTextView tvPersonInfoPosition;
    @BindView(R.id.tv_person_info_grade)
    MyTextView tvPersonInfoGrade;
    @BindView(R.id.tv_person_info_administrative)
    MyTextView tvPersonInfoAdministrative;
    @BindView(R.id.tv_person_info_tel)
    MyTextView tvPersonInfoTel;
    @BindView(R.id.tv_person_info_email)
    MyTextView tvPersonInfoEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the setText calls below, otherwise every field is still null.
        ButterKnife.bind(activity);
        setTitle(getString(R.string.activity_person_info_title));
        initGoBack();
        // May return null. In that case the whole fill is skipped and the screen shows the
        // layout's defaults.
        UserBean user = UserManager.sharedInstance().getCurrentLoginUser(activity);
        if (user != null) {
            tvPersonInfoNo.setText(user.getEmp_no());
            tvPersonInfoName.setText(user.getEmp_name());
            tvPersonInfoPersonNo.setText(user.getPerson_no());
            tvPersonInfoGander.setText(user.getGender());
            tvPersonInfoDate.setText(user.getBirthday());
            tvPersonInfoNative.setText(user.getNative_place());
            tvPersonInfoPolitical.setText(user.getPolitical());
            tvPersonInfoNation.setText(user.getNation());
            tvPersonInfoEducation.setText(user.getEducation());
            tvPersonInfoPhone.setText(user.getPhone());
            etPersonInfoDepartment.setText(user.getDept_name());
            tvPersonInfoPosition.setText(user.getPosition());
            tvPersonInfoGrade.setText(user.getGrade());
            tvPersonInfoAdministrative.setText(user.getAdministrative());
            tvPersonInfoTel.setText(user.getTel());
            tvPersonInfoEmail.setText(user.getEmail());
        }
    }

    @Override
    protected int getContentId() {
        // The layout whose view ids match the @BindView fields above.
        return R.layout.activity_person_info;
    }
}
