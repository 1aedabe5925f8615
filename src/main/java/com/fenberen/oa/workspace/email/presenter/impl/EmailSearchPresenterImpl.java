/*
 * Loads one page of a mailbox. Each public getter only supplies the action word, and getList shows
 * progress, asks the model and hands the MailModel to emailListData. The model is protected so
 * that the bulk-action subclass shares it and is covered by the same cancelRequest on detach.
 */
package com.fenberen.oa.workspace.email.presenter.impl;

import com.fenberen.oa.workspace.cloud.presenter.impl.CloudCallback;
import com.fenberen.oa.workspace.email.bean.MailModel;
import com.fenberen.oa.workspace.email.model.EmailModel;
import com.fenberen.oa.workspace.email.model.impl.EmailModelImpl;
import com.fenberen.oa.workspace.email.presenter.EmailSearchPresenter;
import com.fenberen.oa.workspace.email.view.EmailSearchView;

/**
 * Loads a page of a mailbox.
 */
public class EmailSearchPresenterImpl extends EmailSearchPresenter<EmailSearchView> {
    /**
     * Created once, in the constructor, and used directly by subclasses.
     */
    protected EmailModel model;

    public EmailSearchPresenterImpl() {
        model = new EmailModelImpl();
    }

    @Override
    public void getInboxList(int page, int pageSize, String content) {
        getList("inboxList", page, pageSize, content);
    }

    @Override
    public void getSendList(int page, int pageSize, String content) {
        getList("sendList", page, pageSize, content);
    }

    @Override
    public void getDustbinList(int page, int pageSize, String content) {
        getList("dustbinList", page, pageSize, content);
    }

    @Override
    public void getDraftList(int page, int pageSize, String content) {
        getList("draftList", page, pageSize, content);
    }

    /**
     * box is one of the four list actions named in EmailService. For example, getDustbinList(2,
     * 20, "") arrives here as box "dustbinList", page 2 and pageSize 20, and a retry repeats
     * exactly that request.
     */
    private void getList(final String box, final int page, final int pageSize, final String content) {
        v.showProgress();
        model.getList(box, page, pageSize, content, new CloudCallback<MailModel>(v, true) {
            @Override
            protected void onData(MailModel data) {
                v.emailListData(data);
            }

            @Override
            protected void retry() {
                getList(box, page, pageSize, content);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // This runs after the base detach, so subclasses need no detach of their own for the
        // shared model.
        model.cancelRequest();
    }
}
