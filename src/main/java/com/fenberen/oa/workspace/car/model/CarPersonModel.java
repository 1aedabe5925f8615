/*
 * Declares a lookup bounded by starttime and endtime that reports through
 * CarPersonModelImpl.CarPersonListener. It takes no Context because no user id is sent.
 */
package com.fenberen.oa.workspace.car.model;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.car.model.impl.CarPersonModelImpl;

public interface CarPersonModel extends IBaseBiz {
    void getPerson(String starttime, String endtime, final CarPersonModelImpl.CarPersonListener listener);
}
