/*
 * Shows the given text as a toast on the given context, using either the long or the short
 * platform duration.
 */
package com.fenberen.oa.base.utils;

import android.content.Context;
import android.widget.Toast;

public class CToast {
    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
