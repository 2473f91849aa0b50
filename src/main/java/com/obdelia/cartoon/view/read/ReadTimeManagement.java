package com.obdelia.cartoon.view.read;

import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports reading and listening to the server. The reader and the audio player count the time
 * themselves (a one-second tick) and call setReadTime once per full minute; setChapterData is
 * called when a chapter is entered. type is 1 for a novel and 2 for an audiobook.
 */
public class ReadTimeManagement {
    private static volatile ReadTimeManagement mReadTimeManagement = null;

    public static ReadTimeManagement getInstance() {
        if (mReadTimeManagement == null) {
            synchronized (ReadTimeManagement.class) {
                if (mReadTimeManagement == null) {
                    mReadTimeManagement = new ReadTimeManagement();
                }
            }
        }
        return mReadTimeManagement;
    }

    /**
     * One more minute read (type 1) or listened (type 2) in the chapter with this display order.
     * Sent and forgotten: a failure is only logged.
     */
    public void setReadTime(int type, long bookId, int chapterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        RetrofitUtilsNew.getApiService().setReadTime(params)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<Object>() {
                    @Override
                    public void onSuccess(Object o, String desc, int code) {
                        super.onSuccess(o, desc, code);
                        LogUtil.i("-----同步阅读时长成功-------->" + type);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        LogUtil.i("-----同步阅读时长失败-------->" + msg);
                    }
                });
    }

    /**
     * The chapter with this display order was opened (read or played), as statistics/user/read
     * records it.
     */
    public void setChapterData(int type, long bookId, int chapterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        params.put("type", type);
        RetrofitUtilsNew.getApiService().readChapter(params)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    public void onSuccess(String s, String desc, int code) {
                        super.onSuccess(s, desc, code);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        LogUtil.i("-----章节阅读打点失败-------->" + msg);
                    }
                });
    }
}
