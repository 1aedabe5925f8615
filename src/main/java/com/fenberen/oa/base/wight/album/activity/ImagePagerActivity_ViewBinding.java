/*
 * Binds the activity's pager, checkbox and delete icon by id, looking them up in a given view or,
 * by default, in the window's decor view; unbind clears the three fields and forgets the activity.
 */
package com.fenberen.oa.base.wight.album.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.fenberen.oa.base.utils.HackyViewPager;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // Uses the decor view as the search root, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.photoPreviewVP = Utils.findRequiredViewAsType(source, R.id.vp_photo_preview, "field 'photoPreviewVP'", HackyViewPager.class);
    target.photoCheckedCB = Utils.findRequiredViewAsType(source, R.id.cb_photo_checked, "field 'photoCheckedCB'", CheckBox.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.iv_delete_photo, "field 'deletePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoPreviewVP = null;
    target.photoCheckedCB = null;
    target.deletePhoto = null;
  }
}
