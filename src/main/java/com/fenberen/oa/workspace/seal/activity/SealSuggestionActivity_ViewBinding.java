/*
 * Fills the activity's SuperRecyclerView field from the view with id SuperRecyclerView under a
 * given root, by default the window's decor view, and clears the field again on unbind.
 */
package com.fenberen.oa.workspace.seal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SealSuggestionActivity_ViewBinding implements Unbinder {
  private SealSuggestionActivity target;

  @UiThread
  public SealSuggestionActivity_ViewBinding(SealSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealSuggestionActivity_ViewBinding(SealSuggestionActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.SuperRecyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SealSuggestionActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
