/*
 * Holds user_id and carapp_id as public Strings. The constructor takes user_id first, so callers
 * must not pass carapp_id in that slot.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class usecaraddBeanRequest extends CommonModel {

    public String user_id;
    public String carapp_id;

    public usecaraddBeanRequest(String user_id, String carapp_id) {
        this.user_id = user_id;
        this.carapp_id = carapp_id;
    }
}
