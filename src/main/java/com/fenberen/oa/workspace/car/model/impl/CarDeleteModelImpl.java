/*
 * Sends one carapp_id with the current login user's id through CarService.deleteCar and enqueues
 * the call, so delete returns before any answer. CusCallbackN's outcomes are forwarded to
 * CarDeleteListener. Success passes on the body's msg text, and the failure, network and system
 * error cases each map to their own method.
 */
package com.fenberen.oa.workspace.car.model.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.car.model.CarDeleteModel;
import com.fenberen.oa.workspace.car.net.CarService;

import retrofit2.Call;
import retrofit2.Response;

public class CarDeleteModelImpl implements CarDeleteModel {
    /**
     * Keeps the most recent enqueued call for cancelRequest. Calling delete again overwrites it,
     * leaving any earlier call beyond reach.
     */
    Call<BaseResponseModel<String>> cloneCall = null;

    @Override
    public void delete(Context context, String carapp_id, final CarDeleteListener listener) {
        final CarService service = HttpManager.getInstance().req(CarService.class);
        Call<BaseResponseModel<String>> call = service.deleteCar(UserManager.sharedInstance().getCurrentLoginUser(context).getId(),
                carapp_id);
        // Enqueues a clone because a Retrofit Call may be executed only once, and the clone is the
        // handle cancelRequest uses.
        cloneCall = call.clone();
        cloneCall.enqueue(new CusCallbackN<BaseResponseModel<String>>() {
            @Override
            public void onSuc(Response<BaseResponseModel<String>> response) {
                // Only msg is forwarded; any data in the body is not passed on.
                listener.deleteSuc(response.body().msg);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.deleteFail(responseModel);
            }

            @Override
            public void onNetError() {
                listener.onNetErr();
            }

            @Override
            public void onSysError() {
                listener.onSysErr();
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Does nothing before the first delete or when the stored call was already cancelled.
        if (null != cloneCall && !cloneCall.isCanceled()) {
            cloneCall.cancel();
        }
    }

    public interface CarDeleteListener extends IBaseListener {
        void deleteSuc(String msg);

        void deleteFail(RootResponseModel responseModel);
    }
}
