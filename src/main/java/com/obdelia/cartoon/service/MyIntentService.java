/*
 * startUpdateService puts the download URL in an Intent extra and starts the service.
 * onHandleIntent then runs on the service's worker thread and fetches the file through
 * ApiService.down without switching schedulers. save streams the file to a fixed name, and install
 * hands it on. A failed request or a failed save reaches the error handler, which logs it and
 * resets the update flag instead of installing.
 */
package com.obdelia.cartoon.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads the new version's APK (ApiService.down) into the app's cache directory, then hands it
 * to the system installer.
 */
public class MyIntentService extends IntentService {

    private static final String EXTRA_URL = "url";
    private static final String APK_NAME = "update.apk";

    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startUpdateService(Activity activity, String url) {
        Intent intent = new Intent(activity, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        // The external cache dir can be null, for example when shared storage is unavailable, so
        // the internal cache is the fallback.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        // Each update reuses the same file name, so FileOutputStream overwrites the previous APK
        // rather than keeping old copies.
        File apk = new File(dir, APK_NAME);
        // The call runs on this worker thread, and the body is read inside onNext while the
        // streaming response is still open.
        RetrofitUtilsNew.getApiService().down(url).subscribe(body -> {
            save(body, apk);
            LogUtil.i("update downloaded: " + apk.getAbsolutePath() + " (" + apk.length() + " bytes)");
            install(apk);
        }, e -> {
            LogUtil.i("update download failed: " + e);
            // lets the user start the update again
            StaticUtil.setUpdate(false);
        });
    }

    private static void save(ResponseBody body, File apk) throws IOException {
        // try-with-resources closes both streams even when a read or write throws; the IOException
        // then goes to the subscriber's error handler.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private void install(File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a Service has no activity task to launch into, and the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
