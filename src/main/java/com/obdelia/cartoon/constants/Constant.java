package com.obdelia.cartoon.constants;

import android.app.Activity;

import java.io.File;

/**
 * App-wide settings and login state.
 */
public class Constant {

    /**
     * Base URL of the backend. A setting: the system property "cartoon.base_url", by default the
     * backend on this machine.
     */
    public static String BASE_URL = System.getProperty("cartoon.base_url", "http://127.0.0.1:8090/");

    /**
     * The user token. Empty means a guest. Loaded from SP "token" in the launcher and set by
     * TCApplication.loginSuccess / exitLogin.
     */
    public static String TOKEN = "";

    /**
     * Reader theme: 0 day, 1 night (kept in SP "themetype").
     */
    public static int THEMETYPE = 0;

    /**
     * Share page of an audiobook; the listen id is appended.
     */
    public static String SHARELINK = BASE_URL + "share/audio?listen_id=";

    /**
     * Appended to the request signature by UserAgentInterceptor; the backend uses the same value.
     */
    public static String SECRET = "obdelia_cartoon_secret";

    /**
     * WeChat is an outside service: no app id is configured here.
     */
    public static final String WX_APP_ID = "";

    /**
     * Folder of the cached chapter texts, ending with a separator. Set in TCApplication.onCreate,
     * under the app's cache directory (see getPathData).
     */
    public static String BOOK_CACHE_PATH;

    /**
     * The app's cache directory, which Settings measures and clears: the external cache when there
     * is one, otherwise the internal cache.
     */
    public static String getPathData(Activity activity) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
