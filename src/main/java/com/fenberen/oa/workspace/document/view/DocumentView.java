/*
 * Callback through which a document list screen receives each page of items as it loads.
 */
package com.fenberen.oa.workspace.document.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.document.bean.DocumentBean;

import java.util.List;

public interface DocumentView extends IBaseView {
    /**
     * One page of the list.
     */
    void onDocumentData(List<DocumentBean.DocumentItemBean> data);
}
