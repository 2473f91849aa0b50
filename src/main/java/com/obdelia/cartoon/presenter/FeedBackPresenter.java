/*
 * Submits a user's feedback text through FeedBackModel and tells the attached
 * FeedBackContract.View how it went, showing loading on start and hiding it on complete.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.contract.FeedBackContract;
import com.obdelia.cartoon.model.FeedBackModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private FeedBackModel model = new FeedBackModel();

    /**
     * The content goes out as given under the key content; nothing here trims it or rejects an
     * empty or null value.
     */
    @Override
    public void feedBack(String content) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        model.feedBack(map).compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String s, String msg, int code) {
                        super.onSuccess(s, msg, code);
                        // The server's msg is forwarded, while the body s is not used.
                        mView.onFeedBackSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // On failure only the code and message reach the view.
                        mView.onError(code, message);
                    }
                });
    }
}
