/*
 * Abstract presenter contract for loading the drivers that can be chosen between a start time and
 * an end time.
 */
package com.fenberen.oa.workspace.car.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class CarPersonSelectPresenter<V extends IBaseView> extends BasePresenter<V>{
    public abstract void getList(String startTime,String endTime);
}
