/*
 * Groups the membership screen's calls: package list, user info, sign-in coupon, payment info,
 * order check, codeVip and recommended audio. Each one forwards the caller's parameter map as is
 * to the API service and returns the Observable unsubscribed. Nothing here ties getPayInfo and
 * checkOrder together, so any order between them is kept by the caller.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioBookRecommendBean;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.SignCouponBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.contract.VipContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VipModel implements VipContract.Model {
    @Override
    public Observable<HttpResultNew<List<VipPackageBean>>> getVipPackages(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getVipPackages(map);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }

    @Override
    public Observable<HttpResultNew<SignCouponBean>> getSignCoupon(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getSignCoupon(map);
    }

    @Override
    public Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getPayInfo(map);
    }

    /**
     * Each subscription makes one request. This model does no repeated checking of an order.
     */
    @Override
    public Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().checkOrder(map);
    }

    @Override
    public Observable<HttpResultNew<String>> codeVip(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().codeVip(map);
    }

    @Override
    public Observable<HttpResultNew<AudioBookRecommendBean>> getRecommendAudio(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRecommendAudio(map);
    }
}
