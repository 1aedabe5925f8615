package com.fenberen.oa.base.utils;

import com.fenberen.oa.BaseApplication;

public class GlobalUtil {
    /**
     * The app's own folder on the device, where it keeps the files it makes.
     */
    public static String getAppFilePath() {
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath();
    }
}
