/*
 * Serializable holder of a list of photo items; the list starts empty rather than null and changes
 * only when the setter replaces it.
 */
package com.fenberen.oa.base.wight.album.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of picked photos.
 */
public class PhotoAibum implements Serializable {
    private List<PhotoItem> photoList = new ArrayList<>();

    public List<PhotoItem> getPhotoList() { return photoList; }
    public void setPhotoList(ArrayList<PhotoItem> photoList) { this.photoList = photoList; }
}
