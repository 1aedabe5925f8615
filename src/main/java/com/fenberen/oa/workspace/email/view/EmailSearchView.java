/*
 * Receives one loaded mailbox page as a MailModel.
 */
package com.fenberen.oa.workspace.email.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.email.bean.MailModel;

public interface EmailSearchView extends IBaseView {
    void emailListData(MailModel data);
}
