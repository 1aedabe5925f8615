package com.fenberen.oa.base.uploadiamge.bean;

import java.io.File;
import java.io.Serializable;

/**
 * An image or file of the upload selection (GalleryList): a local path, or a server address once
 * uploaded. Two beans are the same image when their paths are equal. index is the 1-based
 * selection order; a cached bean is only picked, not yet committed.
 */
public class ImageBean implements Serializable {
    public int index;
    private String id;
    private String path;
    private String name;
    private boolean cache = true;

    public ImageBean(String path) {
        setPath(path);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPath() { return path; }

    public void setPath(String path) {
        this.path = path;
        name = path == null ? null : new File(path).getName();
    }

    public String getName() { return name; }

    public String getExt() {
        return name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
    }

    public boolean isNet() {
        return path != null && path.startsWith("http");
    }

    public boolean isCache() { return cache; }
    public void setCache(boolean cache) { this.cache = cache; }
    public void setIndex(int index) { this.index = index; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageBean && path != null && path.equals(((ImageBean) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
