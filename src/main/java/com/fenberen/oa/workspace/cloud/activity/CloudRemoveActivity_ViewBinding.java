/*
 * Connects CloudRemoveActivity's two choice TextViews to its fields and routes taps on both to the
 * activity's onClick, so the activity tells the choices apart by the view it receives. The
 * constructor looks the views up, so it must run after the layout is set. unbind reverses the work
 * and may run only once.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;

/**
 * Binds the two area choices of CloudRemoveActivity; both send their clicks to onClick.
 */
public class CloudRemoveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CloudRemoveActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View shareView;
  private View fileView;

  @UiThread
  public CloudRemoveActivity_ViewBinding(CloudRemoveActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudRemoveActivity_ViewBinding(final CloudRemoveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_cloud_remove_share, "field 'mTvRemoveShare' and method 'onClick'");
    target.mTvRemoveShare = Utils.castView(view, R.id.tv_cloud_remove_share, "field 'mTvRemoveShare'", TextView.class);
    shareView = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_remove_file, "field 'mRemoveFile' and method 'onClick'");
    target.mRemoveFile = Utils.castView(view, R.id.tv_cloud_remove_file, "field 'mRemoveFile'", TextView.class);
    fileView = view;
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
    CloudRemoveActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRemoveShare = null;
    target.mRemoveFile = null;

    // Removing the listeners drops their references to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    fileView.setOnClickListener(null);
    fileView = null;
  }
}
