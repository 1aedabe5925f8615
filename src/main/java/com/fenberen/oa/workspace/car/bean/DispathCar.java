package com.fenberen.oa.workspace.car.bean;

/**
 * One row of a dispatch: the car and the driver picked for it. Sent as JSON (cid_detail), its
 * keys from the getters; empty until picked.
 */
public class DispathCar {
    private String car_id = "";
    private String carNO = "";
    private String driver_id = "";
    private String driverName = "";

    public String getCar_id() { return car_id; }
    public void setCar_id(String car_id) { this.car_id = car_id; }
    public String getCarNO() { return carNO; }
    public void setCarNO(String carNO) { this.carNO = carNO; }
    public String getDriver_id() { return driver_id; }
    public void setDriver_id(String driver_id) { this.driver_id = driver_id; }
    public String getDriverName() { return driverName; }
    public void setDriverName(String driverName) { this.driverName = driverName; }
}
