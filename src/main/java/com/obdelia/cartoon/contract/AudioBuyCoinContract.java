/*
 * Splits audio coin recharge into model, view and presenter. The presenter takes plain arguments,
 * and the model takes parameter maps and returns Observables of HttpResultNew. The view gets one
 * success callback per request, plus a single onError shared by all of them. Recharge packages
 * reuse VipPackageBean, and orders are checked by an order number passed as a String.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for recharging audio coins: packages, creating and checking an order, the wallet and
 * the rule text.
 */
public interface AudioBuyCoinContract {

    interface Model {
        /**
         * Recharge packages are priced by VipPackageBean's amount field, not by its VIP price
         * field.
         */
        Observable<HttpResultNew<List<VipPackageBean>>> getPackages(Map<String, Object> map);

        Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> map);

        Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> map);

        Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> map);

        Observable<HttpResultNew<RuleBean>> getRules(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetPackagesSuccess(List<VipPackageBean> packages);

        /**
         * payType is handed back as it was asked for: 1 WeChat, 2 Alipay.
         */
        void onPayInfoSuccess(PayBean payBean, int payType);

        void onCheckOrderSuccess(PayStatusBean payStatusBean);

        void onGetUserWalletSuccess(UserWalletBean userWalletBean);

        void onGetRuleBeanSuccess(RuleBean ruleBean);

        /**
         * Shared by all five requests, so the call alone does not tell the view which request
         * failed, unlike the Type in AudioChapterContract.
         */
        void onError(int code, String msg);
    }

    interface Presenter {
        void getPackages();

        /**
         * The id has the same long type as VipPackageBean.getId. The payType uses the same 1/2
         * coding that onPayInfoSuccess hands back.
         */
        void getPayInfo(long id, int payType);

        void checkOrder(String orderSn);

        void getUserWallet();

        void getRules();
    }
}
