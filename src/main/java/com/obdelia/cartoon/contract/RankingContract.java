/*
 * Contract for a ranking list fetched by type and page. The Model returns an Observable list of
 * BookDetialBean, and the View receives that list through its success callback or gets onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface RankingContract {

    interface Model {
        Observable<HttpResultNew<List<BookDetialBean>>> getRankingList(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetRankingListSuccess(List<BookDetialBean> bookDetialBeans);

        void onError(int code, String message);

    }


    interface Presenter {

        void getRankingList(int type,int page);

    }
}
