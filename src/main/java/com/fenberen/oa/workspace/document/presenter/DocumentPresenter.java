package com.fenberen.oa.workspace.document.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class DocumentPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * page starts at 1; search filters by title (empty for all).
     */
    public abstract void getDocumentList(String search, int page);
}
