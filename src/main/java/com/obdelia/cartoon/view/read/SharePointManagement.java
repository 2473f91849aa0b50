/*
 * Posts the share type and book id through the API service's sharePoint call on the io-to-main
 * scheduler and returns at once with no result to the caller. Success is left to the base observer
 * and a failure is only logged, so a lost record is not retried.
 */
package com.obdelia.cartoon.view.read;

import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a share with the server (statistics/user/share). The share itself goes to WeChat through
 * WXUtils in the calling screen, which calls setReadTime right after it. type 2 is an audiobook.
 */
public class SharePointManagement {
    /**
     * Volatile, so a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile SharePointManagement mSharePointManagement = null;

    public static SharePointManagement getInstance() {
        // The outer check skips the lock once the instance is set; the inner one keeps two threads
        // that both saw null from building two.
        if (mSharePointManagement == null) {
            synchronized (SharePointManagement.class) {
                if (mSharePointManagement == null) {
                    mSharePointManagement = new SharePointManagement();
                }
            }
        }
        return mSharePointManagement;
    }

    public void setReadTime(int type, long bookId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("book_id", bookId);
        RetrofitUtilsNew.getApiService().sharePoint(params)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<Object>() {
                    @Override
                    public void onSuccess(Object o, String desc, int code) {
                        super.onSuccess(o, desc, code);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        LogUtil.i("-----分享打点失败-------->" + msg);
                    }
                });
    }
}
