// Stand-in for the NetEase NIM UIKit's StringUtil (the messaging UI kit is not rebuilt): only
// the emptiness check the app calls.
package com.netease.nim.uikit.common.util.string;

public final class StringUtil {

    private StringUtil() {
    }

    /** True for null or "", like TextUtils.isEmpty; whitespace is not empty. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
