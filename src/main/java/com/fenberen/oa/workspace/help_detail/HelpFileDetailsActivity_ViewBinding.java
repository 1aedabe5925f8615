/*
 * Finds the file detail screen's views by id, assigns them to its fields and routes
 * download-button taps to onClick. The button is kept so unbind can remove its listener. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.fenberen.oa.workspace.help_detail;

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

public class HelpFileDetailsActivity_ViewBinding implements Unbinder {
  private HelpFileDetailsActivity target;

  private View downloadView;

  @UiThread
  public HelpFileDetailsActivity_ViewBinding(HelpFileDetailsActivity target) {
    // The one-argument form looks the views up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFileDetailsActivity_ViewBinding(final HelpFileDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view
    // has the wrong type.
    target.mIvFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_cloud_file_icon, "field 'mIvFileIcon'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.iv_cloud_file_name, "field 'mTvFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cloud_file_download, "field 'mBtnFileDownload' and method 'onClick'");
    target.mBtnFileDownload = Utils.castView(view, R.id.iv_cloud_file_download, "field 'mBtnFileDownload'", Button.class);
    downloadView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pb_cloud_folder_item_download, "field 'mPbDownload'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFileDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFileIcon = null;
    target.mTvFileName = null;
    target.mBtnFileDownload = null;
    target.mPbDownload = null;

    // Removing the listener drops the reference to the activity that the listener captured.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
