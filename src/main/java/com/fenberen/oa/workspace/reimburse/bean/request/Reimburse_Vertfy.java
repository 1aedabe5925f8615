package com.fenberen.oa.workspace.reimburse.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

/**
 * The signer's account and password, checked before his name goes into the sheet.
 */
public class Reimburse_Vertfy extends CommonModel {
    public Reimburse_Vertfy(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String account;
    public String password;
}
