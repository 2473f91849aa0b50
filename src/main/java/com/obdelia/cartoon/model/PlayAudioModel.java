/*
 * Gathers the requests the audio player uses: chapter list, suggested books, book detail, adding
 * to the shelf, recording progress and buying a chapter. Every method is a one-line pass-through
 * of the caller's parameter map to the API service. Nothing is cached or combined here, so the
 * order of calls and when to subscribe are left to the caller.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.AudioYouLikeBean;
import com.obdelia.cartoon.contract.PlayAudioContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PlayAudioModel implements PlayAudioContract.Model {

    @Override
    public Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getAudioBookChapter(map);
    }

    @Override
    public Observable<HttpResultNew<AudioYouLikeBean>> getYouLikeAudioBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getYouLikeAudioBook(map);
    }

    /**
     * The contract name addBookShelf maps to the service's bookshelfAdd, the same call
     * ReadBookModel.addBookShelf makes.
     */
    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(map);
    }

    @Override
    public Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().setBookRecord(map);
    }

    @Override
    public Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getAudioBookDetail(map);
    }

    /**
     * A purchase comes back with only a String payload inside the wrapper.
     */
    @Override
    public Observable<HttpResultNew<String>> buyChapter(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().buyChapter(map);
    }
}
