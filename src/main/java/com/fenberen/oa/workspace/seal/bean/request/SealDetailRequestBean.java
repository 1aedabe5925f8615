package com.fenberen.oa.workspace.seal.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class SealDetailRequestBean extends CommonModel {
    /**
     * type "1" asks for the pending view (its actions), "0" for the handled view (withdraw).
     */
    public SealDetailRequestBean(String id, String user_id, String type) {
        this.id = id;
        this.user_id = user_id;
        this.type = type;
    }

    public String id;
    public String user_id;
    public String type;
}
