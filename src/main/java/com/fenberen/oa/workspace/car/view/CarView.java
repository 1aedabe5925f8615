/*
 * Callback contract: the screen receives one useCarDetailDoneFinishBean detail, plus three
 * parameterless signals named for other outcomes.
 */
package com.fenberen.oa.workspace.car.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;

public interface CarView extends IBaseView {

    void onDetails(useCarDetailDoneFinishBean data);

    void onDelete();

    void onDoBack();

    void onCommon();
}
