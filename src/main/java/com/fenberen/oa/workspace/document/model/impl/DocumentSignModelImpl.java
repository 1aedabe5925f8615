/*
 * Checks a signer's account and password with the server and hands back the signer's name.
 * signDocument sends the two values as given, with no UserManager id, keeps the call and enqueues
 * it. Success digs the name out of a raw JSON reply, and failure passes the response model on.
 */
package com.fenberen.oa.workspace.document.model.impl;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.document.model.DocumentSignModel;
import com.fenberen.oa.workspace.document.net.DocumentService;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Response;

public class DocumentSignModelImpl implements DocumentSignModel {
    private Call<BaseResponseModel<JsonElement>> call;

    @Override
    public void signDocument(String user, String password, final DocumentSignListener listener) {
        call = HttpManager.getInstance().req(DocumentService.class).sign(user, password);
        call.enqueue(new DocumentCallback<JsonElement>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<JsonElement>> response) {
                // The data element must be an object holding a "data" object with a "user_name"
                // string, and Gson throws here for any other shape instead of reaching
                // signDocumentFail.
                listener.signDocumentSuc(response.body().data.getAsJsonObject().getAsJsonObject("data").get("user_name").getAsString());
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.signDocumentFail(responseModel);
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface DocumentSignListener extends IBaseListener {
        void signDocumentSuc(String name);

        void signDocumentFail(RootResponseModel responseModel);
    }
}
