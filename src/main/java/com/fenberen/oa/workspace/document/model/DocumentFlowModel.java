package com.fenberen.oa.workspace.document.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.document.model.impl.DocumentFlowModelImpl;

/**
 * Passes the document to the next person, copied to others; fileId names an uploaded signed sheet when addFile is "1".
 */
public interface DocumentFlowModel extends IBaseBiz {
    void flow(Context context, String id, String copied, String isManager, String next, String command, String handle, String message, String addFile, String fileId, String commandAll, String handleAll, DocumentFlowModelImpl.DocumentFlowListener listener);
}
