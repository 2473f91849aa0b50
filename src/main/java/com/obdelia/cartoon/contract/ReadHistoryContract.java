/*
 * Contract for the reading history. getReadHistory takes an int type, and the result arrives as a
 * BookShelfListBean, the same type the bookshelf list uses, or as onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface ReadHistoryContract {

    interface Model {
        Observable<HttpResultNew<BookShelfListBean>> getReadHistory(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetReadHistorySuccess(BookShelfListBean bookShelfListBeans);

        void onError(int code, String message);

    }


    interface Presenter {

        void getReadHistory(int type);

    }
}
