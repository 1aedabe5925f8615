package com.fenberen.oa.workspace.document.model.impl;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.bean.BaseResponseModel;

/**
 * Hands the network and system errors of a document request to its listener.
 */
abstract class DocumentCallback<T> extends CusCallbackN<BaseResponseModel<T>> {
    private final IBaseListener listener;

    DocumentCallback(IBaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetError() {
        listener.onNetErr();
    }

    @Override
    public void onSysError() {
        listener.onSysErr();
    }
}
