/*
 * Logs info messages under one tag, splitting text longer than 1990 characters into chunks so that
 * no single Log call exceeds that length.
 */
package com.obdelia.cartoon.utils;

import android.util.Log;

/**
 *文件描述：包含超过最大值的文本
 *
 */
public class LogUtil {
    private static final String TAG = "obdelia_log";
    private static final boolean DEBUG =true;

    public static void i(String msg){
        if(DEBUG){
            if (msg.length() > 1990) {
                // For example, 4000 characters log as 1990, then 1990, then 20.
                while (true){
                    if(msg.length() > 1990) {
                        Log.i(TAG, msg.substring(0, 1990));
                        msg = msg.substring(1990);
                    } else {
                        break;
                    }
                }
            }
            Log.i(TAG,msg);
        }
    }
}
