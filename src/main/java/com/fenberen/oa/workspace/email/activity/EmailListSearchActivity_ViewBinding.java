/*
 * Binds EmailListSearchActivity's list and search field to views found by id, failing if either is
 * missing or of another class, and clears both fields again in unbind.
 */
package com.fenberen.oa.workspace.email.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EmailListSearchActivity_ViewBinding implements Unbinder {
  private EmailListSearchActivity target;

  @UiThread
  public EmailListSearchActivity_ViewBinding(EmailListSearchActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailListSearchActivity_ViewBinding(EmailListSearchActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_email_search_list, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_mail_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailListSearchActivity target = this.target;
    // A second call throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtSearch = null;
  }
}
