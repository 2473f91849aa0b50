/*
 * Loads three views of the user's audio-coin account through MyAudioCoinModel: the wallet, a paged
 * log of purchased audio chapters, and the coins used. Each method returns early without an
 * attached view and subscribes with an HttpObserverNew tied to the view's lifecycle. It shows
 * loading until completion and delivers its bean to a matching success callback. The three calls
 * are independent and may overlap, sharing only the model and the view.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioChapterBuyLogBean;
import com.obdelia.cartoon.bean.UsedCoinBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.contract.MyAudioCoinContract;
import com.obdelia.cartoon.model.MyAudioCoinModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class MyAudioCoinPresenter extends BasePresenter<MyAudioCoinContract.View> implements MyAudioCoinContract.Presenter{

    /**
     * Created with the presenter and used by all three requests.
     */
    private MyAudioCoinModel model = new MyAudioCoinModel();

    @Override
    public void getUserWallet() {
        // With no view there is no request, since the chain below needs mView.
        if (!isViewAttached()) {
            return;
        }
        // The wallet request sends an empty map, so no parameters.
        HashMap<String, Object> map = new HashMap<>();
        model.getUserWallet(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UserWalletBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserWalletBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetUserWalletSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getBuyChapterLog(int page) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // page is forwarded unchanged. The presenter does no bounds checking and keeps no page
        // counter, so the caller chooses which page to request next.
        map.put("page", page);
        model.getBuyChapterLog(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioChapterBuyLogBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioChapterBuyLogBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The whole page bean is passed on; the presenter does not combine it with
                        // pages loaded earlier.
                        mView.onGetBuyChapterLogSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // This uses the same two-argument onError as the other two requests, so a
                        // failure here carries no type marking it apart from a wallet or used-coin
                        // failure.
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getUsedCoin() {
        if (!isViewAttached()) {
            return;
        }
        // Used coins are fetched with an empty map, so no parameters.
        HashMap<String, Object> map = new HashMap<>();
        model.getUsedCoin(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UsedCoinBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UsedCoinBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetUsedCoinSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
