/*
 * Contract for fetching a page by search text and page number; the rows come back through a
 * DocumentListener.
 */
package com.fenberen.oa.workspace.document.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.document.model.impl.DocumentModelImpl;

/**
 * Loads one page of the user's documents.
 */
public interface DocumentModel extends IBaseBiz {
    void getDocument(Context context, String search, int page, DocumentModelImpl.DocumentListener listener);
}
