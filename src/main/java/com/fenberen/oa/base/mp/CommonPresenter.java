package com.fenberen.oa.base.mp;

import com.fenberen.oa.base.mvp.presenter.impl.BasePresenter;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;

/**
 * Sends an action with its parameters to the OA server and hands the answer back as a string.
 */
public abstract class CommonPresenter<V extends CommonView> extends BasePresenter<V> {

    /**
     * action is the query of the api.php call (e.g. "_R=Modules&_M=JDI&_C=Car&_A=useCarDetail"),
     * params the JSON object of its parameters; the answer comes back with tag.
     */
    public abstract void getNewStringData(String action, String params, String tag);

    public abstract void getNewStringData(String action, RequestBean[] params, String tag);
}
