/*
 * Fetches one page of the user's coin purchase records. getBuyRecord sends the page number to
 * AudioCoinBuyRecordModel and passes the AudioCoinBuyRecordBean to the view. Loading is shown on
 * start and hidden on completion, and failures are sent to onError. If no view is attached, the
 * request is not made.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioCoinBuyRecordBean;
import com.obdelia.cartoon.contract.AudioCoinBuyRecordContract;
import com.obdelia.cartoon.model.AudioCoinBuyRecordModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AudioCoinBuyRecordPresenter extends BasePresenter<AudioCoinBuyRecordContract.View> implements AudioCoinBuyRecordContract.Presenter {

    private AudioCoinBuyRecordModel model = new AudioCoinBuyRecordModel();

    @Override
    public void getBuyRecord(int page) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // page goes out unchanged, with no bounds check here.
        map.put("page",page);
        model.getBuyRecord(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioCoinBuyRecordBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioCoinBuyRecordBean audioCoinBuyRecordBean, String msg, int code) {
                        super.onSuccess(audioCoinBuyRecordBean, msg, code);
                        // The bean is forwarded whole, so merging pages into the displayed list is
                        // up to the view.
                        mView.onGetBuyRecordSuccess(audioCoinBuyRecordBean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // Only the code and message reach the view; the requested page number is
                        // not passed back.
                        mView.onError(code,msg);
                    }
                });
    }
}
