/*
 * Backs the search-result details screen: it loads a document, checks a name and password, and
 * runs a special action with a status, each through its own model that reports back to this
 * presenter. Each start method stores its arguments and sets type (1 details, 2 verify, 3 special)
 * so the error handlers know which call to replay. Details errors show a full-page layout and
 * verify errors a dialog, and detachView cancels all three models.
 */
package com.fenberen.oa.workspace.document.presenter.impl;

import android.content.DialogInterface;
import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.bean.DocumentUserBean;
import com.fenberen.oa.workspace.document.model.DocumentDetailsModel;
import com.fenberen.oa.workspace.document.model.DocumentSpecialModel;
import com.fenberen.oa.workspace.document.model.DocumentVerifyModel;
import com.fenberen.oa.workspace.document.model.impl.DocumentDetailsModelImpl;
import com.fenberen.oa.workspace.document.model.impl.DocumentSpecialModelImpl;
import com.fenberen.oa.workspace.document.model.impl.DocumentVerifyModelImpl;
import com.fenberen.oa.workspace.document.presenter.DocumentSearchDetailsPresenter;
import com.fenberen.oa.workspace.document.view.DocumentSearchDetailsView;

public class DocumentSearchDetailsPresenterImpl extends DocumentSearchDetailsPresenter<DocumentSearchDetailsView> implements
        DocumentDetailsModelImpl.DocumentDetailsListener, DocumentVerifyModelImpl.DocumentVerifyListener, DocumentSpecialModelImpl.DocumentSpecialListener {


    private DocumentDetailsModel model = new DocumentDetailsModelImpl();
    private DocumentVerifyModel verifyModel = new DocumentVerifyModelImpl();
    private DocumentSpecialModel specialModel = new DocumentSpecialModelImpl();
    /**
     * Only the latest start method's code is kept. The handlers test for 1 and 2 only, so with 3,
     * or 0 before any request, they just hide progress.
     */
    private int type;
    private String id;
    private String status;
    private String name;
    private String password;


    @Override
    public void getDetails(String id) {
        this.id = id;
        this.type = 1;
        v.showProgress();
        // The error layout is cleared when the request starts rather than on success, so a retry
        // from the layout removes it before the reload returns.
        hideErrorPage();
        // The status argument is always empty for this load.
        model.getDetails(context, id, "", this);
    }

    @Override
    public void getDocumentDetailsSuc(DocumentDetailsBean data) {
        v.hideProgress();
        v.onDetails(data);
    }

    @Override
    public void getDocumentDetailsFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void doSpecial(String id, String status) {
        this.id = id;
        this.status = status;
        this.type = 3;
        v.showProgress();
        // A network or system error from this request only hides progress, because the error
        // handlers have no branch for type 3.
        specialModel.doSpecial(context, id, status, this);
    }

    @Override
    public void doSuccess(String message) {
        v.hideProgress();
        v.onSpecial(message);
    }

    @Override
    public void doFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void verify(String name, String password) {
        this.name = name;
        this.password = password;
        v.showProgress();
        this.type = 2;
        verifyModel.verify(context, name, password, this);
    }

    @Override
    public void verifySuc(DocumentUserBean data) {
        v.hideProgress();
        v.onVerify(data);
    }

    @Override
    public void verifyFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void onNetErr() {
        v.hideProgress();
        if (1 == type) {
            v.showNetErrorLayout(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetails(id);
                }
            });
        } else if (2 == type) {
            // The button sends the saved name and password through verify again.
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    verify(name, password);
                }
            });
        }
    }

    /**
     * Matches onNetErr, using the system-error layout and dialog with the same type 1 and 2
     * dispatch.
     */
    @Override
    public void onSysErr() {
        v.hideProgress();
        if (1 == type) {
            v.showSysErrLayout(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetails(id);
                }
            });
        } else if (2 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    verify(name, password);
                }
            });
        }
    }

    /**
     * Cancels all three models, since any of them may have a request pending.
     */
    @Override
    public void detachView() {
        model.cancelRequest();
        verifyModel.cancelRequest();
        specialModel.cancelRequest();
    }
}
