package com.fenberen.oa.workspace.car.bean;

import java.io.Serializable;

/**
 * A car free in the asked window (car_list).
 */
public class car_listBean implements Serializable {
    private String car_id;
    private String car_no;
    private String carapp_id;

    public String getCar_id() { return car_id; }
    public String getCar_no() { return car_no; }
    public String getCarapp_id() { return carapp_id; }
}
