package com.fenberen.oa.workspace.email.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class SaveCloudPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * Saves the attachment into the user's own cloud folder.
     */
    public abstract void save(String id);
}
