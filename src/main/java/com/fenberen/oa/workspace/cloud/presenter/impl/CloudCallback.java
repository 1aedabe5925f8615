/*
 * Lets each presenter write only the success action and how to repeat its request; every outcome
 * first hides the progress. A listing passes page true, so a network or system error replaces the
 * screen with an error layout. A change passes false and gets a dialog instead. Either way the
 * retry button calls retry, which re-runs the whole request.
 */
package com.fenberen.oa.workspace.cloud.presenter.impl;

import android.content.DialogInterface;
import android.view.View;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl;

/**
 * The common outcome handling of the cloud and mail presenters: progress off, a server failure toasted, a
 * network or system error shown as a page (a listing) or a dialog (a change) that retries.
 */
public abstract class CloudCallback<T> implements CloudModelImpl.CloudListener<T> {
    private final IBaseView v;
    private final boolean page;

    public CloudCallback(IBaseView v, boolean page) {
        this.v = v;
        this.page = page;
    }

    protected abstract void onData(T data);

    protected abstract void retry();

    @Override
    public void onSuc(T data) {
        // Progress and any earlier error page are cleared before onData, so a request started
        // inside onData has to show progress again.
        v.hideProgress();
        v.hideErrorPage();
        onData(data);
    }

    @Override
    public void onFail(RootResponseModel responseModel) {
        v.hideProgress();
        // Shows the server's own message; this case offers no retry.
        v.toast(responseModel.msg);
    }

    @Override
    public void onNetErr() {
        v.hideProgress();
        if (page) {
            // The same listener object serves every retry, because it only calls retry.
            v.showNetErrorLayout(retryPage);
        } else {
            v.dialogShowNetError(null, retryDialog);
        }
    }

    @Override
    public void onSysErr() {
        v.hideProgress();
        if (page) {
            v.showSysErrLayout(retryPage);
        } else {
            v.dialogShowSystemError(null, retryDialog);
        }
    }

    private final View.OnClickListener retryPage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            retry();
        }
    };

    private final DialogInterface.OnClickListener retryDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissed first so the dialog is gone before retry shows progress again.
            dialog.dismiss();
            retry();
        }
    };
}
