package com.obdelia.cartoon.retrofit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     */
    public static <T> ObservableTransformer<HttpResultNew<T>, HttpResultNew<T>> Obs_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
