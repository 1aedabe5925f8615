package com.fenberen.oa.base.mvp.biz;

/**
 * A model: its requests can be cancelled when the screen goes.
 */
public interface IBaseBiz {
    void cancelRequest();
}
