/*
 * Submits feedback by forwarding the map unchanged to the API service's feedBack and returning its
 * Observable. It makes no checks and keeps no state of its own.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.contract.FeedBackContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Observable<HttpResultNew<String>> feedBack(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().feedBack(map);
    }
}
