/*
 * Fetches a ranking list of book details by passing the caller's map unchanged to the API service
 * and returning its Observable unsubscribed.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.contract.RankingContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RankingModel implements RankingContract.Model {
    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getRankingList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRankingList(map);
    }
}
