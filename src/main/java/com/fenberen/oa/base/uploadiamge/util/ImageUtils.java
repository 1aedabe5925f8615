/*
 * Loads images into views with Glide and keeps two shared RequestOptions presets, created on first
 * use. The View passed in must be an ImageView, since it is cast before loading.
 */
package com.fenberen.oa.base.uploadiamge.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    public static RequestOptions centerCropOptions;
    public static RequestOptions centerInsideOptions;//适应ImageView的大小

    public static void loadImage(Context context, String url, View imageView){
        Glide.with(context).load(url)
                .apply(new RequestOptions()).into((ImageView) imageView);
    }
    /**
     * The given options decide scaling, timeout and caching; the overload above uses default
     * options.
     */
    public static void loadImage(Context context, String url, View imageView, RequestOptions requestOptions){
        Glide.with(context).load(url)
                .apply(requestOptions).into((ImageView) imageView);
    }


    /**
     * Built once and reused: centre-crop scaling, a 20 000 ms timeout, memory cache left on and
     * the ALL disk cache strategy.
     */
    public static RequestOptions centerCropOptions(){
        if (centerCropOptions == null) {
            centerCropOptions = new RequestOptions()
                    .centerCrop()
                    .timeout(20 * 1000)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        return centerCropOptions;
    }

    /**
     * Same settings as the crop preset but centre-inside, so the whole image fits inside the view.
     */
    public static RequestOptions centerInsideOptions(){
        if (centerInsideOptions == null) {
            centerInsideOptions = new RequestOptions()
                    .centerInside()
                    .timeout(20 * 1000)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        return centerInsideOptions;
    }
}
