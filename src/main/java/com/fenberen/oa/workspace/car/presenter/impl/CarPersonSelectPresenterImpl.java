/*
 * Loads the drivers available in a time window. getList shows progress and asks CarPersonModel,
 * which reports back to this presenter through CarPersonListener. The window is kept in fields so
 * the retry buttons on the network and system error pages can repeat the same request, and
 * detachView cancels any request that is still running.
 */
package com.fenberen.oa.workspace.car.presenter.impl;

import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.fenberen.oa.workspace.car.model.CarPersonModel;
import com.fenberen.oa.workspace.car.model.impl.CarPersonModelImpl;
import com.fenberen.oa.workspace.car.presenter.CarSelectPresenter;
import com.fenberen.oa.workspace.car.view.CarPersonSelectView;

import java.util.List;

public class CarPersonSelectPresenterImpl extends CarSelectPresenter<CarPersonSelectView> implements CarPersonModelImpl.CarPersonListener {

    private CarPersonModel model;
    /**
     * Last requested window, reused only by the error-page retries below.
     */
    private String startTime;
    private String endTime;

    public CarPersonSelectPresenterImpl() {
        model = new CarPersonModelImpl();
    }

    @Override
    public void getList(String starTime, String endTime) {
        this.startTime = starTime;
        this.endTime = endTime;
        v.showProgress();
        model.getPerson(startTime, endTime, this);
    }

    @Override
    public void onCarPersonSuc(List<driver_listBean> data) {
        v.hideProgress();
        // Clears an error page left by an earlier failed attempt, since a retry from that page
        // comes back through this same path.
        hideErrorPage();
        v.onCarData(data);
    }

    @Override
    public void onCarPersonFail(RootResponseModel rootResponseModel) {
        // A server-side failure only toasts its message and offers no retry page.
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void onNetErr() {
        v.hideProgress();
        v.showNetErrorLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(startTime, endTime);
            }
        });
    }

    @Override
    public void onSysErr() {
        v.hideProgress();
        v.showSysErrLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(startTime, endTime);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the driver request, which may still be running when the view detaches.
        model.cancelRequest();
    }
}
