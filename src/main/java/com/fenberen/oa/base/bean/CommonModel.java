package com.fenberen.oa.base.bean;

import com.alibaba.fastjson.JSON;

/**
 * Base of the request beans: toString() gives the bean's fields as the JSON parameters of a
 * request.
 */
public class CommonModel {
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
