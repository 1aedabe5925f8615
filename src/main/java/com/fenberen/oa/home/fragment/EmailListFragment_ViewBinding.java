/*
 * Wires the email list fragment's views to its fields and sends taps on six of them to the
 * fragment's single onClick handler. The constructor looks up each view in the given root by
 * resource id. If a view is missing or has the wrong type, the lookup fails with the quoted field
 * description. Each clickable view is also kept in its own field. unbind is meant to follow
 * construction once: it clears the fragment's view fields, then removes each stored click
 * listener, and a second call throws IllegalStateException.
 */
package com.fenberen.oa.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import ssr.me.com.songfont.MyTextView;

public class EmailListFragment_ViewBinding implements Unbinder {
  private EmailListFragment target;

  /**
   * Keeps the email title view so unbind can remove its click listener; each of the other view
   * fields below does the same for one clickable view.
   */
  private View view2131756219;

  private View view2131755812;

  private View view2131755916;

  private View view2131755917;

  private View view2131755918;

  private View view2131755919;

  @UiThread
  public EmailListFragment_ViewBinding(final EmailListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a SuperRecyclerView;
    // the quoted string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_email_list, "field 'mRecyclerView'", SuperRecyclerView.class);
    // A clickable view is first found untyped so that one reference can be cast into the field and
    // also be given a listener.
    view = Utils.findRequiredView(source, R.id.tv_common_title_email, "field 'mTvEmailSelect' and method 'onClick'");
    target.mTvEmailSelect = Utils.castView(view, R.id.tv_common_title_email, "field 'mTvEmailSelect'", MyTextView.class);
    view2131756219 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_title_left_text, "field 'mTvText' and method 'onClick'");
    target.mTvText = Utils.castView(view, R.id.tv_common_title_left_text, "field 'mTvText'", MyTextView.class);
    view2131755812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // mTvRight and mLlBottom get no listener, so they have no stored view field for unbind to
    // clear.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_common_title_tight, "field 'mTvRight'", MyTextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_email_list_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_email_list_remark, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_email_list_remark, "field 'mTvRemark'", MyTextView.class);
    view2131755916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_list_remove, "field 'mTvRemove' and method 'onClick'");
    target.mTvRemove = Utils.castView(view, R.id.tv_email_list_remove, "field 'mTvRemove'", MyTextView.class);
    view2131755917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_list_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_email_list_delete, "field 'mTvDelete'", MyTextView.class);
    view2131755918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_list_thorough_delete, "field 'mTvThoroughDelete' and method 'onClick'");
    target.mTvThoroughDelete = Utils.castView(view, R.id.tv_email_list_thorough_delete, "field 'mTvThoroughDelete'", MyTextView.class);
    view2131755919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'mRvTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailListFragment target = this.target;
    // The null check makes unbind single-use: the first call nulls target, so a second call fails
    // here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views once they are unbound.
    target.mRecyclerView = null;
    target.mTvEmailSelect = null;
    target.mTvText = null;
    target.mTvRight = null;
    target.mLlBottom = null;
    target.mTvRemark = null;
    target.mTvRemove = null;
    target.mTvDelete = null;
    target.mTvThoroughDelete = null;
    target.mRvTitle = null;

    // Listeners are removed through the stored references rather than through target, because
    // target's fields were just set to null.
    view2131756219.setOnClickListener(null);
    view2131756219 = null;
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755916.setOnClickListener(null);
    view2131755916 = null;
    view2131755917.setOnClickListener(null);
    view2131755917 = null;
    view2131755918.setOnClickListener(null);
    view2131755918 = null;
    view2131755919.setOnClickListener(null);
    view2131755919 = null;
  }
}
