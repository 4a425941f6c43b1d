/*
 * Formats a Date as a zero-padded year-month-day string. A new SimpleDateFormat is made per call,
 * so no formatter instance is shared between threads.
 */
package com.zenrofen.engineershome.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */

public class TimeUtils {

    /**
     * @return yyyy-MM-dd
     */
    public static String CoverToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
