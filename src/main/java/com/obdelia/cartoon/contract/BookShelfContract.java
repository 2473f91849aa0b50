/*
 * Contract for the bookshelf screen. The Model exposes four requests as RxJava Observables wrapped
 * in HttpResultNew. The Presenter takes typed arguments and returns nothing, so its results can
 * reach the screen only through the View's matching success callbacks or the shared onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BookShelfContract {

    /**
     * Passed to onError so that one error callback can tell which request failed; each constant
     * matches one Model method.
     */
    enum BookShelfType{
        BookShelf,RecommendList,RecommendBook,Delete
    }

    interface Model {
        Observable<HttpResultNew<BookShelfListBean>> getBookShelfList(Map<String, Object> parma);

        Observable<HttpResultNew<BookCategoryListBean>> getRecommendList(Map<String, Object> parma);

        Observable<HttpResultNew<BookDetialBean>> getRecommendBook(Map<String, Object> parma);

        Observable<HttpResultNew<String>> deleteBook(Map<String, Object> parma);
    }

    interface View extends BaseView {

        /**
         * The same showLoading flag is a parameter of getBookShelfList, so the value the caller
         * chose can come back with the list.
         */
        void onBookShelfListSuccess(BookShelfListBean bookCategoryListBean,boolean showLoading);

        void onRecommendListSuccess(BookCategoryListBean bookCategoryListBean);

        void onRecommendBookSuccess(BookDetialBean bookDetialBean);

        void onDeleteBookSuccess(String message, List<BookShelfBean> selectBooks);

        void onError(int code, String message, BookShelfType type);

    }


    interface Presenter {

        void getBookShelfList(boolean showLoading);

        void getRecommendList(int count);

        void getRecommendBook();

        void deleteBook(List<BookShelfBean> selectBooks);

    }
}
