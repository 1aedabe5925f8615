/*
 * Wires the detail activity's view fields and click handling to a root view, and later undoes that
 * wiring. The constructor looks up each view by resource id and stores it into the matching field
 * of the activity. For every view that reacts to taps, it installs a DebouncingOnClickListener
 * that forwards to the activity's single onClick method, and it keeps that view in a private
 * field. unbind must run only after construction: it nulls the activity's fields, detaches every
 * stored listener, and throws if called a second time.
 */
package com.fenberen.oa.workspace.document.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;

import ssr.me.com.songfont.MyTextView;

public class DocumentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private DocumentDetailsActivity target;

  /**
   * Each of these private View fields exists only so unbind can remove the click listener that the
   * constructor set on that view.
   */
  private View view2131755809;

  private View view2131755810;

  private View view2131755811;

  private View view2131755812;

  private View view2131755813;

  private View view2131755815;

  private View view2131755818;

  private View view2131755820;

  private View view2131755821;

  private View view2131755822;

  private View view2131755825;

  private View view2131755831;

  private View view2131755835;

  @UiThread
  public DocumentDetailsActivity_ViewBinding(DocumentDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentDetailsActivity_ViewBinding(final DocumentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has another type, and
    // the quoted field name goes into that error message.
    target.mLlArea = Utils.findRequiredViewAsType(source, R.id.ll_document_area, "field 'mLlArea'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.ll_document_editLayout, "field 'editLayout'", LinearLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.fragment_document_edit_area, "field 'editArea'", EditText.class);
    // Views that both fill a field and get a click handler are found first as a plain View. The
    // result is then cast into the field, and the raw reference is kept for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_document_check_file, "field 'mTvCheckFile' and method 'onClick'");
    target.mTvCheckFile = Utils.castView(view, R.id.tv_document_check_file, "field 'mTvCheckFile'", MyTextView.class);
    view2131755809 = view;
    // The anonymous listener captures the final target, so it holds a reference to the activity
    // until unbind clears it. The debouncing base filters rapid repeat taps before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one onClick on the activity, which has to tell them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document_flow, "field 'mTvFlow' and method 'onClick'");
    target.mTvFlow = Utils.castView(view, R.id.tv_document_flow, "field 'mTvFlow'", MyTextView.class);
    view2131755810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document_sign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_document_sign, "field 'mTvSign'", MyTextView.class);
    view2131755811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document_key_on, "field 'mTvKeyOn' and method 'onClick'");
    target.mTvKeyOn = Utils.castView(view, R.id.tv_document_key_on, "field 'mTvKeyOn'", MyTextView.class);
    view2131755812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document_form_on, "field 'mTvFormOn' and method 'onClick'");
    target.mTvFormOn = Utils.castView(view, R.id.tv_document_form_on, "field 'mTvFormOn'", MyTextView.class);
    view2131755813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_flow_person, "field 'mLlFlowPerson' and method 'onClick'");
    target.mLlFlowPerson = Utils.castView(view, R.id.ll_document_flow_person, "field 'mLlFlowPerson'", LinearLayout.class);
    view2131755815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and typed in one call and get no listener or private field.
    target.mTvFlowPerson = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_person, "field 'mTvFlowPerson'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_document_flow_person_copy, "field 'mLlFlowPersonCopy' and method 'onClick'");
    target.mLlFlowPersonCopy = Utils.castView(view, R.id.ll_document_flow_person_copy, "field 'mLlFlowPersonCopy'", LinearLayout.class);
    view2131755818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAllocation = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_person_allocation_prompt, "field 'mTvAllocation'", MyTextView.class);
    target.mTvPersonCopy = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_person_copy_prompt, "field 'mTvPersonCopy'", MyTextView.class);
    target.mTvFlowPersonCopy = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_person_copy, "field 'mTvFlowPersonCopy'", MyTextView.class);
    target.mHsBottom = Utils.findRequiredViewAsType(source, R.id.hs_document_detail_bottom, "field 'mHsBottom'", HorizontalScrollView.class);
    target.mLlHandlerBottom = Utils.findRequiredViewAsType(source, R.id.ll_document_detail_bottom_handler, "field 'mLlHandlerBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_document_sign_handler, "field 'mTvHandlerSign' and method 'onClick'");
    target.mTvHandlerSign = Utils.castView(view, R.id.tv_document_sign_handler, "field 'mTvHandlerSign'", MyTextView.class);
    view2131755820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document_key_on_handler, "field 'mTvHandlerKeyOn' and method 'onClick'");
    target.mTvHandlerKeyOn = Utils.castView(view, R.id.tv_document_key_on_handler, "field 'mTvHandlerKeyOn'", MyTextView.class);
    view2131755821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document_form_on_handler, "field 'mTvHandlerFormOn' and method 'onClick'");
    target.mTvHandlerFormOn = Utils.castView(view, R.id.tv_document_form_on_handler, "field 'mTvHandlerFormOn'", MyTextView.class);
    view2131755822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three line views are kept as plain View, so no cast is needed.
    target.mVLineOne = Utils.findRequiredView(source, R.id.v_document_form_line_1, "field 'mVLineOne'");
    target.mVLineTwo = Utils.findRequiredView(source, R.id.v_document_form_line_2, "field 'mVLineTwo'");
    target.mVLineThree = Utils.findRequiredView(source, R.id.v_document_form_line_3, "field 'mVLineThree'");
    view = Utils.findRequiredView(source, R.id.tv_document_form_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_document_form_complete, "field 'mTvComplete'", MyTextView.class);
    view2131755825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFlowName = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_perso_name, "field 'mTvFlowName'", MyTextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_document_detail_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_document_flow_handler, "field 'mTvBottomFlow' and method 'onClick'");
    target.mTvBottomFlow = Utils.castView(view, R.id.tv_document_flow_handler, "field 'mTvBottomFlow'", MyTextView.class);
    view2131755831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only gets a click handler; no activity field refers to it, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_document_check_file_handler, "method 'onClick'");
    view2131755835 = view;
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
    DocumentDetailsActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of running on a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the guard above, even if a later step
    // fails.
    this.target = null;

    // Nulling the fields stops the activity from keeping these views after unbind; code that reads
    // them later gets null.
    target.mLlArea = null;
    target.editLayout = null;
    target.editArea = null;
    target.mTvCheckFile = null;
    target.mTvFlow = null;
    target.mTvSign = null;
    target.mTvKeyOn = null;
    target.mTvFormOn = null;
    target.mLlFlowPerson = null;
    target.mTvFlowPerson = null;
    target.mLlFlowPersonCopy = null;
    target.mTvAllocation = null;
    target.mTvPersonCopy = null;
    target.mTvFlowPersonCopy = null;
    target.mHsBottom = null;
    target.mLlHandlerBottom = null;
    target.mTvHandlerSign = null;
    target.mTvHandlerKeyOn = null;
    target.mTvHandlerFormOn = null;
    target.mVLineOne = null;
    target.mVLineTwo = null;
    target.mVLineThree = null;
    target.mTvComplete = null;
    target.mTvFlowName = null;
    target.mLlBottom = null;
    target.mTvBottomFlow = null;

    // Removing each listener drops the captured activity reference that the anonymous class holds.
    // The private field is then cleared as well.
    view2131755809.setOnClickListener(null);
    view2131755809 = null;
    view2131755810.setOnClickListener(null);
    view2131755810 = null;
    view2131755811.setOnClickListener(null);
    view2131755811 = null;
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755813.setOnClickListener(null);
    view2131755813 = null;
    view2131755815.setOnClickListener(null);
    view2131755815 = null;
    view2131755818.setOnClickListener(null);
    view2131755818 = null;
    view2131755820.setOnClickListener(null);
    view2131755820 = null;
    view2131755821.setOnClickListener(null);
    view2131755821 = null;
    view2131755822.setOnClickListener(null);
    view2131755822 = null;
    view2131755825.setOnClickListener(null);
    view2131755825 = null;
    view2131755831.setOnClickListener(null);
    view2131755831 = null;
    view2131755835.setOnClickListener(null);
    view2131755835 = null;
  }
}
