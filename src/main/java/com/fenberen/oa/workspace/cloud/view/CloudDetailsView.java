/*
 * MVP view contract with two callbacks, for renaming and deleting a file.
 */
package com.fenberen.oa.workspace.cloud.view;

import com.fenberen.oa.base.mvp.view.IBaseView;

public interface CloudDetailsView extends IBaseView {
    void renameFile();

    void deleteFile();
}
