package com.obdelia.cartoon.view;

import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Comic detail model. Every call forwards the caller's map unchanged and returns the service
 * Observable without subscribing to it.
 */
public class CartoonDetailsModel implements CartoonDetailsContract.Model {
    @Override
    public Observable<HttpResultNew<BookDetialBean>> getBookDetial(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getCartoonDetial(map);
    }

    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfDel(map);
    }

    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getCartoonRecommend(map);
    }

    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(map);
    }

    /**
     * Chapter content comes from the same endpoint the novel detail uses.
     */
    @Override
    public Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookInfo(map);
    }
}
