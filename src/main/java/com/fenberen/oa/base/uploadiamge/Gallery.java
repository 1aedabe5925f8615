package com.fenberen.oa.base.uploadiamge;

/**
 * The image picker's state shared with GalleryList: set when the selection was committed, so the
 * picker shows it afresh.
 */
public class Gallery {
    private static boolean refresh;

    public static void setRefresh(boolean refresh) {
        Gallery.refresh = refresh;
    }

    public static boolean isRefresh() {
        return refresh;
    }
}
