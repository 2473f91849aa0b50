/*
 * Fetches the book store's recommendations and its good-books list, passing each map unchanged to
 * the API service and returning the Observable. No state is kept.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookStoreRecommendBean;
import com.obdelia.cartoon.contract.BookStoreContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class BookStoreModel implements BookStoreContract.Model {

    /**
     * Although it shares the name getRecommendList with BookShelfModel's method, this one reaches
     * getRecommendBook and yields a BookStoreRecommendBean.
     */
    @Override
    public Observable<HttpResultNew<BookStoreRecommendBean>> getRecommendList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRecommendBook(map);
    }

    @Override
    public Observable<HttpResultNew<BookCategoryListBean>> getGoodBooks(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getGoodBooks(map);
    }
}
