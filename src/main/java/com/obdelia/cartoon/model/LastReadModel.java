/*
 * Fetches a list of books through the API service's getRecommendBooks, passing the map unchanged
 * and returning its Observable. No state is kept.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.contract.LastReadContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LastReadModel implements LastReadContract.Model {
    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getRecommendBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRecommendBooks(map);
    }
}
