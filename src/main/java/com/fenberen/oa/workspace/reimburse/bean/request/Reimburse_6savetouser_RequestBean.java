package com.fenberen.oa.workspace.reimburse.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

/**
 * 流转 (Reimbursement/savetouser): the sheet goes to the next person with the signed file.
 */
public class Reimburse_6savetouser_RequestBean extends CommonModel {
    public String user_id;
    public String id;
    public String next_user;
    public String file_id;
    public String is_mes;
    public String advice;

    public Reimburse_6savetouser_RequestBean(String user_id, String id, String next_user, String file_id, String is_mes, String advice) {
        this.user_id = user_id;
        this.id = id;
        this.next_user = next_user;
        this.file_id = file_id;
        this.is_mes = is_mes;
        this.advice = advice;
    }
}
