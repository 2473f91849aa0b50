/*
 * Loads an audio book's chapter list and buys a chapter, each by passing the map unchanged to the
 * matching API service call and returning its Observable. Nothing is cached or stored between
 * calls.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.contract.AudioChapterContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AudioChapterModel implements AudioChapterContract.Model{

    @Override
    public Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getAudioBookChapter(map);
    }

    @Override
    public Observable<HttpResultNew<String>> buyChapter(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().buyChapter(map);
    }
}
