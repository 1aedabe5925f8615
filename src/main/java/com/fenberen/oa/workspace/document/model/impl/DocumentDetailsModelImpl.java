/*
 * Fetches one document's details. The request carries the logged-in user's id, the document id and
 * the type string, and is enqueued, so the answer arrives later on a callback. DocumentCallback
 * handles network and system errors; a success passes the body's data, a DocumentDetailsBean, to
 * the listener, and a failure passes the failed response. Only the latest call is kept, so a
 * second getDetails replaces the reference that cancelRequest uses.
 */
package com.fenberen.oa.workspace.document.model.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.document.bean.DocumentDetailsBean;
import com.fenberen.oa.workspace.document.model.DocumentDetailsModel;
import com.fenberen.oa.workspace.document.net.DocumentService;

import retrofit2.Call;
import retrofit2.Response;

public class DocumentDetailsModelImpl implements DocumentDetailsModel {
    private Call<BaseResponseModel<DocumentDetailsBean>> call;

    @Override
    public void getDetails(Context context, String id, String type, final DocumentDetailsListener listener) {
        call = HttpManager.getInstance().req(DocumentService.class).getDetails(UserManager.Id(), id, type);
        call.enqueue(new DocumentCallback<DocumentDetailsBean>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<DocumentDetailsBean>> response) {
                listener.getDocumentDetailsSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.getDocumentDetailsFail(responseModel);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Nothing to cancel before the first request.
        if (call != null) {
            call.cancel();
        }
    }

    public interface DocumentDetailsListener extends IBaseListener {
        void getDocumentDetailsSuc(DocumentDetailsBean data);

        void getDocumentDetailsFail(RootResponseModel responseModel);
    }
}
