/*
 * Small working replacement of notchlib's ScreenUtil: the status bar height in px, from the
 * system's "status_bar_height" dimen (0 when the system has none).
 */
package com.smarx.notchlib.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
