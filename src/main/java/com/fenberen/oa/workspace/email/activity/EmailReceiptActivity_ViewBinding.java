/*
 * Binds EmailReceiptActivity's single list field to the view with id rv_email_receipt_list,
 * throwing if it is missing or not a SuperRecyclerView, and clears the field again in unbind.
 */
package com.fenberen.oa.workspace.email.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EmailReceiptActivity_ViewBinding implements Unbinder {
  private EmailReceiptActivity target;

  @UiThread
  public EmailReceiptActivity_ViewBinding(EmailReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailReceiptActivity_ViewBinding(EmailReceiptActivity target, View source) {
    this.target = target;

    target.rvEmailReceiptList = Utils.findRequiredViewAsType(source, R.id.rv_email_receipt_list, "field 'rvEmailReceiptList'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailReceiptActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmailReceiptList = null;
  }
}
