package com.obdelia.cartoon.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar look of the reader.
 */
public class StatusBarReadUtils {

    /**
     * Dark status bar icons and text, for the reader's light page backgrounds (Android 6.0 and up;
     * older versions keep light icons).
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
