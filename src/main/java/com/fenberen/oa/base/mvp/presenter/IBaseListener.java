package com.fenberen.oa.base.mvp.presenter;

/**
 * The error outcomes a model reports to its presenter.
 */
public interface IBaseListener {
    void onNetErr();

    void onSysErr();
}
