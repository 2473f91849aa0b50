/*
 * Fetches the audio book list by handing the params map unchanged to the API service's
 * getAudioBooks and returning its Observable. The class adds no parameters, checks nothing and
 * keeps no state.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioBookListBean;
import com.obdelia.cartoon.contract.AudioBookListContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AudioBookListModel implements AudioBookListContract.Model {

    @Override
    public Observable<HttpResultNew<AudioBookListBean>> getAudioBooks(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getAudioBooks(params);
    }
}
