/*
 * A model-view-presenter contract for category browsing, with two requests. The first,
 * getBookCategoryTitleList, returns the filter rows. The second, getBookCategory, returns one page
 * of books matching the chosen filters. Both failures go to the same onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookCategoryTitleBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for browsing books by category: the filter rows and the filtered, paged book list.
 */
public interface BookCategoryContract {

    interface Model {
        Observable<HttpResultNew<List<BookCategoryTitleBean>>> getBookCategoryTitleList(Map<String, Object> map);

        Observable<HttpResultNew<BookCategoryListBean>> getBookCategory(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onBookCategoryTitleListSuccess(List<BookCategoryTitleBean> titles);

        void onError(int code, String msg);

        void onBookCategorySuccess(BookCategoryListBean bookCategoryListBean);
    }

    interface Presenter {
        void getBookCategoryTitleList();

        /**
         * The four filters and the page are separate ints in this fixed order. Swapping two
         * arguments still compiles but filters by the wrong row.
         */
        void getBookCategory(int progress, int wordTotal, int sort, int channel, int page);
    }
}
