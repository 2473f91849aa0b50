package com.obdelia.cartoon.utils;

import java.io.File;
import java.util.Locale;

/**
 * String and file helpers.
 */
public class StringUtil {

    /**
     * text, or "" when it is null.
     */
    public static String isStringEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Deletes everything under path. With deleteThisPath the folder itself (or the file, if path
     * is one) goes too.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * A count of seconds as "mm:ss", e.g. 600 gives "10:00" and 5400 gives "90:00".
     */
    public static String formatMinuteToTimeStr(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A play time in milliseconds as "mm:ss", or as "h:mm:ss" from an hour on, e.g. 3725000 gives
     * "1:02:05".
     */
    public static String formatPlayTime(long millis) {
        long seconds = millis / 1000;
        return seconds >= 3600
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                : formatMinuteToTimeStr((int) seconds);
    }
}
