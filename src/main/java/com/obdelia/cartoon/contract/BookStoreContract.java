/*
 * Contract for the store screen. The Model offers two Observable requests that take a loose
 * parameter map. The Presenter takes typed page, sort, sex and category arguments, and the View
 * gets one success callback per request plus a single onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookStoreRecommendBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface BookStoreContract {

    /**
     * Lets the single onError callback say which of the two requests failed.
     */
    enum Type{
        GoodBooks, RecommendList
    }

    interface Model {
        Observable<HttpResultNew<BookCategoryListBean>> getGoodBooks(Map<String, Object> parma);

        Observable<HttpResultNew<BookStoreRecommendBean>> getRecommendList(Map<String, Object> parma);
    }

    interface View extends BaseView {

        void onGoodBooksSuccess(BookCategoryListBean totalRecommendDataBean);

        void onRecommendListSuccess(BookStoreRecommendBean bookStoreRecommendBean);

        /**
         * goodPage is passed along with the error, so the View can tell which page of good books
         * the failure concerns.
         */
        void onError(int code, String message,Type type,int goodPage);

    }


    interface Presenter {

        void getGoodBooks(int page,int sort);

        /**
         * categoryIds is an array, so several categories can go into one request.
         */
        void getRecommendList(String sex,String[] categoryIds);

    }
}
