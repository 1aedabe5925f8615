/*
 * Declares a lookup by flag and carapp_id that reports through CarModelImpl.CarListener. The
 * Context is there so the current login user can be looked up.
 */
package com.fenberen.oa.workspace.car.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.car.model.impl.CarModelImpl;

public interface CarModel extends IBaseBiz {
    void getDetails(Context context, String flag, String carapp_id, final CarModelImpl.CarListener listener);
}
