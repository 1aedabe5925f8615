/*
 * An abstract presenter that loads the receipt of one mail for any IBaseView.
 */
package com.fenberen.oa.workspace.email.presenter;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

public abstract class EmailReceiptPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * id is a single mail id.
     */
    public abstract void receipt(String id);
}
