/*
 * Holds one server-side file's identifiers and locations as a plain Serializable bean, so it can
 * travel between screens in extras; values are stored and read back unchanged.
 */
package com.fenberen.oa.base.bean;

import java.io.Serializable;

/**
 * A file kept on the server (an attachment or an upload).
 */
public class CommonIconBean implements Serializable {
    private String id;
    private String name;
    private String ext;
    private String savename;
    private String path;
    private String diskPath;
    /**
     * Starts true, so a bean counts as a server file until setNet(false) marks it otherwise.
     */
    private boolean net = true;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public String getSavename() { return savename; }
    public void setSavename(String savename) { this.savename = savename; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getDiskPath() { return diskPath; }
    public void setDiskPath(String diskPath) { this.diskPath = diskPath; }
    public boolean isNet() { return net; }
    public void setNet(boolean net) { this.net = net; }
}
