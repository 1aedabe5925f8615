package com.fenberen.oa.base.wight.album.view;

import android.net.Uri;

/**
 * The album's picking state: where the last camera photo was written.
 */
public class ImageCheckedUtils {
    public static Uri imageUriFromCamera;
}
