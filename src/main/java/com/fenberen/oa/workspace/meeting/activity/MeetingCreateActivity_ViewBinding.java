/*
 * Binds the views of the meeting-creation layout into fields of a MeetingCreateActivity and sends
 * clicks from thirteen of those views to the activity's single onClick method. The constructor
 * looks each view up by id under a root view, casts it to the field's type and, for clickable
 * views, keeps the view in a private field here and attaches a debouncing click listener. unbind
 * undoes all of it: it clears the activity's view fields, detaches every listener and drops the
 * stored views, and it may run only once per binder.
 */
package com.fenberen.oa.workspace.meeting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;

import ssr.me.com.songfont.MyEditText;
import ssr.me.com.songfont.MyTextView;

public class MeetingCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; set to null by unbind, which is also how a second
   * unbind call is detected.
   */
  private MeetingCreateActivity target;

  /**
   * Each clickable view is kept in its own field from here on, so unbind can remove the listener
   * it was given; these are held even where the activity has no field for that view.
   */
  private View llGps;

  private View llRange;

  private View tbMessage;

  private View llApplyName;

  private View llAttend;

  private View llStartDate;

  private View llEndDate;

  private View llLocation;

  private View llEmail;

  private View llNeed;

  private View llFlow;

  private View llDepartment;

  private View tvBottom;

  @UiThread
  public MeetingCreateActivity_ViewBinding(MeetingCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingCreateActivity_ViewBinding(final MeetingCreateActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, since every one needs both a lookup and a
    // listener.
    View view;
    // A required lookup fails with an exception worded from the description string when the id is
    // absent under source or the view is not of the requested class, so layout and field types
    // must stay in step.
    target.mEtApplyName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_apply_name, "field 'mEtApplyName'", MyTextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_department, "field 'mTvDepartment'", MyTextView.class);
    target.mEtMeetingName = Utils.findRequiredViewAsType(source, R.id.et_meeting_create_meeting_name, "field 'mEtMeetingName'", MyEditText.class);
    target.mTvAttend = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_attend, "field 'mTvAttend'", MyTextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_start_date, "field 'mTvStartDate'", MyTextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_end_date, "field 'mTvEndDate'", MyTextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_meeting_location, "field 'mTvLocation'", MyTextView.class);
    target.mEtLocationName = Utils.findRequiredViewAsType(source, R.id.et_meeting_create_meeting_location_name, "field 'mEtLocationName'", MyEditText.class);
    target.mLlLocationName = Utils.findRequiredViewAsType(source, R.id.ll_meeting_create_meeting_location_name, "field 'mLlLocationName'", LinearLayout.class);
    target.mTvGps = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_meeting_gps, "field 'mTvGps'", MyTextView.class);
    // Looked up once and then cast, rather than with findRequiredViewAsType, because the same view
    // also gets a listener; the description names both the field and the method so a failure
    // points to either.
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_meeting_gps, "field 'mLlGps' and method 'onClick'");
    target.mLlGps = Utils.castView(view, R.id.ll_meeting_create_meeting_gps, "field 'mLlGps'", LinearLayout.class);
    llGps = view;
    // The debouncing listener lets one click through and then ignores clicks on any view using
    // this listener class until the main thread runs its re-enable step, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick with the clicked view, so the
        // activity must tell the sources apart by view id.
        target.onClick(p0);
      }
    });
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_meeting_range, "field 'mTvRange'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_meeting_range, "field 'mLlRange' and method 'onClick'");
    target.mLlRange = Utils.castView(view, R.id.ll_meeting_create_meeting_range, "field 'mLlRange'", LinearLayout.class);
    llRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_meeting_need, "field 'mTvNeed'", MyTextView.class);
    target.mTvFlow = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_meeting_flow, "field 'mTvFlow'", MyTextView.class);
    // For this toggle button the listener runs as a click, after the button has already flipped
    // its checked state, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.tb_meeting_create_message, "field 'mTbMessage' and method 'onClick'");
    target.mTbMessage = Utils.castView(view, R.id.tb_meeting_create_message, "field 'mTbMessage'", ToggleButton.class);
    tbMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_meeting_create_meeting_content, "field 'mEtContent'", MyEditText.class);
    target.mLlNeedOther = Utils.findRequiredViewAsType(source, R.id.ll_meeting_create_meeting_need_other, "field 'mLlNeedOther'", LinearLayout.class);
    target.mTvNeedOther = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_meeting_need_other, "field 'mTvNeedOther'", MyTextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_email, "field 'mTvEmail'", MyTextView.class);
    // From here on the views have no activity field and serve only as click targets; their
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_apply_name, "method 'onClick'");
    llApplyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_attend, "method 'onClick'");
    llAttend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_start_date, "method 'onClick'");
    llStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_end_date, "method 'onClick'");
    llEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_meeting_location, "method 'onClick'");
    llLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_email, "method 'onClick'");
    llEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_meeting_need, "method 'onClick'");
    llNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_meeting_flow, "method 'onClick'");
    llFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_create_department, "method 'onClick'");
    llDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom text view is wired the same way as the layouts above and also goes to onClick.
    view = Utils.findRequiredView(source, R.id.tv_meeting_create_meeting_bottom, "method 'onClick'");
    tvBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    MeetingCreateActivity target = this.target;
    // A second call finds the field already null and fails rather than running the clearing again
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code in the activity that touches
    // them later fails with a NullPointerException.
    target.mEtApplyName = null;
    target.mTvDepartment = null;
    target.mEtMeetingName = null;
    target.mTvAttend = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvLocation = null;
    target.mEtLocationName = null;
    target.mLlLocationName = null;
    target.mTvGps = null;
    target.mLlGps = null;
    target.mTvRange = null;
    target.mLlRange = null;
    target.mTvNeed = null;
    target.mTvFlow = null;
    target.mTbMessage = null;
    target.mEtContent = null;
    target.mLlNeedOther = null;
    target.mTvNeedOther = null;
    target.mTvEmail = null;

    // Listeners are removed because each anonymous listener holds the activity; clearing them and
    // the stored views means these views no longer keep the activity reachable through this
    // binder.
    llGps.setOnClickListener(null);
    llGps = null;
    llRange.setOnClickListener(null);
    llRange = null;
    tbMessage.setOnClickListener(null);
    tbMessage = null;
    llApplyName.setOnClickListener(null);
    llApplyName = null;
    llAttend.setOnClickListener(null);
    llAttend = null;
    llStartDate.setOnClickListener(null);
    llStartDate = null;
    llEndDate.setOnClickListener(null);
    llEndDate = null;
    llLocation.setOnClickListener(null);
    llLocation = null;
    llEmail.setOnClickListener(null);
    llEmail = null;
    llNeed.setOnClickListener(null);
    llNeed = null;
    llFlow.setOnClickListener(null);
    llFlow = null;
    llDepartment.setOnClickListener(null);
    llDepartment = null;
    // The bottom view is the last of the thirteen stored views; all thirteen are released in the
    // same order they were bound.
    tvBottom.setOnClickListener(null);
    tvBottom = null;
  }
}
