/*
 * Sends a document on to its next handlers for the logged-in user and reports the result to a
 * listener. flow adds the user id from UserManager to the caller's eleven strings, keeps the call
 * and enqueues it with a DocumentCallback. Success passes the response body's data string to
 * flowSuc, and failure passes the response model to flowFail. Each flow overwrites the stored
 * call.
 */
package com.fenberen.oa.workspace.document.model.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.document.model.DocumentFlowModel;
import com.fenberen.oa.workspace.document.net.DocumentService;

import retrofit2.Call;
import retrofit2.Response;

public class DocumentFlowModelImpl implements DocumentFlowModel {
    /**
     * Holds only the newest request, so cancelRequest can stop that one but not an earlier flow
     * still in progress.
     */
    private Call<BaseResponseModel<String>> call;

    @Override
    public void flow(Context context, String id, String copied, String isManager, String next, String command, String handle, String message, String addFile, String fileId, String commandAll, String handleAll, final DocumentFlowListener listener) {
        call = HttpManager.getInstance().req(DocumentService.class).flow(UserManager.Id(), id, copied, isManager, next, command, handle, message, addFile, fileId, commandAll, handleAll);
        call.enqueue(new DocumentCallback<String>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<String>> response) {
                listener.flowSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.flowFail(responseModel);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Null until flow has run once, so cancelling first does nothing.
        if (call != null) {
            call.cancel();
        }
    }

    public interface DocumentFlowListener extends IBaseListener {
        void flowSuc(String message);

        void flowFail(RootResponseModel responseModel);
    }
}
