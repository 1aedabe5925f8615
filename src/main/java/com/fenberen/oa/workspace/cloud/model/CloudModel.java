/*
 * Declares the cloud disk calls the presenters use. Each answers through a CloudListener instead
 * of a return value. isShare picks the area and pid the parent folder: pid is an int when listing
 * or adding but a String when moving. cancelRequest comes from IBaseBiz.
 */
package com.fenberen.oa.workspace.cloud.model;

import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.mvp.biz.IBaseBiz;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;
import com.fenberen.oa.workspace.cloud.model.impl.CloudModelImpl;

import java.io.File;
import java.util.List;

public interface CloudModel extends IBaseBiz {
    void getList(int isShare, int pid, CloudModelImpl.CloudListener<CloudBean> listener);

    /**
     * A null fileId adds a folder named title; CloudPresenterImpl adds an uploaded file by passing
     * a null title and the file's id.
     */
    void add(int isShare, int pid, String title, String fileId, CloudModelImpl.CloudListener<String> listener);

    void rename(String id, String title, CloudModelImpl.CloudListener<String> listener);

    void move(String id, String pid, int isShare, CloudModelImpl.CloudListener<String> listener);

    void delete(String id, CloudModelImpl.CloudListener<String> listener);

    void upload(File file, CloudModelImpl.CloudListener<List<CommonIconBean>> listener);
}
