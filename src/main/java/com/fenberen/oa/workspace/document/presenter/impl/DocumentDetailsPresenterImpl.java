/*
 * Drives the document details screen through five requests: loading details, signing, passing the
 * document along the flow, marking it done and allocating it to users, each on its own model with
 * this presenter as the listener. Every start method saves its arguments into fields and sets type
 * to a code from 1 to 5 before it requests. The shared onNetErr and onSysErr handlers read type to
 * decide which call to replay. Details errors show a full-page layout, and the other four show a
 * dialog whose button dismisses it and retries.
 */
package com.fenberen.oa.workspace.document.presenter.impl;

import android.content.DialogInterface;
import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.model.DocumentAllocationModel;
import com.fenberen.oa.workspace.document.model.DocumentDetailsModel;
import com.fenberen.oa.workspace.document.model.DocumentDoneModel;
import com.fenberen.oa.workspace.document.model.DocumentFlowModel;
import com.fenberen.oa.workspace.document.model.DocumentSignModel;
import com.fenberen.oa.workspace.document.model.impl.DocumentAllocationModelImpl;
import com.fenberen.oa.workspace.document.model.impl.DocumentDetailsModelImpl;
import com.fenberen.oa.workspace.document.model.impl.DocumentDoneModelImpl;
import com.fenberen.oa.workspace.document.model.impl.DocumentFlowModelImpl;
import com.fenberen.oa.workspace.document.model.impl.DocumentSignModelImpl;
import com.fenberen.oa.workspace.document.presenter.DocumentDetailsPresenter;
import com.fenberen.oa.workspace.document.view.DocumentDetailsView;

