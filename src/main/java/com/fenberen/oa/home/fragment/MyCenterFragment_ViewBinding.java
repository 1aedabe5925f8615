/*
 * Connects the personal-center fragment's background, avatar, name and four menu text views to its
 * fields, and forwards taps on the four menu views to its onClick. Each view is looked up in the
 * given root by id, and the lookup fails with the quoted field name if the view is missing or has
 * the wrong type. The four clickable views are also kept in fields, so unbind, which may run once,
 * can null the fragment's fields and then detach each listener.
 */
package com.fenberen.oa.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.fenberen.oa.base.wight.CircularImageView;

public class MyCenterFragment_ViewBinding implements Unbinder {
  private MyCenterFragment target;

  private View view2131756269;

  private View view2131756270;

  private View view2131756271;

  private View view2131756272;

  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    View view;
    // mIvBg, mCivAvatar and mTvName are only bound here; the avatar's tap handler is set by the
    // fragment itself in initView.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_center_person_bg, "field 'mIvBg'", ImageView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_center_person_avatar, "field 'mCivAvatar'", CircularImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_center_person_username, "field 'mTvName'", TextView.class);
    // The menu view is found untyped so that one reference can be cast into the field and also be
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_center_person_info, "field 'mTvPersonInfo' and method 'onClick'");
    target.mTvPersonInfo = Utils.castView(view, R.id.tv_center_person_info, "field 'mTvPersonInfo'", TextView.class);
    view2131756269 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_setting, "field 'mTvSetting' and method 'onClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_center_setting, "field 'mTvSetting'", TextView.class);
    view2131756270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_advice, "field 'mTvAdvice' and method 'onClick'");
    target.mTvAdvice = Utils.castView(view, R.id.tv_center_advice, "field 'mTvAdvice'", TextView.class);
    view2131756271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_about_us, "field 'mTvAboutUs' and method 'onClick'");
    target.mTvAboutUs = Utils.castView(view, R.id.tv_center_about_us, "field 'mTvAboutUs'", TextView.class);
    view2131756272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    // The first call nulls target, so any later call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvPersonInfo = null;
    target.mTvSetting = null;
    target.mTvAdvice = null;
    target.mTvAboutUs = null;

    // Listeners are removed through the stored references because the fragment's fields were
    // cleared just above.
    view2131756269.setOnClickListener(null);
    view2131756269 = null;
    view2131756270.setOnClickListener(null);
    view2131756270 = null;
    view2131756271.setOnClickListener(null);
    view2131756271 = null;
    view2131756272.setOnClickListener(null);
    view2131756272 = null;
  }
}
