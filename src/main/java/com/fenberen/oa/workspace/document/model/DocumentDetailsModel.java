/*
 * Contract for loading by document id and a type string, with the answer delivered through a
 * DocumentDetailsListener.
 */
package com.fenberen.oa.workspace.document.model;

import android.content.Context;

import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.document.model.impl.DocumentDetailsModelImpl;

/**
 * Loads one document with the user's icon flags.
 */
public interface DocumentDetailsModel extends IBaseBiz {
    void getDetails(Context context, String id, String type, DocumentDetailsModelImpl.DocumentDetailsListener listener);
}
