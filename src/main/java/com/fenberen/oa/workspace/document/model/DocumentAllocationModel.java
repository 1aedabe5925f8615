package com.fenberen.oa.workspace.document.model;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.document.model.impl.DocumentAllocationModelImpl;

/**
 * Allocates (分配) the document to the users of the comma-separated ids.
 */
public interface DocumentAllocationModel extends IBaseBiz {
    void allocation(String uIds, String documentId, DocumentAllocationModelImpl.DocumentAllocationListener listener);
}
