/*
 * Fetches the audio coin purchase record by forwarding the map unchanged to the API service's
 * getBuyRecord and returning its Observable. It has no state and makes no checks of its own.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioCoinBuyRecordBean;
import com.obdelia.cartoon.contract.AudioCoinBuyRecordContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AudioCoinBuyRecordModel implements AudioCoinBuyRecordContract.Model {
    @Override
    public Observable<HttpResultNew<AudioCoinBuyRecordBean>> getBuyRecord(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBuyRecord(map);
    }
}
