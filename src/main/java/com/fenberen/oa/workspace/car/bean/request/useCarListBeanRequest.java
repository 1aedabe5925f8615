/*
 * Holds flag, user_id, type, page and page_size as public Strings. page and page_size stay as text
 * here, and nothing is parsed or range-checked.
 */
package com.fenberen.oa.workspace.car.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class useCarListBeanRequest extends CommonModel {

    public useCarListBeanRequest(String flag, String user_id, String type, String page, String page_size) {
        this.flag = flag;
        this.user_id = user_id;
        this.type = type;
        this.page = page;
        this.page_size = page_size;
    }

    public String flag;
    public String user_id;
    public String type;
    public String page;
    public String page_size;
}
