/*
 * Declares the request that sends a list of CarChangeBean entries for one carapp_id. The outcome
 * comes back through CarChangeModelImpl.CarChangeListener, not a return value, and cancelRequest
 * is inherited through IBaseBiz.
 */
package com.fenberen.oa.workspace.car.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.car.bean.CarChangeBean;
import com.fenberen.oa.workspace.car.model.impl.CarChangeModelImpl;

import java.util.List;

public interface CarChangeModel extends IBaseBiz {
    void changeCar(Context context, String carapp_id, List<CarChangeBean> bean, final CarChangeModelImpl.CarChangeListener listener);
}
