package com.fenberen.oa.workspace.reimburse.bean;

import com.fenberen.oa.base.bean.CommonModel;

/**
 * 作废 (id, user) and 办结 (the signed sheet's file id, id, user).
 */
public class ReimburseDiscardRequestBean extends CommonModel {
    public ReimburseDiscardRequestBean(String id, String user_id) {
        this.id = id;
        this.user_id = user_id;
    }

    public ReimburseDiscardRequestBean(String file_id, String id, String user_id) {
        this(id, user_id);
        this.file_id = file_id;
    }

    public String file_id;
    public String id;
    public String user_id;
}
