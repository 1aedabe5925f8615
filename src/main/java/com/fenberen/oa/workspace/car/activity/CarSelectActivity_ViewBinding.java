/*
 * Connects `CarSelectActivity` to its layout by finding the recycler view with id `rv_car_select`
 * and storing it in `mRecyclerView`. `unbind` clears that reference again.
 */
package com.fenberen.oa.workspace.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CarSelectActivity_ViewBinding implements Unbinder {
  private CarSelectActivity target;

  @UiThread
  public CarSelectActivity_ViewBinding(CarSelectActivity target) {
    // With no source view given, the window's decor view is the root searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSelectActivity_ViewBinding(CarSelectActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a `SuperRecyclerView`.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_select, "field 'mRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSelectActivity target = this.target;
    // `target` is nulled on the first call, so a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
