/*
 * Connects FileDetailsActivity's annotated fields to views found under a given root, by default
 * the window's decor view. It routes clicks on the download button through a debouncing listener
 * to the activity's onClick. The button view is kept so that unbind can clear its listener, and
 * unbind nulls every field and may run only once.
 */
package com.fenberen.oa.workspace.email.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;

public class FileDetailsActivity_ViewBinding implements Unbinder {
  private FileDetailsActivity target;

  private View view2131755793;

  @UiThread
  public FileDetailsActivity_ViewBinding(FileDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailsActivity_ViewBinding(final FileDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mIvFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_cloud_file_icon, "field 'mIvFileIcon'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.iv_cloud_file_name, "field 'mTvFileName'", TextView.class);
    // The button is looked up once as a plain View, so the same object can be cast for the field,
    // kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_cloud_file_download, "field 'mBtnFileDownload' and method 'onClick'");
    target.mBtnFileDownload = Utils.castView(view, R.id.iv_cloud_file_download, "field 'mBtnFileDownload'", Button.class);
    view2131755793 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, so a quick
    // double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pb_cloud_folder_item_download, "field 'mPbDownload'", ProgressBar.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_cloud_detail_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailsActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFileIcon = null;
    target.mTvFileName = null;
    target.mBtnFileDownload = null;
    target.mPbDownload = null;
    target.mLlBottom = null;

    view2131755793.setOnClickListener(null);
    view2131755793 = null;
  }
}
