/*
 * Serializable value for one photo or file in the album and pager: an id, a path or address, a
 * title and the picked flag. Being Serializable lets it travel in bundles, as AipDetailFragment
 * does through its arguments.
 */
package com.fenberen.oa.base.wight.album.bean;

import java.io.Serializable;

/**
 * A photo or a file in the album and the image pager.
 */
public class PhotoItem implements Serializable {
    /**
     * Filled from the media store's _ID for device photos; AipDetailFragment uses it as the
     * download folder name.
     */
    private int id;
    /**
     * AipDetailFragment treats a value starting with http as remote and anything else as a local
     * file path.
     */
    private String photoPath;
    private String photoTitle;
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPhotoPath() { return photoPath; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
    public String getPhotoTitle() { return photoTitle; }
    public void setPhotoTitle(String photoTitle) { this.photoTitle = photoTitle; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    @Override
    public String toString() {
        return "PhotoItem{id=" + id + ", photoPath='" + photoPath + "', photoTitle='" + photoTitle + "', select=" + select + "}";
    }
}
