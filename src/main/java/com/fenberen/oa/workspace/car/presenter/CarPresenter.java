/*
 * Abstract presenter contract for one car-use application, keyed by its id: load its details,
 * delete it, return it, or change its cars using a list of CarChangeBean entries.
 */
package com.fenberen.oa.workspace.car.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.car.bean.CarChangeBean;

import java.util.List;

public abstract class CarPresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void getDetails(String carId);

    public abstract void delete(String carId);

    public abstract void doBack(String carId);

    public abstract void changeCar(String carId, List<CarChangeBean> car_detail);
}
