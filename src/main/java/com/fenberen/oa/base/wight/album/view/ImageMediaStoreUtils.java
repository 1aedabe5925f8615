/*
 * Reads the images from external media into PhotoItems, newest modification first. The
 * projection's order fixes the cursor indexes: 0 for the id, 1 for the file path and 2 for the
 * display name.
 */
package com.fenberen.oa.base.wight.album.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenberen.oa.base.utils.CToast;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;

import java.util.ArrayList;

/**
 * The device's photos for the album's select mode, newest first.
 */
public class ImageMediaStoreUtils {

    public static ArrayList<PhotoItem> getPhotos(Context context) {
        ArrayList<PhotoItem> photos = new ArrayList<>();
        // try-with-resources closes the cursor after reading and skips the close when the query
        // returned null.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor leaves the loop at once, so the result is an empty list.
            while (cursor != null && cursor.moveToNext()) {
                PhotoItem item = new PhotoItem();
                item.setId(cursor.getInt(0));
                item.setPhotoPath(cursor.getString(1));
                item.setPhotoTitle(cursor.getString(2));
                photos.add(item);
            }
        } catch (RuntimeException e) {
            // A runtime failure during the query, such as a SecurityException when storage
            // permission is missing, shows a toast asking for that permission and returns the
            // photos read so far, possibly none.
            CToast.showShort(context, "请设置读取存储卡权限");
        }
        return photos;
    }
}
