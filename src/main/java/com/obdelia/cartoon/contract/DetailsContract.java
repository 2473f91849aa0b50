/*
 * Contract for the details screen, covering five requests: detail, recommendations, info for a
 * given chapter, shelf removal and shelf addition. Each Presenter method takes ids as longs and
 * returns nothing, while the Model receives a Map<String, Object>, so key names and value types
 * are not checked at compile time. Every failure goes to the single onError, which carries no
 * request type, so the View cannot tell from the callback alone which call failed.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DetailsContract {

    interface Model {
        Observable<HttpResultNew<BookDetialBean>> getBookDetial(Map<String, Object> parma);

        Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(Map<String, Object> parma);

        Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> parma);

        Observable<HttpResultNew<String>> deleteBook(Map<String, Object> parma);

        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> parma);
    }

    interface View extends BaseView {

        void onBookDetialSuccess(BookDetialBean detialBean);

        void onBookRecommendSuccess(List<BookDetialBean> detialBeanList);

        void onBookInfoSuccess(BookInfoBean infoBean);

        void onDeleteSuccess(String message);

        void onAddBookShelfSuccess(String message);

        void onError(int code, String message);

    }


    interface Presenter {

        void getBookDetial(long book_id, int fromType);

        void getBookRecommend(long book_id);

        void getBookInfo(long book_id,long chapter_id);

        void deleteBook(long book_id);

        void addBookShelf(long book_id);
    }
}
