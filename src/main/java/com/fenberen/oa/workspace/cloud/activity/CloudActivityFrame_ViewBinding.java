/*
 * ButterKnife binder for CloudActivityFrame. The constructor looks up every required view by id
 * and writes it into the target's fields. It gives six of those views debounced click listeners
 * that forward to target.onClick, and keeps its own references to them. unbind nulls the target's
 * fields, detaches those six listeners and refuses to run a second time.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CloudActivityFrame_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CloudActivityFrame target;

  /**
   * Kept only so unbind can remove the listeners attached below.
   */
  private View cancelView;
  private View choiceView;
  private View renameView;
  private View moveView;
  private View sendView;
  private View deleteView;

  @UiThread
  public CloudActivityFrame_ViewBinding(CloudActivityFrame target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudActivityFrame_ViewBinding(CloudActivityFrame target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the quoted field if the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_main, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_common_image_right, "field 'mIvAdd'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mLlHandler = Utils.findRequiredViewAsType(source, R.id.ll_cloud_list_handler, "field 'mLlHandler'", LinearLayout.class);
    // Found first as a plain View because the same view is both cast into the field and given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_cloud_list_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cloud_list_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Drops rapid repeat clicks so one tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views route to the single target.onClick, which gets the clicked view
        // to tell them apart.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cloud_list_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_list_choice, "field 'mTvChoice' and method 'onClick'");
    target.mTvChoice = Utils.castView(view, R.id.tv_cloud_list_choice, "field 'mTvChoice'", TextView.class);
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_cloud_list_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_list_rename, "field 'mTvRename' and method 'onClick'");
    target.mTvRename = Utils.castView(view, R.id.tv_cloud_list_rename, "field 'mTvRename'", TextView.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field mTvMove is bound to the view whose id is tv_cloud_list_transmit.
    view = Utils.findRequiredView(source, R.id.tv_cloud_list_transmit, "field 'mTvMove' and method 'onClick'");
    target.mTvMove = Utils.castView(view, R.id.tv_cloud_list_transmit, "field 'mTvMove'", TextView.class);
    moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_list_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_cloud_list_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_list_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_cloud_list_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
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
    CloudActivityFrame target = this.target;
    // A second call to unbind fails here instead of acting on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call reaches the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mIvAdd = null;
    target.mRlTitle = null;
    target.mLlHandler = null;
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mTvChoice = null;
    target.mLlBottom = null;
    target.mTvRename = null;
    target.mTvMove = null;
    target.mTvSend = null;
    target.mTvDelete = null;

    // The anonymous listeners capture target. Removing them drops that reference from the views,
    // and nulling the fields releases the views from this binder.
    cancelView.setOnClickListener(null);
    cancelView = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    moveView.setOnClickListener(null);
    moveView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
