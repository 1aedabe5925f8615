/*
 * Holds a request id and the acting user's id, both strings set once by the constructor.
 */
package com.fenberen.oa.workspace.seal.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class SealGobackRequestBean extends CommonModel {
    public SealGobackRequestBean(String id, String user_id) {
        this.id = id;
        this.user_id = user_id;
    }

    public String id;
    public String user_id;
}
