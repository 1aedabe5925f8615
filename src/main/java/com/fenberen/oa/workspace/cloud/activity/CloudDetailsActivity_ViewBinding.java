/*
 * Looked up by ButterKnife.bind(activity), this class fills CloudDetailsActivity's view fields by
 * resource id and wires five clickable views to its onClick(View). Each clickable view is kept in
 * a field so that unbind() can remove its listener. unbind() clears the fields and may run only
 * once.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;

public class CloudDetailsActivity_ViewBinding implements Unbinder {

  private CloudDetailsActivity target;

  private View downloadView;
  private View renameView;
  private View transmitView;
  private View sendView;
  private View deleteView;

  @UiThread
  public CloudDetailsActivity_ViewBinding(CloudDetailsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailsActivity_ViewBinding(CloudDetailsActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mIvFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_cloud_file_icon, "field 'mIvFileIcon'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.iv_cloud_file_name, "field 'mTvFileName'", TextView.class);
    // The lookup and the cast are two steps because the same view serves as both a field and a
    // click source.
    View view = Utils.findRequiredView(source, R.id.iv_cloud_file_download, "field 'mBtnFileDownload' and method 'onClick'");
    target.mBtnFileDownload = Utils.castView(view, R.id.iv_cloud_file_download, "field 'mBtnFileDownload'", Button.class);
    downloadView = view;
    // The debouncing listener ignores clicks that arrive before the current one has finished on
    // the main thread, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar has no click handler, so no view reference is kept for it.
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pb_cloud_folder_item_download, "field 'mPbDownload'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_detail_rename, "field 'mTvRename' and method 'onClick'");
    target.mTvRename = Utils.castView(view, R.id.tv_cloud_detail_rename, "field 'mTvRename'", TextView.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_detail_transmit, "field 'mTvTransmit' and method 'onClick'");
    target.mTvTransmit = Utils.castView(view, R.id.tv_cloud_detail_transmit, "field 'mTvTransmit'", TextView.class);
    transmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_detail_send, "field 'mTvFileSend' and method 'onClick'");
    target.mTvFileSend = Utils.castView(view, R.id.tv_cloud_detail_send, "field 'mTvFileSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_detail_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_cloud_detail_delete, "field 'mTvDelete'", TextView.class);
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
    // The target is cleared first, so a second unbind() call throws instead of running twice.
    CloudDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFileIcon = null;
    target.mTvFileName = null;
    target.mBtnFileDownload = null;
    target.mPbDownload = null;
    target.mTvRename = null;
    target.mTvTransmit = null;
    target.mTvFileSend = null;
    target.mTvDelete = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    transmitView.setOnClickListener(null);
    transmitView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
