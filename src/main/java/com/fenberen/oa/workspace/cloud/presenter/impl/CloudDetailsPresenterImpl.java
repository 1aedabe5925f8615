/*
 * Sends rename and delete requests for the details screen and tells the view once each succeeds;
 * the server's message is dropped. Both use CloudCallback's dialog style, and a retry re-sends the
 * same id and title.
 */
package com.fenberen.oa.workspace.cloud.presenter.impl;

import com.fenberen.oa.workspace.cloud.model.CloudModel;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl;
import com.fenberen.oa.workspace.cloud.presenter.CloudDetailsPresenter;
import com.fenberen.oa.workspace.cloud.view.CloudDetailsView;

/**
 * Renames or deletes the file of the details screen.
 */
public class CloudDetailsPresenterImpl extends CloudDetailsPresenter<CloudDetailsView> {
    private CloudModel model;

    public CloudDetailsPresenterImpl() {
        model = new CloudModelImpl();
    }

    @Override
    public void renameFile(final String id, final String title) {
        v.showProgress();
        // false: an error shows a retry dialog and leaves the details on screen.
        model.rename(id, title, new CloudCallback<String>(v, false) {
            @Override
            protected void onData(String data) {
                v.renameFile();
            }

            @Override
            protected void retry() {
                // Repeats with the arguments captured on the first call.
                renameFile(id, title);
            }
        });
    }

    @Override
    public void deleteFile(final String id) {
        v.showProgress();
        model.delete(id, new CloudCallback<String>(v, false) {
            @Override
            protected void onData(String data) {
                v.deleteFile();
            }

            @Override
            protected void retry() {
                deleteFile(id);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels every request this model started, after the base class has detached the view.
        model.cancelRequest();
    }
}
