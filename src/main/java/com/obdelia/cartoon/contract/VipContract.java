/*
 * Contract for the VIP purchase screen. A Model returns Observables of HttpResultNew-wrapped beans
 * for packages, user info, payment, order status, recommended audio, VIP codes and sign coupons. A
 * Presenter takes plain arguments, and a View gets each result or onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioBookRecommendBean;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.SignCouponBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VipContract {

    interface Model {

        Observable<HttpResultNew<List<VipPackageBean>>> getVipPackages(Map<String, Object> params);

        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);
        Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> params);

        Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> params);

        Observable<HttpResultNew<AudioBookRecommendBean>> getRecommendAudio(Map<String, Object> params);

        Observable<HttpResultNew<String>> codeVip(Map<String, Object> params);

        Observable<HttpResultNew<SignCouponBean>> getSignCoupon(Map<String, Object> params);

    }

    interface View extends BaseView{

        void onGetVipPackagesSuccess(List<VipPackageBean> packages);
        void onGetUserInfoSuccess(UserBean userBean);
        /**
         * This callback receives payType alongside the PayBean, so the view can tell which payType
         * the payment info belongs to, matching the payType argument of getPayInfo.
         */
        void onPayInfoSuccess(PayBean payBean, int payType);
        void onCheckOrderSuccess(PayStatusBean payStatusBean);
        void onError(int code, String msg);

        void onGetRecommendAudio(AudioBookRecommendBean beans);
        void onCodeVipSuccess(String vipCode);

        void onGetSignCouponSuccess(SignCouponBean beans);


    }

    interface Presenter {

        void getVipPackages();

        void getUserInfo();

        void getPayInfo(long id, int payType);

        void checkOrder(String orderId);

        void getRecommendAudio();

        /**
         * The Presenter method is named vipCode, while the matching Model call is codeVip and the
         * View callback is onCodeVipSuccess, which receives a String.
         */
        void vipCode(String vipCode);

        void getSignCoupon();

    }

}
