/*
 * Holds flag, user_id and carapp_id as public Strings. Because all three share one type, a call
 * with swapped arguments still compiles.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class useCarDetailBeanRequest extends CommonModel {

    public useCarDetailBeanRequest(String flag, String user_id, String carapp_id) {
        this.flag = flag;
        this.user_id = user_id;
        this.carapp_id = carapp_id;
    }

    public String flag;
    public String user_id;
    public String carapp_id;
}
