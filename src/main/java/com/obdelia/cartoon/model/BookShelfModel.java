/*
 * Serves the bookshelf contract's data: recommended books, the shelf list, a recommendation list
 * and deletion. Each is forwarded with its map unchanged to one API service call, and that call's
 * Observable is returned. The class keeps no state.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.contract.BookShelfContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class BookShelfModel implements BookShelfContract.Model {
    /**
     * Reaches getBookShelfRecommendBook, which is distinct from BookStoreModel's getRecommendBook.
     */
    @Override
    public Observable<HttpResultNew<BookDetialBean>> getRecommendBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookShelfRecommendBook(params);
    }

    @Override
    public Observable<HttpResultNew<BookShelfListBean>> getBookShelfList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookshelfList(params);
    }

    @Override
    public Observable<HttpResultNew<BookCategoryListBean>> getRecommendList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRecommendList(map);
    }

    /**
     * Deletion goes through bookshelfBatchDel, whereas DetailsModel's deleteBook uses
     * bookshelfDel.
     */
    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfBatchDel(map);
    }
}
