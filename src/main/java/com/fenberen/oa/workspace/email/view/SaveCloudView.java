/*
 * Called after the confirmation toast of a saved attachment.
 */
package com.fenberen.oa.workspace.email.view;

import com.fenberen.oa.base.mvp.view.IBaseView;

public interface SaveCloudView extends IBaseView {
    void onSave();
}
