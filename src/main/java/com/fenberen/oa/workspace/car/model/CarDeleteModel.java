/*
 * Declares a request keyed by carapp_id whose outcome arrives through
 * CarDeleteModelImpl.CarDeleteListener. The Context is there so the current login user can be
 * looked up.
 */
package com.fenberen.oa.workspace.car.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.car.model.impl.CarDeleteModelImpl;

public interface CarDeleteModel extends IBaseBiz {
    void delete(Context context, String carapp_id, final CarDeleteModelImpl.CarDeleteListener listener);
}
