/*
 * Callback contract that hands a loaded list of driver_listBean items to the screen displaying
 * them.
 */
package com.fenberen.oa.workspace.car.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.car.bean.driver_listBean;

import java.util.List;

public interface CarPersonSelectView extends IBaseView {

    void onCarData(List<driver_listBean> data);

}
