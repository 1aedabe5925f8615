/*
 * An abstract presenter with one list call per mailbox, and every call takes the same page, page
 * size and content filter.
 */
package com.fenberen.oa.workspace.email.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

/**
 * A page of one mailbox, filtered by content.
 */
public abstract class EmailSearchPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * Each of the four calls only picks the mailbox. The implementation passes page, pageSize and
     * content through unchanged.
     */
    public abstract void getInboxList(int page, int pageSize, String content);

    public abstract void getSendList(int page, int pageSize, String content);

    public abstract void getDustbinList(int page, int pageSize, String content);

    public abstract void getDraftList(int page, int pageSize, String content);
}
