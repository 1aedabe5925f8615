/*
 * Image helpers over Glide and FileDownloader. Each address first passes through fullUrl, which
 * puts a server-relative path onto the OA server's base address and leaves full addresses and
 * local paths as they are. Avatars fall back to the default head picture, and a downloaded image
 * is announced to the media scanner so that the gallery lists it.
 */
package com.fenberen.oa.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenberen.oa.R;
import com.fenberen.oa.base.net.HttpManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class ImageUtil {
    /**
     * isImage matches by substring in this joined text, so any piece of it, such as "jp" or "png",
     * counts as an image extension.
     */
    private static final String IMAGE_EXT = "bmp,gif,jpeg,jpg,png,webp";

    /**
     * Loads an avatar; an empty address shows the default head.
     */
    public static void loadHeadImage(Context context, String url, ImageView view) {
        // A null or empty address shows the default head directly, without starting a Glide
        // request.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.icon_default_head);
            return;
        }
        // The default head serves as both placeholder and error image, so it shows while loading
        // and stays if the load fails.
        Glide.with(context).load(fullUrl(url))
                .apply(new RequestOptions().placeholder(R.mipmap.icon_default_head).error(R.mipmap.icon_default_head))
                .into(view);
    }

    /**
     * There is no fallback picture here, and a null address fails in fullUrl when it calls
     * startsWith.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(fullUrl(url)).into(view);
    }

    public static boolean isImage(String ext) {
        return ext != null && !ext.isEmpty() && IMAGE_EXT.contains(ext.toLowerCase());
    }

    /**
     * Downloads an image to targetPath and adds it to the system's gallery.
     */
    public static void downloadImage2Sys(final Context context, String url, final String targetPath) {
        // The broadcast goes out only from completed, so a failed download sends nothing to the
        // media scanner.
        FileDownloader.getImpl().create(fullUrl(url)).setPath(targetPath).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetPath))));
            }
        }).start();
    }

    /**
     * A server path becomes an address on the OA server; a full address or a local path stays.
     */
    private static String fullUrl(String url) {
        // For example, "upload/a.png" becomes the base address followed by "upload/a.png", while
        // "/sdcard/a.png" and an address starting with http are returned unchanged.
        if (url.startsWith("http") || url.startsWith("/")) {
            return url;
        }
        return HttpManager.getBaseUrl() + url;
    }
}
