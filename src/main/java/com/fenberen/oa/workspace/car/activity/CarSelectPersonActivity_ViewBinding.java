/*
 * Binds `CarSelectPersonActivity`'s `mRecyclerView` to the view with id `rv_car_select` and
 * releases it on unbind.
 */
package com.fenberen.oa.workspace.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CarSelectPersonActivity_ViewBinding implements Unbinder {
  private CarSelectPersonActivity target;

  @UiThread
  public CarSelectPersonActivity_ViewBinding(CarSelectPersonActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSelectPersonActivity_ViewBinding(CarSelectPersonActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is absent or has a different type, instead of leaving a null
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_select, "field 'mRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSelectPersonActivity target = this.target;
    // The target is cleared before the field, so calling unbind twice raises
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
