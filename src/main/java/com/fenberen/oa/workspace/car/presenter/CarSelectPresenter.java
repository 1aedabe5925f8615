/*
 * Abstract presenter contract for loading a list for a start-to-end time window; the car and
 * driver picker presenters both extend it.
 */
package com.fenberen.oa.workspace.car.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class CarSelectPresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getList(String startTime,String endTime);
}
