/*
 * Backs the audio coin purchase flow by forwarding each map unchanged to one API service call and
 * returning that Observable. Pay info and order checks go to audio-specific endpoints, while
 * packages, wallet and rules use the generic ones. The class keeps no state, so the order between
 * requesting pay info and checking an order is up to the caller.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.contract.AudioBuyCoinContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AudioBuyCoinModel implements AudioBuyCoinContract.Model {

    @Override
    public Observable<HttpResultNew<List<VipPackageBean>>> getPackages(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getPackages(map);
    }

    /**
     * Maps onto the service's getAudioCoinPayInfo, not onto a method of the same name.
     */
    @Override
    public Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getAudioCoinPayInfo(map);
    }

    /**
     * Likewise maps onto checkAudioOrder rather than a method named checkOrder.
     */
    @Override
    public Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().checkAudioOrder(map);
    }

    @Override
    public Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserWallet(map);
    }

    @Override
    public Observable<HttpResultNew<RuleBean>> getRules(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRules(map);
    }

}