public class DocumentDetailsPresenterImpl extends DocumentDetailsPresenter<DocumentDetailsView> implements
        DocumentDetailsModelImpl.DocumentDetailsListener, DocumentSignModelImpl.DocumentSignListener,
        DocumentFlowModelImpl.DocumentFlowListener, DocumentDoneModelImpl.DocumentDoneListener,
        DocumentAllocationModelImpl.DocumentAllocationListener {


    private DocumentDetailsModel model = new DocumentDetailsModelImpl();
    private DocumentSignModel signModel = new DocumentSignModelImpl();
    private DocumentFlowModel flowModel = new DocumentFlowModelImpl();
    private DocumentDoneModel doneModel = new DocumentDoneModelImpl();
    private DocumentAllocationModel allocationModel = new DocumentAllocationModelImpl();

    /**
     * Code of the most recently started request: 1 details, 2 sign, 3 flow, 4 done, 5 allocation.
     * Only one value is kept, so the error handlers act on whichever request was started last.
     */
    private int type;
    private String id;
    /**
     * Status passed to getDetails or doneDocument, kept so either can be replayed with the same
     * value.
     */
    private String status;

    /**
     * Credentials from the last sign call, kept so the error dialogs can send them again.
     */
    private String user;
    private String password;

    /**
     * Arguments of the last flow call, kept so a retry can rebuild the same eleven-argument
     * request; allocationDocument also writes its user ids into copied.
     */
    private String copied;
    private String isManager;
    private String next;
    private String command;
    private String handle;
    private String message;
    private String addFile;
    private String fileId;
    private String commandAll;
    private String handleAll;



    @Override
    public void getDetails(String id, String type) {
        v.showProgress();
        this.id = id;
        // Set before the request so that an error from it brings up the full-page retry layout
        // rather than a dialog.
        this.type = 1;
        this.status = type;
        // The caller's type goes to the model unchanged and is saved as status, e.g.
        // getDetails("12", "2") requests with "2", and a retry sends the same pair.
        model.getDetails(context, id, type, this);
    }

    @Override
    public void getDocumentDetailsSuc(DocumentDetailsBean data) {
        v.hideProgress();
        // Clears an error layout left by an earlier failed attempt, since a retry from that layout
        // ends up back here.
        hideErrorPage();
        v.onDetails(data);
    }

    @Override
    public void getDocumentDetailsFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void sign(String user, String password) {
        this.type = 2;
        this.user = user;
        this.password = password;
        v.showProgress();
        // The sign request is made without context, unlike the other four models here.
        signModel.signDocument(user, password, this);
    }

    @Override
    public void signDocumentSuc(String name) {
        v.hideProgress();
        v.onSignData(name);
    }

    @Override
    public void signDocumentFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void flow(String id, String copied, String isManager, String next, String command, String handle, String message, String addFile, String fileId, String commandAll, String handleAll) {
        // Every flow argument is saved before the request, because the retry dialogs call flow
        // again with these fields.
        this.type = 3;
        this.id = id;
        this.copied = copied;
        this.isManager = isManager;
        this.next = next;
        this.command = command;
        this.handle = handle;
        this.message = message;
        this.addFile = addFile;
        this.fileId = fileId;
        this.commandAll = commandAll;
        this.handleAll = handleAll;
        v.showProgress();
        flowModel.flow(context, id, copied, isManager, next, command, handle, message, addFile, fileId, commandAll, handleAll, this);
    }

    @Override
    public void flowSuc(String message) {
        v.hideProgress();
        v.onFlow(message);
    }

    @Override
    public void flowFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void doneDocument(String id, String type) {
        v.showProgress();
        this.id = id;
        this.type = 4;
        this.status = type;
        // Passes the status field just set from the type argument, so the retry doneDocument(id,
        // status) sends the same value.
        doneModel.doneDocument(context, id, status, this);
    }

    @Override
    public void onDocumentDoneSuc(String message) {
        // Toasts the server message first, then hides progress and calls onDoneDocument.
        v.toast(message);
        v.hideProgress();
        v.onDoneDocument();
    }

    @Override
    public void onDocumentDoneFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void allocationDocument(String uIds, String documentId) {
        this.type = 5;
        this.id = documentId;
        // The user ids go into copied and the document id into id, the same fields flow uses, so
        // allocationDocument(copied, id) in the error handlers replays this request until another
        // start method overwrites them.
        this.copied = uIds;
        v.showProgress();
        allocationModel.allocation(copied, id, this);
    }

    @Override
    public void onAllocationSuc(String message) {
        v.hideProgress();
        v.toast(message);
        v.onAllocation();
    }

    @Override
    public void onAllocationFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    /**
     * Hides progress, then picks the retry by type. Code 1 shows a network-error layout whose
     * click reloads the details, and codes 2 to 5 show a dialog with a null first argument whose
     * button dismisses it before rerunning the saved call. If type is still 0 because no request
     * has started, only the progress is hidden.
     */
    @Override
    public void onNetErr() {
        v.hideProgress();
        if (1 == type) {
            v.showNetErrorLayout(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetails(id, status);
                }
            });
        } else if (2 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sign(user, password);
                }
            });
        } else if (3 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    flow(id, copied, isManager, next, command, handle, message, addFile, fileId, commandAll, handleAll);
                }
            });
        } else if (4 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doneDocument(id, status);
                }
            });
        } else if (5 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    allocationDocument(copied, id);
                }
            });
        }
    }

    /**
     * Same dispatch on type as onNetErr, with the system-error layout and dialog in place of the
     * network ones.
     */
    @Override
    public void onSysErr() {
        v.hideProgress();
        if (1 == type) {
            v.showSysErrLayout(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetails(id, status);
                }
            });
        } else if (2 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sign(user, password);
                }
            });
        } else if (3 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    flow(id, copied, isManager, next, command, handle, message, addFile, fileId, commandAll, handleAll);
                }
            });
        } else if (4 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doneDocument(id, status);
                }
            });
        } else if (5 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    allocationDocument(copied, id);
                }
            });
        }
    }

    /**
     * Cancels all five models, since any of the requests may still be pending when the screen
     * detaches; the saved fields are left as they are.
     */
    @Override
    public void detachView() {
        model.cancelRequest();
        signModel.cancelRequest();
        flowModel.cancelRequest();
        doneModel.cancelRequest();
        allocationModel.cancelRequest();
    }
}
