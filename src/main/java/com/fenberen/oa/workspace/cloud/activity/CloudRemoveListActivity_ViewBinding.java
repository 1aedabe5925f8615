/*
 * Connects CloudRemoveListActivity's folder list and move button to the activity's fields and
 * sends button taps to the activity's onClick. unbind reverses this exactly once.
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
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binds the folder list and the move-here button of CloudRemoveListActivity.
 */
public class CloudRemoveListActivity_ViewBinding implements Unbinder {
  private CloudRemoveListActivity target;

  /**
   * Only the button gets a listener, so it is the only view kept for unbind.
   */
  private View removeView;

  @UiThread
  public CloudRemoveListActivity_ViewBinding(CloudRemoveListActivity target) {
    // Uses the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudRemoveListActivity_ViewBinding(final CloudRemoveListActivity target, View source) {
    this.target = target;

    View view;
    // The list needs no listener, so a typed lookup is enough; it throws if the view is missing or
    // is not a SuperRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_remove_list, "field 'mRecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_remove, "field 'mTvRemove' and method 'onClick'");
    target.mTvRemove = Utils.castView(view, R.id.tv_cloud_remove, "field 'mTvRemove'", TextView.class);
    removeView = view;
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
    CloudRemoveListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvRemove = null;

    // Clearing the listener drops its reference to the activity.
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
