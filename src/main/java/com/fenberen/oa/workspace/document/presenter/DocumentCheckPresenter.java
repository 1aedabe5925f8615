/*
 * Presenter base for a screen that only loads a document's details by id.
 */
package com.fenberen.oa.workspace.document.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class DocumentCheckPresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getDetails(String id);
}
