/*
 * Holds what is needed to send a request on: id, receiver, SMS flag, opinion and user, all as
 * strings.
 */
package com.fenberen.oa.workspace.seal.bean.request;

import com.fenberen.oa.base.bean.CommonModel;

public class SealNextRequestBean extends CommonModel {
    /**
     * user_id comes last here, not second as in the other request beans; all are strings, so an
     * order error compiles.
     */
    public SealNextRequestBean(String id, String next_user_id, String is_mes, String content, String user_id) {
        this.id = id;
        this.next_user_id = next_user_id;
        this.is_mes = is_mes;
        this.content = content;
        this.user_id = user_id;
    }

    public String id;
    public String next_user_id;
    public String is_mes;//短信提醒 1/0
    public String content;//流转意见
    public String user_id;
}
