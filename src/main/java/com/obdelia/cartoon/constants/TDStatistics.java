package com.obdelia.cartoon.constants;

import com.obdelia.cartoon.utils.LogUtil;

/**
 * Usage statistics. The analytics service is an outside service and is not part of this build, so
 * events and page views are only written to the log.
 */
public class TDStatistics {

    public static void onEvent(String eventId) {
        LogUtil.i("TD event: " + eventId);
    }

    public static void onPageStart(String pageName) {
        LogUtil.i("TD page start: " + pageName);
    }

    public static void onPageEnd(String pageName) {
        LogUtil.i("TD page end: " + pageName);
    }
}
