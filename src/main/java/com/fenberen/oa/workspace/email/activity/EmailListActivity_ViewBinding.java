/*
 * Connects EmailListActivity's view fields to views found by id and sends clicks on five of those
 * views to the activity's single onClick method, then undoes all of it. The constructor looks up
 * each id under a root view and fails if one is missing or of the wrong class. It stores each view
 * in the activity's field, and for clickable views it also keeps the view here and attaches a
 * listener. unbind must run once, after construction: it nulls the activity's fields and detaches
 * those listeners.
 */
package com.fenberen.oa.workspace.email.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EmailListActivity_ViewBinding implements Unbinder {
  private EmailListActivity target;

  /**
   * Each of these fields holds one of the five views that carry an onClick listener, kept only so
   * unbind can detach it.
   */
  private View viewTitleLeftText;
  private View viewRemark;
  private View viewRemove;
  private View viewDelete;
  private View viewThoroughDelete;

  @UiThread
  public EmailListActivity_ViewBinding(EmailListActivity target) {
    // The window's decor view is the search root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailListActivity_ViewBinding(final EmailListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_email_list, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_common_title_left, "field 'mTvLeft'", TextView.class);
    // The view is looked up as a plain View first because the same reference serves both the cast
    // field and the listener. The string names the field and method in the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.tv_common_title_left_text, "field 'mTvText' and method 'onClick'");
    target.mTvText = Utils.castView(view, R.id.tv_common_title_left_text, "field 'mTvText'", TextView.class);
    viewTitleLeftText = view;
    // Every listener forwards the clicked view to the same target.onClick, so that method must
    // tell the buttons apart by the view it receives. The debouncing base class ignores clicks
    // that arrive before its reset, posted to the main thread after each handled click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_common_title_tight, "field 'mTvRight'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_email_list_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_email_list_remark, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_email_list_remark, "field 'mTvRemark'", TextView.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_list_remove, "field 'mTvRemove' and method 'onClick'");
    target.mTvRemove = Utils.castView(view, R.id.tv_email_list_remove, "field 'mTvRemove'", TextView.class);
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_list_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_email_list_delete, "field 'mTvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_list_thorough_delete, "field 'mTvThoroughDelete' and method 'onClick'");
    target.mTvThoroughDelete = Utils.castView(view, R.id.tv_email_list_thorough_delete, "field 'mTvThoroughDelete'", TextView.class);
    viewThoroughDelete = view;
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
    EmailListActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvLeft = null;
    target.mTvText = null;
    target.mTvRight = null;
    target.mLlBottom = null;
    target.mTvRemark = null;
    target.mTvRemove = null;
    target.mTvDelete = null;
    target.mTvThoroughDelete = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners stops the views from keeping the activity reachable.
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewThoroughDelete.setOnClickListener(null);
    viewThoroughDelete = null;
  }
}
