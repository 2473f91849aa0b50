package com.obdelia.cartoon.utils;

import android.content.Context;

/**
 * Screen measurements.
 */
public class UiUtils {

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
