/*
 * Serves the move picker. getCloudData loads one folder of an area and shows an error page on
 * failure. removeFile moves an entry into the chosen folder, shows a retry dialog on failure and
 * calls removeSuc when done. Retries repeat the same arguments.
 */
package com.fenberen.oa.workspace.cloud.presenter.impl;

import com.fenberen.oa.workspace.cloud.bean.CloudBean;
import com.fenberen.oa.workspace.cloud.model.CloudModel;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl;
import com.fenberen.oa.workspace.cloud.presenter.CloudRemovePresenter;
import com.fenberen.oa.workspace.cloud.view.CloudRemoveView;

/**
 * Lists an area's folders for the move picker and moves the file.
 */
public class CloudRemovePresenterImpl extends CloudRemovePresenter<CloudRemoveView> {
    private CloudModel model;

    public CloudRemovePresenterImpl() {
        model = new CloudModelImpl();
    }

    @Override
    public void getCloudData(final int isShare, final int pid) {
        v.showProgress();
        // true: a failed listing takes over the screen with a retry layout.
        model.getList(isShare, pid, new CloudCallback<CloudBean>(v, true) {
            @Override
            protected void onData(CloudBean data) {
                v.cloudData(data);
            }

            @Override
            protected void retry() {
                getCloudData(isShare, pid);
            }
        });
    }

    @Override
    public void removeFile(final String fileId, final String targetPid, final int isShare) {
        v.showProgress();
        // targetPid is the chosen folder and isShare its area; the server's message is not used.
        model.move(fileId, targetPid, isShare, new CloudCallback<String>(v, false) {
            @Override
            protected void onData(String data) {
                v.removeSuc();
            }

            @Override
            protected void retry() {
                removeFile(fileId, targetPid, isShare);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the model's requests after the base class has detached the view.
        model.cancelRequest();
    }
}
