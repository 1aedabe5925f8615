package com.fenberen.oa.workspace.car.bean;

/**
 * One rental detail of the car form: car type (name and id), count and remark. It is sent as
 * JSON (detail_json), its keys from the getters.
 */
public class CarBlockBean {
    private String carType;
    private String car_type_id;
    private String number;
    private String remark;

    public CarBlockBean(String carType, String car_type_id, String number, String remark) {
        this.carType = carType;
        this.car_type_id = car_type_id;
        this.number = number;
        this.remark = remark;
    }

    public String getCarType() { return carType; }
    public void setCarType(String carType) { this.carType = carType; }
    public String getCar_type_id() { return car_type_id; }
    public void setCar_type_id(String car_type_id) { this.car_type_id = car_type_id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
