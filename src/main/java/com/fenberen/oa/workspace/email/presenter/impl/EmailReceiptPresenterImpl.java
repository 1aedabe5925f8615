/*
 * Asks a per-presenter EmailModelImpl for the receipt list of one mail and hands that list to
 * onReceipt. A retry calls receipt again with the same id and shows progress again.
 */
package com.fenberen.oa.workspace.email.presenter.impl;

import com.fenberen.oa.workspace.cloud.presenter.impl.CloudCallback;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;
import com.fenberen.oa.workspace.email.model.EmailModel;
import com.fenberen.oa.workspace.email.model.impl.EmailModelImpl;
import com.fenberen.oa.workspace.email.presenter.EmailReceiptPresenter;
import com.fenberen.oa.workspace.email.view.ReceiptView;

import java.util.List;

/**
 * Loads who received a sent mail and who read it.
 */
public class EmailReceiptPresenterImpl extends EmailReceiptPresenter<ReceiptView> {
    private EmailModel model;

    public EmailReceiptPresenterImpl() {
        model = new EmailModelImpl();
    }

    @Override
    public void receipt(final String id) {
        v.showProgress();
        // The callback is built with true, as the mailbox list loader's is, while the single
        // actions in this package pass false.
        model.receipt(id, new CloudCallback<List<ReceiptBean>>(v, true) {
            @Override
            protected void onData(List<ReceiptBean> data) {
                v.onReceipt(data);
            }

            @Override
            protected void retry() {
                receipt(id);
            }
        });
    }

    @Override
    public void detachView() {
        // The base detach runs first, then the model's cancelRequest.
        super.detachView();
        model.cancelRequest();
    }
}
