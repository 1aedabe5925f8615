/*
 * Lets a fragment serve as an IBaseView by handing each progress, error-page and dialog call to
 * its host RootActivity, so these appear on the host screen. On the first attach with no
 * presenter, createPresenter runs. setPresenter then attaches the presenter together with the
 * activity that RootFragment.onAttach captured.
 */
package com.fenberen.oa.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

/**
 * A tab fragment with a presenter; its progress, messages and error pages are its activity's.
 */
public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends RootFragment implements IBaseView {
    protected P presenter;

    protected abstract void createPresenter();

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        presenter.attachView((V) this, activity);
    }

    @Override
    public void onAttach(Context context) {
        // super stores activity first, which setPresenter needs when createPresenter calls it
        // below.
        super.onAttach(context);
        // Keeps the presenter across detach and reattach, so one fragment instance creates it only
        // once.
        if (presenter == null) {
            createPresenter();
        }
    }

    private RootActivity root() {
        // The host is taken to be a RootActivity, and the cast is made on every forwarded call.
        return (RootActivity) activity;
    }

    /**
     * The title shows in the home screen's title bar.
     */
    public void settitle(String title) {
        // Goes to the host's String setTitle, so the text lands in the host layout's title view.
        root().setTitle(title);
    }

    @Override
    public void showProgress() {
        root().showProgress();
    }

    @Override
    public void hideProgress() {
        root().hideProgress();
    }

    @Override
    public void showNetErrorLayout(View.OnClickListener retry) {
        root().showNetErrorLayout(retry);
    }

    @Override
    public void showSysErrLayout(View.OnClickListener retry) {
        root().showSysErrLayout(retry);
    }

    @Override
    public void hideErrorPage() {
        root().hideErrorPage();
    }

    @Override
    public void dialogShowNetError(String msg, DialogInterface.OnClickListener retry) {
        root().dialogShowNetError(msg, retry);
    }

    @Override
    public void dialogShowSystemError(String msg, DialogInterface.OnClickListener retry) {
        root().dialogShowSystemError(msg, retry);
    }
}
