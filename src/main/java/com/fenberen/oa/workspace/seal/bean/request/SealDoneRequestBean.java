/*
 * Holds a request id, the user's id and is_mes as strings; all three share one type, so swapped
 * arguments still compile.
 */
package com.fenberen.oa.workspace.seal.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class SealDoneRequestBean extends CommonModel {
    public SealDoneRequestBean(String id, String user_id, String is_mes) {
        this.id = id;
        this.user_id = user_id;
        this.is_mes = is_mes;
    }

    public String id;
    public String user_id;
    public String is_mes;
}
