/*
 * Carries eighteen String values as public fields, filled by one constructor that copies each
 * argument into the field of the same name. Nothing is checked, trimmed or defaulted, so null or
 * empty arguments stay as they are.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class CarCreateBeanRequest extends CommonModel {
    /**
     * Every parameter is a String, so swapping two of them, such as start_time and end_time, still
     * compiles and puts each value in the wrong field. Keep callers in this exact order.
     */
    public CarCreateBeanRequest(String carapp_id, String app_id, String user_id, String create_id, String create_dept, String start_time, String end_time, String start_address, String mid_address, String end_address, String remark, String carapp_type, String person_ling, String qita, String person_liu, String is_mes, String add_file, String detail_json) {
        this.carapp_id = carapp_id;
        this.app_id = app_id;
        this.user_id = user_id;
        this.create_id = create_id;
        this.create_dept = create_dept;
        this.start_time = start_time;
        this.end_time = end_time;
        this.start_address = start_address;
        this.mid_address = mid_address;
        this.end_address = end_address;
        this.remark = remark;
        this.carapp_type = carapp_type;
        this.person_ling = person_ling;
        this.qita = qita;
        this.person_liu = person_liu;
        this.is_mes = is_mes;
        this.add_file = add_file;
        this.detail_json = detail_json;
    }
    /**
     * The fields are public and not final, so any holder can change them after construction.
     */
    public String carapp_id;
    public String app_id;
    public String user_id;
    public String create_id;
    public String create_dept;
    public String start_time;
    public String end_time;
    public String start_address;
    public String mid_address;
    public String end_address;
    public String remark;
    public String carapp_type;
    public String person_ling;
    public String qita;
    public String person_liu;
    public String is_mes;
    public String add_file;
    public String detail_json;
}
