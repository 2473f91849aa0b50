package com.obdelia.cartoon.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidateUtil {
    /**
     * Mainland China mobile number: 11 digits, "1" then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return MOBILE.matcher(phone).matches();
    }
}
