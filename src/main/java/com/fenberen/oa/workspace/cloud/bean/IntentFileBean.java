package com.fenberen.oa.workspace.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud files handed to the write-mail screen as attachments.
 */
public class IntentFileBean implements Serializable {
    private List<FileBean> fileList;

    public List<FileBean> getFileList() { return fileList; }
    public void setFileList(List<FileBean> fileList) { this.fileList = fileList; }
}
