/*
 * Contract for the mail operations. Every result comes back through a CloudModelImpl.CloudListener
 * typed by its payload: a page, a receipt list, uploaded items or a server message. Cancelling
 * comes from IBaseBiz.
 */
package com.fenberen.oa.workspace.email.model;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.email.bean.MailModel;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl;

import java.io.File;
import java.util.List;

public interface EmailModel extends IBaseBiz {
    /**
     * box is a string here while move takes an int box.
     */
    void getList(String box, int page, int pageSize, String content, CloudModelImpl.CloudListener<MailModel> listener);

    /**
     * action is mark, delete or thoroughDelete.
     */
    void handle(String action, String ids, CloudModelImpl.CloudListener<String> listener);

    void move(String ids, int box, CloudModelImpl.CloudListener<String> listener);

    /**
     * receipt, message, fire and draft are ints here, not the booleans the compose screen holds.
     */
    void send(String to, String cc, String bcc, String title, String content, int receipt, int message, int fire,
              String sendTime, String fileIds, int draft, CloudModelImpl.CloudListener<String> listener);

    void receipt(String id, CloudModelImpl.CloudListener<List<ReceiptBean>> listener);

    void saveCloud(String fileId, CloudModelImpl.CloudListener<String> listener);

    void upload(File file, CloudModelImpl.CloudListener<List<CommonIconBean>> listener);
}
