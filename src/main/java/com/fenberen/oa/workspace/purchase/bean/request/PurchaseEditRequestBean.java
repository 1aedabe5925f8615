package com.fenberen.oa.workspace.purchase.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

/**
 * The user and the record to load for a form; an empty id asks for a new one's choices.
 */
public class PurchaseEditRequestBean extends CommonModel {
    public String user_id;
    public String id;

    public PurchaseEditRequestBean(String user_id, String id) {
        this.user_id = user_id;
        this.id = id;
    }
}
