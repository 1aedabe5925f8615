/*
 * Pairs a carapp_id with a user_id as public String fields, which the constructor sets unchanged.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class chehuiBeanRequest extends CommonModel {
    public chehuiBeanRequest(String carapp_id, String user_id) {
        this.carapp_id = carapp_id;
        this.user_id = user_id;
    }

    public String carapp_id;
    public String user_id;
}
