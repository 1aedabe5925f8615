package com.fenberen.oa.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenberen.oa.R;
import com.fenberen.oa.base.net.HttpManager;

public class ImageUtil {
    private static final String IMAGE_EXT = "bmp,gif,jpeg,jpg,png,webp";

    /**
     * Loads an avatar; an empty address shows the default head.
     */
    public static void loadHeadImage(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.icon_default_head);
            return;
        }
        Glide.with(context).load(fullUrl(url))
                .apply(new RequestOptions().placeholder(R.mipmap.icon_default_head).error(R.mipmap.icon_default_head))
                .into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(fullUrl(url)).into(view);
    }

    public static boolean isImage(String ext) {
        return ext != null && !ext.isEmpty() && IMAGE_EXT.contains(ext.toLowerCase());
    }

    /**
     * A server path becomes an address on the OA server; a full address or a local path stays.
     */
    private static String fullUrl(String url) {
        if (url.startsWith("http") || url.startsWith("/")) {
            return url;
        }
        return HttpManager.getBaseUrl() + url;
    }
}
