/*
 * Backs a VIP screen with seven requests sent through VipModel. Each is skipped when no view is
 * attached and shares one callback pattern: show loading on start, hide it on completion, run the
 * superclass onSuccess before handing the result to a matching view method, and send failures to
 * onError. getVipPackages lists packages, and getUserInfo, getSignCoupon and getRecommendAudio
 * load data with empty maps. getPayInfo requests payment data for a package and pay method,
 * checkOrder queries an order by its number, and vipCode redeems an exchange code. The presenter
 * holds no state between calls besides the model, so linking a payment to a later order check is
 * left to the caller.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioBookRecommendBean;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.SignCouponBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.contract.VipContract;
import com.obdelia.cartoon.model.VipModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPresenter extends BasePresenter<VipContract.View>
        implements VipContract.Presenter{
    /**
     * Created with the presenter and shared by all seven requests.
     */
    private VipModel model = new VipModel();
    @Override
    public void getVipPackages() {
        // Returns before building a request when no view is attached, because the callbacks all
        // use mView.
        if (!isViewAttached()){
            return;
        }
        // An empty map, so the package list request carries no parameters.
        HashMap<String,Object> map = new HashMap<>();
        model.getVipPackages(map)
                .compose(RxScheduler.<List<VipPackageBean>>Obs_io_main())
                .as(mView.<List<VipPackageBean>>bindAutoDispose())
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
                    public void onSuccess(List<VipPackageBean> list, String msg, int code) {
                        super.onSuccess(list, msg, code);
                        // The package list is handed over unchanged, including when it is empty.
                        mView.onGetVipPackagesSuccess(list);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        if (!isViewAttached()){
            return;
        }
        // An empty map, as with the package request, so only the endpoint decides what user data
        // comes back.
        HashMap<String, Object> map = new HashMap<>();
        model.getUserInfo(map)
                .compose(RxScheduler.<UserBean>Obs_io_main())
                .as(mView.<UserBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // This view's callback is onGetUserInfoSuccess, and the bean is passed
                        // through unchanged.
                        mView.onGetUserInfoSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }



    @Override
    public void getSignCoupon() {
        if (!isViewAttached()){
            return;
        }
        // No parameters are added for the coupon request.
        HashMap<String, Object> map = new HashMap<>();
                model.getSignCoupon(map)
                        .compose(RxScheduler.<SignCouponBean>Obs_io_main())
                        .as(mView.<SignCouponBean>bindAutoDispose())
                        .subscribe(new HttpObserverNew<SignCouponBean>() {
                            @Override
                            protected void onStart() {
                                mView.showLoading();
                            }

                            @Override
                            public void onComplete() {
                                mView.hideLoading();
                            }

                            @Override
                            public void onSuccess(SignCouponBean bean, String msg, int code) {
                                super.onSuccess(bean, msg, code);
                                mView.onGetSignCouponSuccess(bean);
                            }

                            @Override
                            public void onFailMessage(int errCode, String errMsg) {
                                mView.onError(errCode,errMsg);
                            }
                        });

    }

    @Override
    public void getPayInfo(long packageId, int payMethod) {
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The map holds three entries: the package id under select_package, channel fixed at 1 on
        // every call, and payMethod under pay_type. For example, packageId 12 and payMethod 2 give
        // {select_package=12, channel=1, pay_type=2}.
        map.put("select_package",packageId);
        // This value does not depend on any argument, so every pay request sends the same channel.
        map.put("channel", 1);
        map.put("pay_type",payMethod);
        model.getPayInfo(map)
                .compose(RxScheduler.<PayBean>Obs_io_main())
                .as(mView.<PayBean>bindAutoDispose())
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
                    public void onSuccess(PayBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // payMethod is captured from the enclosing call and returned with the
                        // bean, so the view learns which method the payment data was requested for
                        // without having stored it itself.
                        mView.onPayInfoSuccess(bean,payMethod);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    @Override
    public void checkOrder(String code) {
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The String argument goes to the server under order_sn.
        map.put("order_sn",code);
        model.checkOrder(map)
                .compose(RxScheduler.<PayStatusBean>Obs_io_main())
                .as(mView.<PayStatusBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<PayStatusBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    // Inside this callback, the int code parameter hides the method's String code
                    // argument, so code here means the response code, not the order number.
                    @Override
                    public void onSuccess(PayStatusBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onCheckOrderSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    @Override
    public void vipCode(String code) {
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The redemption code is sent as given under exchange_code.
        map.put("exchange_code",code);
        model.codeVip(map)
                .compose(RxScheduler.<String>Obs_io_main())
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

                    // The first parameter, named msg here, is the String payload, and the second,
                    // s, is the message. The view receives s, the message text, not the payload.
                    @Override
                    public void onSuccess(String msg, String s, int code) {
                        super.onSuccess(msg, s, code);
                        mView.onCodeVipSuccess(s);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    @Override
    public void getRecommendAudio() {
        if (!isViewAttached()){
            return;
        }
        // An empty map, so the recommendation request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        model.getRecommendAudio(map)
                .compose(RxScheduler.<AudioBookRecommendBean>Obs_io_main())
                .as(mView.<AudioBookRecommendBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioBookRecommendBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioBookRecommendBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // The recommendation bean goes to the view unchanged after the superclass
                        // handler runs.
                        mView.onGetRecommendAudio(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }
}
