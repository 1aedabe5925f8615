/*
 * Declares the callbacks for the capital screen: the details object, success of an edit, and a
 * list of goods.
 */
package com.fenberen.oa.workspace.capital.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.capital.bean.CapitalBean;
import com.fenberen.oa.workspace.capital.bean.CapitalDetailsBean;

import java.util.List;

public interface CapitalView extends IBaseView {
  void onCapitalData(CapitalDetailsBean capitalBean);

  void onEditSuc();

  void onGoods(List<CapitalBean> list);
}
