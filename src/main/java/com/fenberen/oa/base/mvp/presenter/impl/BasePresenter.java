package com.fenberen.oa.base.mvp.presenter.impl;

import android.content.Context;

import com.fenberen.oa.base.mvp.view.IBaseView;

/**
 * A presenter holds its view and the view's context until the view goes.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V v;
    protected Context context;

    public void attachView(V v, Context context) {
        this.v = v;
        this.context = context;
    }

    public void detachView() {
        v = null;
    }

    public void hideErrorPage() {
        if (v != null) {
            v.hideErrorPage();
        }
    }
}
