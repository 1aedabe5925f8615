/*
 * Binds the nine view fields of the flow-info activity from a root view and clears them again. The
 * constructor fills each field by id and type, and fails on a missing or mistyped view. No click
 * listeners are set, so unbind only nulls the fields. unbind throws IllegalStateException when
 * called a second time.
 */
package com.fenberen.oa.workspace.document.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import ssr.me.com.songfont.MyTextView;

public class DocumentFlowInfoActivity_ViewBinding implements Unbinder {
  private DocumentFlowInfoActivity target;

  @UiThread
  public DocumentFlowInfoActivity_ViewBinding(DocumentFlowInfoActivity target) {
    // Searches the whole window through the decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentFlowInfoActivity_ViewBinding(DocumentFlowInfoActivity target, View source) {
    // Kept until unbind, which nulls it and uses that to refuse a repeated call.
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_title, "field 'mTvTitle'", MyTextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_department, "field 'mTvDepartment'", MyTextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_person, "field 'mTvPerson'", MyTextView.class);
    target.mTvNoBySelf = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_no_by_self, "field 'mTvNoBySelf'", MyTextView.class);
    target.mTvFileNo = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_title_file_no, "field 'mTvFileNo'", MyTextView.class);
    target.mTvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_title_file_date, "field 'mTvFileDate'", MyTextView.class);
    target.mTvFilePosition = Utils.findRequiredViewAsType(source, R.id.tv_document_flow_info_title_file_positon, "field 'mTvFilePosition'", MyTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_document_flow_info_list, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mTvFlow = Utils.findRequiredViewAsType(source, R.id.rv_document_flow_info_list_prompt, "field 'mTvFlow'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFlowInfoActivity target = this.target;
    // The guard depends on target having been set to null by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.mTvTitle = null;
    target.mTvDepartment = null;
    target.mTvPerson = null;
    target.mTvNoBySelf = null;
    target.mTvFileNo = null;
    target.mTvFileDate = null;
    target.mTvFilePosition = null;
    target.mRecyclerView = null;
    target.mTvFlow = null;
  }
}
