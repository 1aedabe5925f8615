/*
 * Fetches one record through CarService.getDetails, sending flag, the current login user's id and
 * carapp_id in that order. The call is enqueued, so getDetails returns at once. On success the
 * listener receives the body's data as a useCarDetailDoneFinishBean, not the msg text the sibling
 * models forward. Failure, network errors and system errors each go to their own CarListener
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
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.fenberen.oa.workspace.car.model.CarModel;
import com.fenberen.oa.workspace.car.net.CarService;

import retrofit2.Call;
import retrofit2.Response;

public class CarModelImpl implements CarModel {
    /**
     * Holds only the latest enqueued call, so cancelRequest cannot reach an earlier getDetails
     * that is still running.
     */
    Call<BaseResponseModel<useCarDetailDoneFinishBean>> cloneCall = null;

    @Override
    public void getDetails(Context context, String flag, String carapp_id, final CarListener listener) {
        final CarService service = HttpManager.getInstance().req(CarService.class);
        // The argument order here is flag, then user id, then carapp_id, unlike the model
        // signature, which puts Context first.
        Call<BaseResponseModel<useCarDetailDoneFinishBean>> call = service.getDetails(flag,
                UserManager.sharedInstance().getCurrentLoginUser(context).getId(),
                carapp_id);
        // A Retrofit Call runs only once, so the clone is what gets enqueued and stored.
        cloneCall = call.clone();
        cloneCall.enqueue(new CusCallbackN<BaseResponseModel<useCarDetailDoneFinishBean>>() {
            @Override
            public void onSuc(Response<BaseResponseModel<useCarDetailDoneFinishBean>> response) {
                // data is forwarded exactly as parsed, so the listener must allow for whatever the
                // body holds, including null.
                listener.getDetailsSuc(response.body().data);
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                listener.getDetailsFail(responseModel);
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

    public interface CarListener extends IBaseListener {
        void getDetailsSuc(useCarDetailDoneFinishBean bean);

        void getDetailsFail(RootResponseModel responseModel);
    }
}
