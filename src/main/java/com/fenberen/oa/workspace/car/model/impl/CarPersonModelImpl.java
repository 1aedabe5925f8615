/*
 * Requests a list of driver_listBean for a time window through CarService.selectPerson, passing
 * starttime and endtime unchanged. No user id is sent, so no Context is needed. The call is
 * enqueued, and CusCallbackN's four outcomes map one-to-one onto CarPersonListener, with success
 * handing over the body's data list.
 */
package com.fenberen.oa.workspace.car.model.impl;

import com.fenberen.oa.base.mvp.presenter.IBaseListener;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.fenberen.oa.workspace.car.model.CarPersonModel;
import com.fenberen.oa.workspace.car.net.CarService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CarPersonModelImpl implements CarPersonModel {
    /**
     * Holds the latest enqueued call only; a repeated getPerson replaces it before cancelRequest
     * can reach the old one.
     */
    Call<BaseResponseModel<List<driver_listBean>>> cloneCall = null;

    @Override
    public void getPerson(String starttime, String endtime, final CarPersonListener listener) {
        final CarService service = HttpManager.getInstance().req(CarService.class);
        Call<BaseResponseModel<List<driver_listBean>>> call =
                service.selectPerson(starttime, endtime);
        // The clone is what gets enqueued, since a Retrofit Call can be executed only once, and it
        // is kept for cancelling.
        cloneCall = call.clone();
        cloneCall.enqueue(new CusCallbackN<BaseResponseModel<List<driver_listBean>>>() {
            @Override
            public void onSuc(Response<BaseResponseModel<List<driver_listBean>>> response) {
                // The list goes to the listener as received, with no empty-list or null
                // substitution here.
                listener.onCarPersonSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.onCarPersonFail(responseModel);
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
        // Skips cancelling when nothing has been enqueued yet or the stored call is already
        // cancelled.
        if (null != cloneCall && !cloneCall.isCanceled()) {
            cloneCall.cancel();
        }
    }

    public interface CarPersonListener extends IBaseListener {
        void onCarPersonSuc(List<driver_listBean> beans);

        void onCarPersonFail(RootResponseModel responseModel);
    }
}
