/*
 * Loads one page of the document list for the logged-in user and hands it to a listener.
 * getDocument sends the search text and page number together with the user id from UserManager,
 * keeps the call and enqueues it. Success forwards the body's item list and failure forwards the
 * response model. A later request overwrites the stored call.
 */
package com.fenberen.oa.workspace.document.model.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.document.bean.DocumentBean;
import com.fenberen.oa.workspace.document.model.DocumentModel;
import com.fenberen.oa.workspace.document.net.DocumentService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DocumentModelImpl implements DocumentModel {
    /**
     * Only the latest page request is kept, and that is the one cancelRequest cancels.
     */
    private Call<BaseResponseModel<List<DocumentBean.DocumentItemBean>>> call;

    @Override
    public void getDocument(Context context, String search, int page, final DocumentListener listener) {
        call = HttpManager.getInstance().req(DocumentService.class).getDocument(UserManager.Id(), search, page);
        call.enqueue(new DocumentCallback<List<DocumentBean.DocumentItemBean>>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<List<DocumentBean.DocumentItemBean>>> response) {
                // The list is passed on unchanged, so an empty page reaches the listener as an
                // empty list.
                listener.onDocumentSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.onDocumentFail(responseModel);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Null before the first getDocument, which makes the cancel a no-op.
        if (call != null) {
            call.cancel();
        }
    }

    public interface DocumentListener extends IBaseListener {
        void onDocumentSuc(List<DocumentBean.DocumentItemBean> data);

        void onDocumentFail(RootResponseModel responseModel);
    }
}
