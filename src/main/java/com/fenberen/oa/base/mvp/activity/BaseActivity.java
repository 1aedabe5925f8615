package com.fenberen.oa.base.mvp.activity;

import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.base.mvp.view.IBaseView;

/**
 * A screen with a presenter: the subclass creates it, and it is attached to this screen before
 * the layout is set.
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends RootActivity {
    protected P presenter;

    protected abstract void createPresenter();

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        presenter.attachView((V) this, this);
    }

    @Override
    public void beforCreatePresenter() {
        super.beforCreatePresenter();
        createPresenter();
    }
}
