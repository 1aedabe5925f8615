/*
 * Declares a lookup bounded by starttime and endtime that reports through
 * CarSelectModelImpl.CarSelectListener. It takes no Context because no user id is sent.
 */
package com.fenberen.oa.workspace.car.model;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.car.model.impl.CarSelectModelImpl;

public interface CarSelectModel extends IBaseBiz {
    void getCarList(String starttime, String endtime, final CarSelectModelImpl.CarSelectListener listener);
}
