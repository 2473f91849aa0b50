/*
 * Stand-in for the JPush common service: a plain Service the manifest can declare. No push
 * connection is kept, so nothing binds to it.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
