/*
 * Drives the folder screen. Listings show error pages and changes show error dialogs, and every
 * successful change ends in v.onChanged with the server's message. Some actions are two requests
 * in a row, the second started in the first's onData: the root load fetches the shared area and
 * then the own area, and an upload sends the file and then adds it to the folder. A retry restarts
 * the whole action, not only the step that failed.
 */
package com.fenberen.oa.workspace.cloud.presenter.impl;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;
import com.fenberen.oa.workspace.cloud.model.CloudModel;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl;
import com.fenberen.oa.workspace.cloud.presenter.CloudPresenter;
import com.fenberen.oa.workspace.cloud.view.CloudView;

import java.io.File;
import java.util.List;

/**
 * Lists the cloud disk's folders and changes them for the folder screen.
 */
public class CloudPresenterImpl extends CloudPresenter<CloudView> {
    private CloudModel model;

    public CloudPresenterImpl() {
        model = new CloudModelImpl();
    }

    @Override
    public void getRootData() {
        v.showProgress();
        // Area 1 at pid 0 is the shared root. The own root is requested only after it arrives, so
        // onRootData gets both together.
        model.getList(1, 0, new CloudCallback<CloudBean>(v, true) {
            @Override
            protected void onData(final CloudBean share) {
                // CloudCallback hid the progress just before onData, so it is shown again for the
                // second request.
                v.showProgress();
                model.getList(2, 0, new CloudCallback<CloudBean>(v, true) {
                    @Override
                    protected void onData(CloudBean mine) {
                        v.onRootData(share, mine);
                    }

                    @Override
                    protected void retry() {
                        // Restarts from the shared root: if the own area fails, retrying fetches
                        // the shared listing again as well.
                        getRootData();
                    }
                });
            }

            @Override
            protected void retry() {
                getRootData();
            }
        });
    }

    @Override
    public void getCloudData(final int isShare, final int pid) {
        v.showProgress();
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
    public void createFolder(final int isShare, final int pid, final String title) {
        v.showProgress();
        // A null fileId makes this a new folder named title.
        model.add(isShare, pid, title, null, new Changed() {
            @Override
            protected void retry() {
                createFolder(isShare, pid, title);
            }
        });
    }

    @Override
    public void upload(final int isShare, final int pid, final File file) {
        v.showProgress();
        model.upload(file, new CloudCallback<List<CommonIconBean>>(v, false) {
            @Override
            protected void onData(List<CommonIconBean> data) {
                v.showProgress();
                // Uses the first id the upload returned. The title is null, so the entry added is
                // a file.
                model.add(isShare, pid, null, data.get(0).getId(), new Changed() {
                    @Override
                    protected void retry() {
                        // Retrying the add step uploads the file again, since the earlier upload's
                        // id is not kept.
                        upload(isShare, pid, file);
                    }
                });
            }

            @Override
            protected void retry() {
                upload(isShare, pid, file);
            }
        });
    }

    @Override
    public void renameFile(final String id, final String title) {
        v.showProgress();
        model.rename(id, title, new Changed() {
            @Override
            protected void retry() {
                renameFile(id, title);
            }
        });
    }

    @Override
    public void deleteFile(final String ids) {
        v.showProgress();
        // ids may name several entries, comma separated, so one request deletes a whole selection.
        model.delete(ids, new Changed() {
            @Override
            protected void retry() {
                deleteFile(ids);
            }
        });
    }

    /**
     * Shared by createFolder, the upload's add step, rename and delete: it gives them the dialog
     * style and passes the message on, so each anonymous subclass supplies only retry. It takes v
     * from the presenter when created.
     */
    private abstract class Changed extends CloudCallback<String> {
        Changed() {
            super(v, false);
        }

        @Override
        protected void onData(String message) {
            v.onChanged(message);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels every request this model started, including a pending second step of a
        // two-request action.
        model.cancelRequest();
    }
}
