package com.fenberen.oa.base.mp;

import com.fenberen.oa.base.mvp.view.IBaseView;

import java.util.List;

/**
 * A screen fed by the string presenter: each answer comes back with the tag of its request.
 */
public interface CommonView extends IBaseView {
    void onNewListData(List result);

    /**
     * result is the JSON of the answer's data.
     */
    void onNewStringData(String result, String tag);

    /**
     * result is the server's message, or the app's own when the server was not reached.
     */
    void onNewStringFali(String result, String tag);
}
