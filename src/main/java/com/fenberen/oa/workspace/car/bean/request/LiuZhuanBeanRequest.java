/*
 * Carries carapp_id, user_id, reason, person_liu and is_mes as public String fields. The
 * constructor copies each one across unchanged, with no validation or defaults.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class LiuZhuanBeanRequest extends CommonModel {
    public LiuZhuanBeanRequest(String carapp_id, String user_id, String reason, String person_liu, String is_mes) {
        this.carapp_id = carapp_id;
        this.user_id = user_id;
        this.reason = reason;
        this.person_liu = person_liu;
        this.is_mes = is_mes;
    }

    public String carapp_id;
    public String user_id;
    public String reason;//流转原因
    public String person_liu;
    public String is_mes;
}
