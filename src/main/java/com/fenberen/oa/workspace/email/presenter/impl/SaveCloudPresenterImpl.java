/*
 * Asks a per-presenter EmailModelImpl to save one attachment. When the callback delivers data, it
 * toasts the email_save_cloud_done string and then calls onSave. A retry repeats the save with the
 * same id, and detaching cancels through the model.
 */
package com.fenberen.oa.workspace.email.presenter.impl;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.cloud.presenter.impl.CloudCallback;
import com.fenberen.oa.workspace.email.model.EmailModel;
import com.fenberen.oa.workspace.email.model.impl.EmailModelImpl;
import com.fenberen.oa.workspace.email.presenter.SaveCloudPresenter;
import com.fenberen.oa.workspace.email.view.SaveCloudView;

/**
 * Saves a mail attachment into the user's own cloud folder and tells the user.
 */
public class SaveCloudPresenterImpl extends SaveCloudPresenter<SaveCloudView> {
    private EmailModel model;

    public SaveCloudPresenterImpl() {
        model = new EmailModelImpl();
    }

    @Override
    public void save(final String id) {
        v.showProgress();
        // id is the attachment's file id. The string the callback delivers is ignored.
        model.saveCloud(id, new CloudCallback<String>(v, false) {
            @Override
            protected void onData(String data) {
                // The toast is raised before onSave is called.
                v.toast(context.getString(R.string.email_save_cloud_done));
                v.onSave();
            }

            @Override
            protected void retry() {
                save(id);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        model.cancelRequest();
    }
}
