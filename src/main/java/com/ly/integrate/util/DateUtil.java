/*
 * Formats a date with a given pattern, using Chinese locale symbols and a new formatter on each
 * call.
 */
package com.ly.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getTimeStringFormat(Date date, String pattern) {
        // An invalid pattern throws IllegalArgumentException from SimpleDateFormat.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
