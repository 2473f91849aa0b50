/*
 * Provides search word suggestions as a list of strings and book search results. Each one forwards
 * the caller's parameter map unchanged to the API service and returns its Observable for the
 * caller to subscribe to.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.SearchBookBean;
import com.obdelia.cartoon.contract.SearchContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchModel implements SearchContract.Model {
    @Override
    public Observable<HttpResultNew<List<String>>> getSearchWords(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getSearchWords(map);
    }

    @Override
    public Observable<HttpResultNew<SearchBookBean>> searchBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().searchBook(map);
    }
}
