/*
 * Receives the ReceiptBean list answered for one mail.
 */
package com.fenberen.oa.workspace.email.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.email.bean.ReceiptBean;

import java.util.List;

public interface ReceiptView extends IBaseView {
    void onReceipt(List<ReceiptBean> data);
}
