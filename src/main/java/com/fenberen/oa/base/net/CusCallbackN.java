package com.fenberen.oa.base.net;

import com.fenberen.oa.base.net.bean.RootResponseModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a server answer into its four outcomes: success (code 1), a business failure (another
 * code), a system error (an HTTP error or an unreadable body) and a network error.
 */
public abstract class CusCallbackN<T extends RootResponseModel> implements Callback<T> {

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(RootResponseModel responseModel);

    public abstract void onNetError();

    public abstract void onSysError();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onSysError();
        } else if (body.code != 1) {
            onFail(body);
        } else {
            onSuc(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        if (t instanceof IOException) {
            onNetError();
        } else {
            onSysError();
        }
    }
}
