/*
 * Fetches a paged, searchable list of documents and passes each page of results to onDocumentData.
 * The search text and page are saved before the request, so the system-error and network-error
 * layouts can reload exactly the same page. Success clears those layouts, a server failure only
 * toasts its message, and detachView cancels the pending request.
 */
package com.fenberen.oa.workspace.document.presenter.impl;

import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.fenberen.oa.workspace.document.model.DocumentModel;
import com.fenberen.oa.workspace.document.model.impl.DocumentModelImpl;
import com.fenberen.oa.workspace.document.presenter.DocumentPresenter;
import com.fenberen.oa.workspace.document.view.DocumentView;

import java.util.List;

public class DocumentPresenterImpl extends DocumentPresenter<DocumentView> implements DocumentModelImpl.DocumentListener {

    private DocumentModel model = new DocumentModelImpl();
    private String search;
    /**
     * Starts at 1 and is replaced by each getDocumentList call, e.g. after
     * getDocumentList("report", 3) a retry asks for page 3 of "report" again.
     */
    private int page = 1;


    @Override
    public void getDocumentList(String search, int page) {
        v.showProgress();
        this.page = page;
        this.search = search;
        model.getDocument(context, search, page, this);
    }

    @Override
    public void onDocumentSuc(List<DocumentBean.DocumentItemBean> data) {
        v.hideProgress();
        hideErrorPage();
        v.onDocumentData(data);
    }

    @Override
    public void onDocumentFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void onSysErr() {
        v.hideProgress();
        v.showSysErrLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDocumentList(search, page);
            }
        });
    }

    @Override
    public void onNetErr() {
        v.hideProgress();
        v.showNetErrorLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDocumentList(search, page);
            }
        });
    }

    @Override
    public void detachView() {
        model.cancelRequest();
    }
}
