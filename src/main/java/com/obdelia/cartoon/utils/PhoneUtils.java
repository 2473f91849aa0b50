package com.obdelia.cartoon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * Device identity sent with every request as device_id.
 */
public class PhoneUtils {
    private static final String KEY_UNIQUE_ID = "device_unique_id";
    /**
     * The ANDROID_ID that many old devices share, so it identifies nothing.
     */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    /**
     * A stable id for this install: the ANDROID_ID, or a random UUID where there is none. It is
     * kept in SPUtils, so it stays the same from the first call on.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        String id = SPUtils.getInstance().getString(KEY_UNIQUE_ID, "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || SHARED_ANDROID_ID.equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        SPUtils.getInstance().put(KEY_UNIQUE_ID, id);
        return id;
    }
}
