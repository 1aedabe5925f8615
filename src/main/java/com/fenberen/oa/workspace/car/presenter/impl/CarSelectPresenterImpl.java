/*
 * Loads the cars available in a time window. getList shows progress and asks CarSelectModel, which
 * answers through CarSelectListener. The window is stored so the retry buttons on the network and
 * system error pages resend the same request. A success clears any error page and hands the list
 * to the view, and detachView cancels a pending request.
 */
package com.fenberen.oa.workspace.car.presenter.impl;

import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.fenberen.oa.workspace.car.model.CarSelectModel;
import com.fenberen.oa.workspace.car.model.impl.CarSelectModelImpl;
import com.fenberen.oa.workspace.car.presenter.CarSelectPresenter;
import com.fenberen.oa.workspace.car.view.CarSelectView;

import java.util.List;

public class CarSelectPresenterImpl extends CarSelectPresenter<CarSelectView> implements CarSelectModelImpl.CarSelectListener {

    private CarSelectModel model;
    private String startTime;
    /**
     * Last requested window, read only by the retry listeners below.
     */
    private String endTime;

    public CarSelectPresenterImpl() {
        model = new CarSelectModelImpl();
    }

    @Override
    public void getList(String starTime, String endTime) {
        this.startTime = starTime;
        this.endTime = endTime;
        v.showProgress();
        model.getCarList(startTime, endTime, this);
    }

    @Override
    public void CarSelectSuc(List<car_listBean> data) {
        v.hideProgress();
        // Clears an error page from an earlier failed load, since the retry success arrives here.
        hideErrorPage();
        v.onCarData(data);
    }

    @Override
    public void CarSelectFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        // A server-side failure just toasts the message, with no retry offered.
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
        // Cancels the car list request, which may still be running when the view detaches.
        model.cancelRequest();
    }
}
