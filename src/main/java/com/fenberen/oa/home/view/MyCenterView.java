/*
 * The view the avatar presenter reports success to; failures go through the toast and dialog
 * methods of IBaseView.
 */
package com.fenberen.oa.home.view;

import com.fenberen.oa.base.mvp.view.IBaseView;

public interface MyCenterView extends IBaseView {
    void onUpdateSuc();
}
