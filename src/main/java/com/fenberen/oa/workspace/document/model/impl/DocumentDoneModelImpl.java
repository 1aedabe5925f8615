/*
 * Finishes a document on the server. The request carries the logged-in user's id, the document id
 * and the status, and is enqueued, so its answer comes back later. A success hands the body's
 * message string to the listener and a failure the failed response; network and system errors go
 * through DocumentCallback. The call is kept so cancelRequest can stop it, and cancelRequest does
 * nothing if no request was made.
 */
package com.fenberen.oa.workspace.document.model.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.document.model.DocumentDoneModel;
import com.fenberen.oa.workspace.document.net.DocumentService;

import retrofit2.Call;
import retrofit2.Response;

public class DocumentDoneModelImpl implements DocumentDoneModel {
    private Call<BaseResponseModel<String>> call;

    @Override
    public void doneDocument(Context context, String id, String status, final DocumentDoneListener listener) {
        // The status is passed through unchanged; the details screen sends "1".
        call = HttpManager.getInstance().req(DocumentService.class).done(UserManager.Id(), id, status);
        call.enqueue(new DocumentCallback<String>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<String>> response) {
                listener.onDocumentDoneSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.onDocumentDoneFail(responseModel);
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface DocumentDoneListener extends IBaseListener {
        void onDocumentDoneSuc(String message);

        void onDocumentDoneFail(RootResponseModel responseModel);
    }
}
