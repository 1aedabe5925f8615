/*
 * Declares the callbacks for the capital person screen: a list of person entries, plus notice of a
 * successful delete.
 */
package com.fenberen.oa.workspace.capital.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.capital.bean.CapitalPersonBean;

import java.util.List;

public interface CapitalPersonView extends IBaseView {
  void ontData(List<CapitalPersonBean> capitalBean);

  void onDeleteSuc();
}
