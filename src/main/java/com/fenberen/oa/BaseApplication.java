package com.fenberen.oa;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: keeps its instance and sets up the SDKs that must be ready before a screen
 * uses them.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileDownloader.setup(this);
    }
}
