/*
 * Carries carapp_id, user_id, cid_detail, car_starttime and is_mes as public String fields. It has
 * a full constructor and a shorter one.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class paiCarBeanRequest extends CommonModel {

    public paiCarBeanRequest(String carapp_id, String user_id, String cid_detail, String car_starttime, String is_mes) {
        this.carapp_id = carapp_id;
        this.user_id = user_id;
        this.cid_detail = cid_detail;
        this.car_starttime = car_starttime;
        this.is_mes = is_mes;
    }


    /**
     * This form never assigns cid_detail or car_starttime, so both stay null. Any reader of such
     * an instance must allow those two to be unset.
     */
    public paiCarBeanRequest(String carapp_id, String user_id, String is_mes) {
        this.carapp_id = carapp_id;
        this.user_id = user_id;

        this.is_mes = is_mes;
    }

    public String carapp_id;
    public String user_id;
    public String cid_detail;
    public String car_starttime;
    public String is_mes;
}
