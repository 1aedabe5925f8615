package com.fenberen.oa.workspace.cloud.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class CloudRemovePresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getCloudData(int isShare, int pid);

    /**
     * Moves the file into the folder targetPid of the area isShare.
     */
    public abstract void removeFile(String fileId, String targetPid, int isShare);
}
