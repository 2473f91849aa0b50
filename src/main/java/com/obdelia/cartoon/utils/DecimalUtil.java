package com.obdelia.cartoon.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding for display.
 */
public class DecimalUtil {

    /**
     * Rounds half up to two decimals, e.g. 3.14159 gives 3.14 and 2.005 gives 2.01.
     */
    public static double getTwoDouble(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
