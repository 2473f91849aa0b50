/*
 * Resolves the app's cache directory and the file path of one cached book chapter, and deletes
 * files or whole directory trees. getBookContentFile and isChapterCached build the same path from
 * a book id, display order and subhead, so a cached chapter can be written and later found.
 */
package com.obdelia.cartoon.view.read;

import android.os.Environment;

import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.constants.Constant;

import java.io.File;

/**
 * <p>描述：文件工具类</p>
 */
public class FileUtils {
    public static final String SUFFIX_WY = ".wy";

    /**
     * Uses the external cache directory while external storage reports MEDIA_MOUNTED, otherwise
     * the internal cache directory.
     */
    public static String getCachePath() {
        if (isSdCardExist()) {
            return TCApplication.context.getExternalCacheDir().getAbsolutePath();
        } else {
            return TCApplication.context.getCacheDir().getAbsolutePath();
        }
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Path is BOOK_CACHE_PATH + id + separator + displayOrder + "-" + subhead + ".wy"; for id 42,
     * order 3 and subhead "abc" it ends in "42/3-abc.wy". No separator is added after
     * BOOK_CACHE_PATH.
     */
    public static File getBookContentFile(long id, int displayOrder, String subhead) {
        return new File(Constant.BOOK_CACHE_PATH
                + id + File.separator + displayOrder + "-" + subhead + SUFFIX_WY);
    }

    /**
     * Builds the same path as getBookContentFile, so the two must be changed together or cached
     * chapters will not be found.
     */
    public static boolean isChapterCached(long bookId, int displayOrder, String subhead) {
        File file = new File(Constant.BOOK_CACHE_PATH
                + bookId + File.separator + displayOrder + "-" + subhead + SUFFIX_WY);
        return file.exists();
    }

    /**
     * Deletes depth-first, removing children before their directory because File.delete does not
     * remove a non-empty directory; synchronized on the class, so only one delete runs at a time.
     */
    public static synchronized void deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File childFile : files) {
                deleteFile(childFile.getPath());
            }
        }
        file.delete();
    }
}
