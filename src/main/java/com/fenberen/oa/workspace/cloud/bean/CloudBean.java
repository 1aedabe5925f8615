package com.fenberen.oa.workspace.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One folder's listing and the user's rights on the cloud disk.
 */
public class CloudBean implements Serializable {
    private List<FileBean> data;
    private CloudIconBean icon;

    public List<FileBean> getData() { return data; }
    public void setData(List<FileBean> data) { this.data = data; }
    public CloudIconBean getIcon() { return icon; }
    public void setIcon(CloudIconBean icon) { this.icon = icon; }
}
