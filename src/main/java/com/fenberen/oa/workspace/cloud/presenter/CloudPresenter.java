package com.fenberen.oa.workspace.cloud.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

import java.io.File;

public abstract class CloudPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * The roots of both areas: shared, then the user's own.
     */
    public abstract void getRootData();

    public abstract void getCloudData(int isShare, int pid);

    public abstract void createFolder(int isShare, int pid, String title);

    /**
     * Uploads the file, then adds it to the folder.
     */
    public abstract void upload(int isShare, int pid, File file);

    public abstract void renameFile(String id, String title);

    public abstract void deleteFile(String ids);
}
