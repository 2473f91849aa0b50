/*
 * Fetches an audio book's detail and adds a book to the shelf, forwarding each map unchanged to
 * the API service and returning its Observable.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.contract.AudioDetailContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AudioDetailModel implements AudioDetailContract.Model {
    @Override
    public Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getAudioBookDetail(map);
    }

    /**
     * Uses the same bookshelfAdd endpoint as DetailsModel's addBookShelf.
     */
    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(map);
    }
}
