/*
 * Loads one document's details for the sign-review screen and sends the model's asynchronous
 * callbacks on through v. getDetails records the id before it requests, so the retry listeners
 * built in onNetErr and onSysErr can issue the same request again. Success clears any error page
 * before handing over the data, and detachView cancels the pending request.
 */
package com.fenberen.oa.workspace.document.presenter.impl;

import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.model.DocumentDetailsModel;
import com.fenberen.oa.workspace.document.model.impl.DocumentDetailsModelImpl;
import com.fenberen.oa.workspace.document.presenter.DocumentCheckPresenter;
import com.fenberen.oa.workspace.document.view.DocumentCheckView;

/**
 * 公文签审查
 */

public class DocumentCheckPresenterImpl extends DocumentCheckPresenter<DocumentCheckView> implements DocumentDetailsModelImpl.DocumentDetailsListener {
    private DocumentDetailsModel model = new DocumentDetailsModelImpl();
    /**
     * Last requested id, read by the retry click listeners, so it has to be set before the model
     * call in getDetails.
     */
    private String id;

    @Override
    public void getDetails(String id) {
        v.showProgress();
        this.id = id;
        // The third argument is always empty here, while the details presenter passes the caller's
        // status in this position.
        model.getDetails(context, id, "", this);
    }

    @Override
    public void getDocumentDetailsSuc(DocumentDetailsBean data) {
        v.hideProgress();
        hideErrorPage();
        v.onDetails(data);
    }

    @Override
    public void getDocumentDetailsFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void onNetErr() {
        v.hideProgress();
        v.showNetErrorLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetails(id);
            }
        });
    }

    @Override
    public void onSysErr() {
        v.hideProgress();
        v.showSysErrLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetails(id);
            }
        });
    }

    @Override
    public void detachView() {
        model.cancelRequest();
    }
}
