/*
 * Declares what a document details screen's presenter must provide, leaving the view type open to
 * the subclass.
 */
package com.fenberen.oa.workspace.document.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

/**
 * Loading a document and handling it: sign, flow to the next person, finish, allocate.
 */
public abstract class DocumentDetailsPresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getDetails(String id, String type);

    public abstract void sign(String user, String password);

    /**
     * Takes the same eleven strings, in the same order, as DocumentFlowModelImpl.flow after its
     * Context.
     */
    public abstract void flow(String id, String copied, String isManager, String next, String command, String handle, String message, String addFile, String fileId, String commandAll, String handleAll);

    public abstract void doneDocument(String id, String type);

    public abstract void allocationDocument(String uIds, String documentId);
}
