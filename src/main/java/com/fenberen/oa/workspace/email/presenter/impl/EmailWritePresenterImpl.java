/*
 * Uploads one attachment per call and sends the mail through a per-presenter EmailModelImpl.
 * upload hands the answered file list to onUpload. send turns its four flags into 0 or 1 for the
 * request and then calls onSend. Each retry repeats its call with the same arguments, and
 * detaching cancels through the model.
 */
package com.fenberen.oa.workspace.email.presenter.impl;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.workspace.cloud.presenter.impl.CloudCallback;
import com.fenberen.oa.workspace.email.model.EmailModel;
import com.fenberen.oa.workspace.email.model.impl.EmailModelImpl;
import com.fenberen.oa.workspace.email.presenter.EmailWritePresenter;
import com.fenberen.oa.workspace.email.view.EmailWriteView;

import java.io.File;
import java.util.List;

/**
 * Uploads the attachments of a new mail and sends it.
 */
public class EmailWritePresenterImpl extends EmailWritePresenter<EmailWriteView> {
    private EmailModel model;

    public EmailWritePresenterImpl() {
        model = new EmailModelImpl();
    }

    @Override
    public void upload(final File file) {
        v.showProgress();
        // The payload is the whole list the upload answers, passed on unfiltered.
        model.upload(file, new CloudCallback<List<CommonIconBean>>(v, false) {
            @Override
            protected void onData(List<CommonIconBean> data) {
                v.onUpload(data);
            }

            @Override
            protected void retry() {
                upload(file);
            }
        });
    }

    @Override
    public void send(final String to, final String cc, final String bcc, final String title, final String content,
                     final boolean receipt, final boolean message, final boolean fire, final String sendTime,
                     final String fileIds, final boolean draft) {
        v.showProgress();
        // Each boolean becomes 1 when true and 0 when false. So receipt true, message false, fire
        // false and draft true go out as 1, 0, 0, 1, while the strings pass through unchanged.
        model.send(to, cc, bcc, title, content, receipt ? 1 : 0, message ? 1 : 0, fire ? 1 : 0, sendTime, fileIds, draft ? 1 : 0,
                new CloudCallback<String>(v, false) {
                    @Override
                    protected void onData(String data) {
                        v.onSend();
                    }

                    @Override
                    protected void retry() {
                        // A retry passes the original booleans, not the converted ints, so the
                        // conversion runs again.
                        send(to, cc, bcc, title, content, receipt, message, fire, sendTime, fileIds, draft);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        model.cancelRequest();
    }
}
