package com.fenberen.oa.workspace.car.bean;

/**
 * The car and driver of one dispatch row after a change. Sent as JSON (cid_detail), its keys
 * from the fields.
 */
public class CarChangeBean {
    private String car_id;
    private String driver_id;

    public void setCar_id(String car_id) { this.car_id = car_id; }
    public void setDriver_id(String driver_id) { this.driver_id = driver_id; }
}
