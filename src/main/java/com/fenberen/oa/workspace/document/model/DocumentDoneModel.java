/*
 * Contract for finishing a document by id with a status string; success or failure arrives through
 * a DocumentDoneListener.
 */
package com.fenberen.oa.workspace.document.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.document.model.impl.DocumentDoneModelImpl;

/**
 * Finishes (办结) the document.
 */
public interface DocumentDoneModel extends IBaseBiz {
    void doneDocument(Context context, String id, String status, DocumentDoneModelImpl.DocumentDoneListener listener);
}
