/*
 * Fetches a list of audiobooks related to one book and hands it to the attached view. The request
 * goes through AudioRecommendModel, RxScheduler.Obs_io_main() and the view's bindAutoDispose().
 * HttpObserverNew callbacks then turn start, completion, success and failure into calls on the
 * view.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.contract.AudioRecommendContract;
import com.obdelia.cartoon.model.AudioRecommendModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRecommendPresenter extends BasePresenter<AudioRecommendContract.View> implements AudioRecommendContract.Presenter{
    private AudioRecommendModel model = new AudioRecommendModel();
    @Override
    public void getLikeAudioBook(long book_id) {
        // With no view attached the method returns before building params, so no request is made
        // and no callback fires.
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        // The long id is autoboxed to a Long and sent under the key book_id, which is the only
        // parameter.
        params.put("book_id", book_id);
        model.getLikeAudioBook(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<AudioBookDetailBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                    @Override
                    public void onSuccess(List<AudioBookDetailBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetLikeAudioBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
