/*
 * Loads one page of the audio book list. getAudioBooks sends the page number to AudioBookListModel
 * and hands the resulting AudioBookListBean to the view. Loading is shown from subscription start
 * until completion, and failures are forwarded to onError. Nothing is requested when no view is
 * attached.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioBookListBean;
import com.obdelia.cartoon.contract.AudioBookListContract;
import com.obdelia.cartoon.model.AudioBookListModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AudioBookListPresenter extends BasePresenter<AudioBookListContract.View> implements AudioBookListContract.Presenter {

    private AudioBookListModel model = new AudioBookListModel();

    @Override
    public void getAudioBooks(int page) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // The page value is passed through as given. Paging bounds and which number is the first
        // page are left to the caller and the server.
        map.put("page",page);
        model.getAudioBooks(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioBookListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioBookListBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        // The whole bean goes to the view, so the view decides whether to append
                        // to the list or replace it.
                        mView.onGetAudioBookSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

}
