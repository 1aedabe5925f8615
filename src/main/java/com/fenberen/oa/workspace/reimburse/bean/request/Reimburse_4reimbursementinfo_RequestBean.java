/*
 * Request body for the reimbursementinfo call: the user asking and the reimbursement id, sent as
 * the bean's toString() text.
 */
package com.fenberen.oa.workspace.reimburse.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class Reimburse_4reimbursementinfo_RequestBean extends CommonModel {
    public Reimburse_4reimbursementinfo_RequestBean(String user_id, String id) {
        this.user_id = user_id;
        this.id = id;
    }

    public String user_id;
    public String id;
}
