/*
 * Declares the one callback that delivers a single capital detail item to its screen.
 */
package com.fenberen.oa.workspace.capital.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.capital.bean.CapitalDetailsItemBean;

public interface CapitalItemView extends IBaseView {
  void onCapitalItem(CapitalDetailsItemBean capitalBean);
}
