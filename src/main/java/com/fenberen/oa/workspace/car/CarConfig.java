/*
 * Holds the request paths the car screens send to the server through their presenter, plus the
 * intent extra keys for car data.
 */
package com.fenberen.oa.workspace.car;

import com.fenberen.oa.base.bean.BaseConfig;

public interface CarConfig extends BaseConfig {
    String CAR_SELECT = "/api.php?_R=Modules&_M=JDI&_C=Car&_A=car_list";
    String CAR_SELECT_PERSON = "/api.php?_R=Modules&_M=JDI&_C=Car&_A=driver_list";
    String CAR_CAHNGE = "/api.php?_R=Modules&_M=JDI&_C=Car&_A=genggai";
    String CAR_DETAILS = "api.php?_R=Modules&_M=JDI&_C=Car&_A=useCarDetail";
    String CAR_DETAILS_DELETE = "api.php?_R=Modules&_M=JDI&_C=Car&_A=shanchu";
    String CAR_DO_BACK = "/api.php?_R=Modules&_M=JDI&_C=Car&_A=qfanhui";

    /**
     * Intent extra key for a whole car row: a picker is sent one with it and hands its chosen car
     * or driver back under it.
     */
    String ITEM_ITEM="carItem";
    /**
     * Intent extra key for the request id that the details screen reads at start.
     */
    String ITEM_ID="carItemId";
}
