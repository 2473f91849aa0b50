package com.obdelia.cartoon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date helpers working in milliseconds since the epoch.
 */
public class DateUtil {

    /**
     * Parses date with the given pattern (e.g. "yyyy-MM-dd HH:mm:ss") in the device's time zone;
     * returns 0 when it does not match.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }
}
