/*
 * Holds one row of an application list, with all six values as strings behind plain getters and
 * setters and no checks.
 */
package com.fenberen.oa.workspace.car.bean;

/**
 * One application of a list (useCarList).
 */
public class useCarListBean {
    /**
     * Null until set. It is a String here while the detail beans keep app_id as an int, so handing
     * it on needs a conversion.
     */
    private String id;
    private String app_name;
    private String create_name;
    private String type_name;
    private String start_date;
    private String status_name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getApp_name() { return app_name; }
    public void setApp_name(String app_name) { this.app_name = app_name; }
    public String getCreate_name() { return create_name; }
    public void setCreate_name(String create_name) { this.create_name = create_name; }
    public String getType_name() { return type_name; }
    public void setType_name(String type_name) { this.type_name = type_name; }
    public String getStart_date() { return start_date; }
    public void setStart_date(String start_date) { this.start_date = start_date; }
    public String getStatus_name() { return status_name; }
    public void setStatus_name(String status_name) { this.status_name = status_name; }
}
