/*
 * Formats a date by a caller's pattern with the Chinese locale, building a new formatter on each
 * call.
 */
package com.fenberen.oa.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getDateByString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
