/*
 * Declares the callbacks for the capital add screen: the goods list, the department list, and a
 * success notice once data is submitted.
 */
package com.fenberen.oa.workspace.capital.view;

import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.workspace.capital.bean.CapitalBean;
import com.fenberen.oa.workspace.document.bean.DocumentDeptItemBean;

import java.util.List;

public interface CapitalAddView extends IBaseView {
    void onGoods(List<CapitalBean> userListBeanList);

    void onDept(List<DocumentDeptItemBean> userListBeanList);

    void onDataSuc();
}
