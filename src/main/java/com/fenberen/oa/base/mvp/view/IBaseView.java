package com.fenberen.oa.base.mvp.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * What every screen offers its presenter: progress, messages and the error pages and dialogs.
 */
public interface IBaseView {
    void showProgress();

    void hideProgress();

    void toast(String msg);

    void showNetErrorLayout(View.OnClickListener retry);

    void showSysErrLayout(View.OnClickListener retry);

    void hideErrorPage();

    void dialogShowNetError(String msg, DialogInterface.OnClickListener retry);

    void dialogShowSystemError(String msg, DialogInterface.OnClickListener retry);
}
