/*
 * Contract for one paged recommendation request. getRecommendBook takes a page number, the Model
 * returns an Observable list of BookDetialBean, and the View receives that list or onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LastReadContract {

    interface Model {
        Observable<HttpResultNew<List<BookDetialBean>>> getRecommendBook(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetRecommendBookSuccess(List<BookDetialBean> bookDetialBeans);

        void onError(int code, String message);

    }


    interface Presenter {

        void getRecommendBook(int page);

    }
}
