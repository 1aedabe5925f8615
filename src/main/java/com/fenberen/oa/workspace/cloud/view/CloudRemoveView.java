/*
 * MVP view contract that receives a cloud item's data and hears of a successful removal.
 */
package com.fenberen.oa.workspace.cloud.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;

public interface CloudRemoveView extends IBaseView {
    void cloudData(CloudBean item);

    void removeSuc();
}
