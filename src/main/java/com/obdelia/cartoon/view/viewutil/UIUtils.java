package com.obdelia.cartoon.view.viewutil;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp, as the splash ad slot asks for its express view size.
 */
public class UIUtils {

    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    /**
     * Screen height in dp.
     */
    public static float getHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
