package com.fenberen.oa.workspace.document.model;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.document.model.impl.DocumentSignModelImpl;

/**
 * Verifies a signer's account and password; the answer is the signer's name.
 */
public interface DocumentSignModel extends IBaseBiz {
    void signDocument(String user, String password, DocumentSignModelImpl.DocumentSignListener listener);
}
