/*
 * Handles the gold screen's requests through MyGoldModel: reading the wallet, paging through a
 * gold record list filtered by currency and income, and triggering an exchange. Each method checks
 * that a view is attached and routes the model's Observable through RxScheduler and the view's
 * auto-dispose binding. It shows loading for the request's duration and forwards results to
 * OnGetUserWallet, OnGetGoldList or onExchangeSuccess. Failures from all three go to the same
 * onError(code, msg).
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.contract.MyGoldContract;
import com.obdelia.cartoon.model.MyGoldModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class MyGoldPresenter extends BasePresenter<MyGoldContract.View> implements MyGoldContract.Presenter {

    /**
     * A final, single model instance serves every request.
     */
    private final MyGoldModel mModle = new MyGoldModel();

    @Override
    public void getUserWallet() {
        if (!isViewAttached()) {
            return;
        }
        // The wallet is requested with an empty map, so no parameters.
        HashMap<String, Object> map = new HashMap<>();
        mModle.getUserWallet(map)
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
                        mView.OnGetUserWallet(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getGoldList(int page, int currency, int income) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // All three values are sent as ints exactly as given. For example, page 2, currency 1 and
        // income 0 produce a map with those three entries; none is left out even when zero.
        map.put("page", page);
        map.put("currency", currency);
        map.put("income", income);
        mModle.getGoldList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<GoldListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(GoldListBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.OnGetGoldList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void exchange() {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // exchange sends an empty map, so the client supplies no amount or target for the
        // exchange.
        mModle.exchange(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<Object>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The Object response is ignored and the view is only told that the
                        // exchange succeeded. To show updated balances it has to call
                        // getUserWallet again, because this presenter passes on no new wallet
                        // data.
                        mView.onExchangeSuccess();
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
