/*
 * Serializes a CarChangeBean list to JSON with Gson and sends it through CarService together with
 * carapp_id and the current login user's id. The call is enqueued, so changeCar returns at once
 * and the result arrives later through CarChangeListener. On success the listener gets the
 * response's msg text. Failure, network errors and system errors each go to their own listener
 * method.
 */
package com.fenberen.oa.workspace.car.model.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.workspace.car.bean.CarChangeBean;
import com.fenberen.oa.workspace.car.model.CarChangeModel;
import com.fenberen.oa.workspace.car.net.CarService;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CarChangeModelImpl implements CarChangeModel {
    /**
     * Holds only the latest enqueued call. A second changeCar before the first finishes replaces
     * this reference, so cancelRequest then reaches only the newer call.
     */
    Call<BaseResponseModel<String>> cloneCall = null;

    @Override
    public void changeCar(Context context, String carapp_id, List<CarChangeBean> bean, final CarChangeListener listener) {
        final CarService service = HttpManager.getInstance().req(CarService.class);
        Gson gson = new Gson();

        // The whole list becomes one JSON array string, for example two beans give a two-element
        // array. That string is passed as the last argument of changeCar.
        String is_driver = gson.toJson(bean);

        Call<BaseResponseModel<String>> call = service.changeCar(UserManager.sharedInstance().getCurrentLoginUser(context).getId(),
                carapp_id, is_driver);
        // A Retrofit Call runs only once, so the clone is what gets enqueued and stored for
        // cancelling.
        cloneCall = call.clone();
        cloneCall.enqueue(new CusCallbackN<BaseResponseModel<String>>() {
            @Override
            public void onSuc(Response<BaseResponseModel<String>> response) {
                listener.onChangeSuc(response.body().msg);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.onChangeFail(responseModel);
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
        // Skips cancelling when no call has been enqueued yet or it is already cancelled.
        if (null != cloneCall && !cloneCall.isCanceled()) {
            cloneCall.cancel();
        }
    }

    public interface CarChangeListener extends IBaseListener {
        void onChangeSuc(String msg);

        void onChangeFail(RootResponseModel responseModel);
    }
}
