package com.fenberen.oa.workspace.car.bean;

import java.io.Serializable;

/**
 * A driver free in the asked window (driver_list).
 */
public class driver_listBean implements Serializable {
    private String uid;
    private String emp_name;

    public String getUid() { return uid; }
    public String getEmp_name() { return emp_name; }
}
