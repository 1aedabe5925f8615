/*
 * Connects CarFinishDetailsActivity to its layout. The constructor finds each view id in a source
 * view, casts it to the field's type and stores it in the activity's annotated field. The
 * change-car and delete views get click listeners that call target.onClick, so one activity method
 * handles both. unbind reverses this: it nulls every field, removes both listeners and marks the
 * binding spent.
 */
package com.fenberen.oa.workspace.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import ssr.me.com.songfont.MyTextView;

public class CarFinishDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private CarFinishDetailsActivity target;

  /**
   * Kept only so unbind can remove the listeners from these two views.
   */
  private View changeCarView;
  private View changeDeleteView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public CarFinishDetailsActivity_ViewBinding(CarFinishDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing from the layout; the text argument names
   * the field or method for that error.
   */
  @UiThread
  public CarFinishDetailsActivity_ViewBinding(final CarFinishDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_style, "field 'mTvStyle'", MyTextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_person_name, "field 'mTvPerson'", MyTextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_department, "field 'mTvDepartment'", MyTextView.class);
    target.mTvUserWay = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_user_way, "field 'mTvUserWay'", MyTextView.class);
    target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_meeting_time, "field 'mTvMeetingTime'", MyTextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_start_time, "field 'mTvStartTime'", MyTextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_end_time, "field 'mTvEndTime'", MyTextView.class);
    target.mTvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_start_location, "field 'mTvStartLocation'", MyTextView.class);
    target.mTvByLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_by_location, "field 'mTvByLocation'", MyTextView.class);
    target.mTvAimLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_aim_location, "field 'mTvAimLocation'", MyTextView.class);
    target.mTvUsePerson = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_user_person, "field 'mTvUsePerson'", MyTextView.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_car_finish_user_other, "field 'mLlOther'", LinearLayout.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_user_other, "field 'mTvOther'", MyTextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_car_finish_reason, "field 'mTvReason'", MyTextView.class);
    target.mRvCarFinishList = Utils.findRequiredViewAsType(source, R.id.rv_car_finish_list, "field 'mRvCarFinishList'", SuperRecyclerView.class);
    // One lookup serves both the field and the click binding; castView checks the view really is a
    // MyTextView.
    view = Utils.findRequiredView(source, R.id.tv_car_finish_change_car, "field 'mTvChange' and method 'onClick'");
    target.mTvChange = Utils.castView(view, R.id.tv_car_finish_change_car, "field 'mTvChange'", MyTextView.class);
    changeCarView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_finish_change_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_car_finish_change_delete, "field 'mTvDelete'", MyTextView.class);
    changeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is kept as a plain View, so no cast is needed.
    target.mVLine = Utils.findRequiredView(source, R.id.tv_car_finish_change_line, "field 'mVLine'");
  }

  /**
   * May run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarFinishDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failure part way still counts as unbound.
    this.target = null;

    target.mTvStyle = null;
    target.mTvPerson = null;
    target.mTvDepartment = null;
    target.mTvUserWay = null;
    target.mTvMeetingTime = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvStartLocation = null;
    target.mTvByLocation = null;
    target.mTvAimLocation = null;
    target.mTvUsePerson = null;
    target.mLlOther = null;
    target.mTvOther = null;
    target.mTvReason = null;
    target.mRvCarFinishList = null;
    target.mTvChange = null;
    target.mTvDelete = null;
    target.mVLine = null;

    // Removing the listeners drops their reference to the activity through target.
    changeCarView.setOnClickListener(null);
    changeCarView = null;
    changeDeleteView.setOnClickListener(null);
    changeDeleteView = null;
  }
}
