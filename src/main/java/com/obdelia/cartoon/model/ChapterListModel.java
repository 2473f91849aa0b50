/*
 * Fetches chapter lists for books and for cartoons through two separate API service calls, each
 * given the map unchanged. Both yield a list of ChaptersBean, so one piece of caller code can
 * handle either result.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.contract.ChapterListContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChapterListModel implements ChapterListContract.Model {
    @Override
    public Observable<HttpResultNew<List<ChaptersBean>>> getBookChapterList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookChapterList(map);
    }

    @Override
    public Observable<HttpResultNew<List<ChaptersBean>>> getCartoonChapterList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getCartoonChapterList(map);
    }
}
