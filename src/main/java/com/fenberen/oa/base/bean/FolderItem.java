/*
 * Pairs a file's display name with its path, both fixed at construction; it is Serializable so it
 * can be passed as an extra.
 */
package com.fenberen.oa.base.bean;

import java.io.Serializable;

/**
 * A file on the device's storage.
 */
public class FolderItem implements Serializable {
    private String name;
    private String path;

    public FolderItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() { return name; }
    public String getPath() { return path; }
}
