/*
 * Callback contract that hands a loaded list of car_listBean items to the displaying screen.
 */
package com.fenberen.oa.workspace.car.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.car.bean.car_listBean;

import java.util.List;

public interface CarSelectView extends IBaseView {

    void onCarData(List<car_listBean> data);

}
