/*
 * Backs the book details contract: recommendations, the book's detail and info, and adding to or
 * removing from the shelf. Each is forwarded with its map unchanged to one API service call, and
 * that call's Observable is returned. The class keeps no state between calls.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.contract.DetailsContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DetailsModel implements DetailsContract.Model {
    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookRecommend(map);
    }

    @Override
    public Observable<HttpResultNew<BookDetialBean>> getBookDetial(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookDetial(map);
    }

    /**
     * Removes through bookshelfDel, while BookShelfModel removes through bookshelfBatchDel.
     */
    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfDel(map);
    }

    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(map);
    }

    /**
     * Returns a BookInfoBean, a different type from the BookDetialBean that getBookDetial returns.
     */
    @Override
    public Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookInfo(map);
    }
}
