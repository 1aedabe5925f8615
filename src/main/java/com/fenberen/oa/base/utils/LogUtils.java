/*
 * Logs error messages under one fixed tag; a null message is logged as the text "null".
 */
package com.fenberen.oa.base.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "OA";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
