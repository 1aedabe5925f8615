/*
 * Declares the two changes the file details screen can request: renaming one entry by id and
 * deleting it.
 */
package com.fenberen.oa.workspace.cloud.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class CloudDetailsPresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void renameFile(String id, String title);

    public abstract void deleteFile(String id);
}
