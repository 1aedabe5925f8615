/*
 * Sends the allocation request through the shared HTTP manager with the logged-in user's id, the
 * chosen user ids and the document id. The request is enqueued, so the answer arrives later in a
 * DocumentCallback, which handles network and system errors. The success and failure branches here
 * pass the body's data or the failed response to the listener. The last call is kept so
 * cancelRequest can cancel it.
 */
package com.fenberen.oa.workspace.document.model.impl;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.document.model.DocumentAllocationModel;
import com.fenberen.oa.workspace.document.net.DocumentService;

import retrofit2.Call;
import retrofit2.Response;

public class DocumentAllocationModelImpl implements DocumentAllocationModel {
    private Call<BaseResponseModel<String>> call;

    @Override
    public void allocation(String uIds, String documentId, final DocumentAllocationListener listener) {
        call = HttpManager.getInstance().req(DocumentService.class).allocation(UserManager.Id(), uIds, documentId);
        call.enqueue(new DocumentCallback<String>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<String>> response) {
                listener.onAllocationSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.onAllocationFail(responseModel);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Does nothing when no request has been made yet.
        if (call != null) {
            call.cancel();
        }
    }

    public interface DocumentAllocationListener extends IBaseListener {
        void onAllocationSuc(String message);

        void onAllocationFail(RootResponseModel responseModel);
    }
}
