/*
 * Callback for a screen that only needs one loaded document's details.
 */
package com.fenberen.oa.workspace.document.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;

public interface DocumentCheckView extends IBaseView {
    void onDetails(DocumentDetailsBean data);
}
