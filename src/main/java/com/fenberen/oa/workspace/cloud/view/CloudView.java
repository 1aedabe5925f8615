package com.fenberen.oa.workspace.cloud.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;

public interface CloudView extends IBaseView {
    void onRootData(CloudBean share, CloudBean mine);

    void cloudData(CloudBean item);

    /**
     * A folder or file was added, renamed or deleted.
     */
    void onChanged(String message);
}
