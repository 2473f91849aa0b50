package com.obdelia.cartoon.view.read;

import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to settle the time tasks, for screens that have no presenter of their own for
 * it (the audio player). The reader does the same through ReadBookPresenter.taskComplete.
 */
public class ReadTaskManagement {
    private static volatile ReadTaskManagement mReadTaskManagement = null;

    public static ReadTaskManagement getInstance() {
        if (mReadTaskManagement == null) {
            synchronized (ReadTaskManagement.class) {
                if (mReadTaskManagement == null) {
                    mReadTaskManagement = new ReadTaskManagement();
                }
            }
        }
        return mReadTaskManagement;
    }

    /**
     * task_id 0 lets the server check every reading/listening-time task, as the reader sends it.
     */
    public void doTask() {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", 0);
        RetrofitUtilsNew.getApiService().doTask(params)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<CompleteTaskBean>() {
                    @Override
                    public void onSuccess(CompleteTaskBean completeTaskBean, String desc, int code) {
                        super.onSuccess(completeTaskBean, desc, code);
                        LogUtil.i("-----时长任务完成-------->" + desc);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        LogUtil.i("-----时长任务未完成-------->" + msg);
                    }
                });
    }
}
