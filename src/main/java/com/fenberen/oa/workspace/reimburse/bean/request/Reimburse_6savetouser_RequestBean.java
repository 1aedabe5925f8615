/*
 * Carries what passing a reimbursement on needs: sender, record id, next user, sheet file id, SMS
 * flag and opinion.
 */
package com.fenberen.oa.workspace.reimburse.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class Reimburse_6savetouser_RequestBean extends CommonModel {
    /**
     * All six arguments are strings, so a call with swapped arguments still compiles; keep the
     * order shown.
     */
    public Reimburse_6savetouser_RequestBean(String user_id, String id, String next_user_id, String file_id, String is_mes, String content) {
        this.user_id = user_id;
        this.id = id;
        this.next_user_id = next_user_id;
        this.file_id = file_id;
        this.is_mes = is_mes;
        this.content = content;
    }

    public String user_id;
    public String id;
    public String next_user_id;
    public String file_id;//流转的报销单
    public String is_mes;//短信提醒 1/0
    public String content;//流转意见
}
