/*
 * Fetches book category titles and the books in a category, each by forwarding the map unchanged
 * to the API service and returning its Observable. No state is kept.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookCategoryTitleBean;
import com.obdelia.cartoon.contract.BookCategoryContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BookCategoryModel implements BookCategoryContract.Model {
    /**
     * Reaches the service's getBookCategoryList, whose name differs from this method's.
     */
    @Override
    public Observable<HttpResultNew<List<BookCategoryTitleBean>>> getBookCategoryTitleList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookCategoryList(map);
    }

    @Override
    public Observable<HttpResultNew<BookCategoryListBean>> getBookCategory(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookCategory(map);
    }
}
