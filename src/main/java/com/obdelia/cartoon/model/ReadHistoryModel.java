/*
 * Loads the reading history, typed as the same BookShelfListBean used for shelf lists, by passing
 * the caller's map straight to the API service and returning its Observable unsubscribed.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.contract.ReadHistoryContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class ReadHistoryModel implements ReadHistoryContract.Model {
    @Override
    public Observable<HttpResultNew<BookShelfListBean>> getReadHistory(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getReadHistory(map);
    }
}
