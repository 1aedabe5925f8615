/*
 * Callbacks for composing a mail: the uploaded file list and a completed send.
 */
package com.fenberen.oa.workspace.email.view;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mvp.view.IBaseView;

import java.util.List;

public interface EmailWriteView extends IBaseView {
    void onUpload(List<CommonIconBean> data);

    void onSend();
}
