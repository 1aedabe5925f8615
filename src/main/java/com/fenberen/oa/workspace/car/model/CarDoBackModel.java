/*
 * Declares a request keyed by carapp_id whose outcome arrives through
 * CarDoBackModelImpl.CarDoBackListener. The Context is there so the current login user can be
 * looked up.
 */
package com.fenberen.oa.workspace.car.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.car.model.impl.CarDoBackModelImpl;

public interface CarDoBackModel extends IBaseBiz {
    void doBack(Context context, String carapp_id, final CarDoBackModelImpl.CarDoBackListener listener);
}
