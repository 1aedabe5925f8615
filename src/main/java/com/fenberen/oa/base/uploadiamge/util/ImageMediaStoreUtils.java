/*
 * Reads image paths from the device media store: getPhotos lists all external images newest first,
 * and getPhotoCamera resolves the single image behind a content Uri, falling back to the last
 * camera capture Uri. Both read the DATA column, the third entry of STORE_IMAGES, by index 2, so
 * that array's order must be kept.
 */
package com.fenberen.oa.base.uploadiamge.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fenberen.oa.base.uploadiamge.bean.ImageBean;
import com.fenberen.oa.base.utils.CToast;
import com.fenberen.oa.base.wight.album.view.ImageCheckedUtils;

import java.util.ArrayList;

public class ImageMediaStoreUtils {

    /**
     * 媒体库查询字段
     */
    private final static String[] STORE_IMAGES = {
            MediaStore.Images.Media.LONGITUDE, // 经度
            MediaStore.Images.Media.DISPLAY_NAME, // 图片名称
            MediaStore.Images.Media.DATA, // 图片绝对路径
            MediaStore.Images.Media._ID, //图片ID
            MediaStore.Images.Media.BUCKET_ID, //图片目录ID
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, //目录名称
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.TITLE, //文件标题
            MediaStore.Images.Media.MIME_TYPE //图片类型
    };

    /**
     * 获取本地所有图片集合
     *
     * @param context
     * @return
     */
    public static ArrayList<ImageBean> getPhotos(Context context) {
        ArrayList<ImageBean> photosList = new ArrayList<>();
        try {
            // Rows come sorted by DATE_MODIFIED ascending; walking from the last row backwards
            // puts the most recently modified image first.
            Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, MediaStore.Images.Media.DATE_MODIFIED);
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    int i = 0;
                    do {
                        String path = cursor.getString(2);
                        i++;
                        ImageBean pi = new ImageBean(path);
                        pi.setPath(path);
                        photosList.add(pi);
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, such as missing storage permission, shows a toast and returns the beans
            // gathered so far, possibly none.
            Toast.makeText(context, "请设置读取存储卡权限", Toast.LENGTH_SHORT).show();
        }
        return photosList;
    }

    /**
     * 获取刚刚拍的照片
     * @param context
     * @param uri
     * @return
     */
    public static ImageBean getPhotoCamera(Context context, Uri uri) {
        // A null Uri is replaced by the Uri recorded for the camera capture, when one is set.
        if (uri==null&&ImageCheckedUtils.imageUriFromCamera!=null){
            uri = ImageCheckedUtils.imageUriFromCamera;
        }
        try {
            Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, STORE_IMAGES, null, MediaStore.Images.Media.DATE_MODIFIED);
            if (cursor != null) {
                // Only the first row is used; no row, a null cursor or an exception all give null.
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(2);
                    cursor.close();

                    return new ImageBean(path);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CToast.showShort(context, "请设置读取存储卡权限");
        }
        return null;
    }
}
