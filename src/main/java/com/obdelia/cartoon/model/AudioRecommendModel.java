/*
 * Fetches a list of audio books through the API service's getLikeAudioBook, passing the map
 * unchanged and returning the Observable as-is. The class holds no state.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.contract.AudioRecommendContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AudioRecommendModel implements AudioRecommendContract.Model {

    @Override
    public Observable<HttpResultNew<List<AudioBookDetailBean>>> getLikeAudioBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getLikeAudioBook(map);
    }
}
