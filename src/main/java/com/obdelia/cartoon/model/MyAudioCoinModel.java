/*
 * Serves the audio-coin screen with three server calls: wallet balance, the chapter purchase log
 * and coins spent. Each method hands the caller's parameter map unchanged to the API service and
 * returns that Observable without subscribing, so the caller decides when each request runs and on
 * which threads.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioChapterBuyLogBean;
import com.obdelia.cartoon.bean.UsedCoinBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.contract.MyAudioCoinContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class MyAudioCoinModel implements MyAudioCoinContract.Model{
    @Override
    public Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserWallet(map);
    }

    @Override
    public Observable<HttpResultNew<AudioChapterBuyLogBean>> getBuyChapterLog(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBuyChapterLog(map);
    }

    @Override
    public Observable<HttpResultNew<UsedCoinBean>> getUsedCoin(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUsedCoin(map);
    }
}
