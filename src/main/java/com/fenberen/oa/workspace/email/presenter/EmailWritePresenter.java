package com.fenberen.oa.workspace.email.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

import java.io.File;

public abstract class EmailWritePresenter<V extends IBaseView> extends BasePresenter<V> {
    public abstract void upload(File file);

    /**
     * to/cc/bcc and fileIds are comma lists of ids; sendTime is empty to send now; a draft stays in
     * the drafts.
     */
    public abstract void send(String to, String cc, String bcc, String title, String content, boolean receipt,
                              boolean message, boolean fire, String sendTime, String fileIds, boolean draft);
}
