/*
 * Callbacks for a document details screen, one matching each operation of
 * DocumentDetailsPresenter, from loading through allocation.
 */
package com.fenberen.oa.workspace.document.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;

public interface DocumentDetailsView extends IBaseView {
    void onDetails(DocumentDetailsBean data);

    /**
     * name is the verified signer's name.
     */
    void onSignData(String name);

    void onFlow(String message);

    void onDoneDocument();

    void onAllocation();
}
