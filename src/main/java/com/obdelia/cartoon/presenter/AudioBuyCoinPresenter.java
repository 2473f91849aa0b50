/*
 * Backs the coin purchase screen. It fetches purchasable packages, the wallet and the rule text,
 * creates a payment order for a chosen package and checks an order's status. Each call has the
 * same shape: return early if no view is attached, build a parameter map, and run the model's
 * observable through the RxScheduler transformer and the view's auto-dispose converter. It then
 * shows loading on start, hides it on completion, and routes success data or the failure code and
 * message to the view. A typical flow is getPackages, then getPayInfo for a chosen package id,
 * then checkOrder with an order number the caller holds, since no order state is kept here.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.contract.AudioBuyCoinContract;
import com.obdelia.cartoon.model.AudioBuyCoinModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioBuyCoinPresenter extends BasePresenter<AudioBuyCoinContract.View> implements AudioBuyCoinContract.Presenter {

    /**
     * One model instance serves all five requests of this presenter.
     */
    private AudioBuyCoinModel model = new AudioBuyCoinModel();

    @Override
    public void getPackages() {
        if(!isViewAttached())return;
        // Packages need no parameters, so the map is sent empty.
        HashMap<String, Object> map = new HashMap<>();
        model.getPackages(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<VipPackageBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<VipPackageBean> vipPackageBeans, String msg, int code) {
                        super.onSuccess(vipPackageBeans, msg, code);
                        // The list is handed over as received; an empty list is not filtered here.
                        mView.onGetPackagesSuccess(vipPackageBeans);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void getPayInfo(long id, int payPayType) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // package_id carries the id argument unchanged.
        map.put("package_id",id);
        // channel is always sent as 1, regardless of the arguments; pay_type carries payPayType.
        map.put("channel",1);
        map.put("pay_type",payPayType);
        model.getPayInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<PayBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(PayBean payBean, String msg, int code) {
                        super.onSuccess(payBean, msg, code);
                        // payPayType is captured from the call and returned with the PayBean. The
                        // view can then tell which payment type the order belongs to, even when
                        // several getPayInfo calls overlap.
                        mView.onPayInfoSuccess(payBean,payPayType);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void checkOrder(String orderSn) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // The order number is sent under order_sn without a null or empty check.
        map.put("order_sn",orderSn);
        model.checkOrder(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<PayStatusBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(PayStatusBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        // The status bean is forwarded as is; the view decides what each status
                        // means.
                        mView.onCheckOrderSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void getUserWallet() {
        if(!isViewAttached())return;
        // Wallet and rules both take no parameters, so their maps stay empty.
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
                    public void onSuccess(UserWalletBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        mView.onGetUserWalletSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void getRules() {
        if(!isViewAttached())return;
        HashMap<String, Object> map = new HashMap<>();
        model.getRules(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<RuleBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(RuleBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        // Rule text arrives as a RuleBean and is passed through unchanged.
                        mView.onGetRuleBeanSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }
}
