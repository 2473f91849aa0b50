/*
 * Contract for the loading screen's two requests, getCheck and getPromoteList, neither of which
 * takes Presenter arguments. The View gets one success callback for each and a shared onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AppStatusBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LoadingContract {

    /**
     * Tags onError with the request that failed, so the View can handle a failed check differently
     * from a failed promote list.
     */
    enum Type{
        GetCheck, GetPromote
    }

    interface Model {
        Observable<HttpResultNew<AppStatusBean>> getCheck(Map<String, Object> parma);

        Observable<HttpResultNew<List<PromoteListBean>>> getPromoteList(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetCheckSuccess(AppStatusBean checkBean);

        void onGetPromoteListSuccess(List<PromoteListBean> promoteListBeans);

        void onError(int code, String message, Type type);

    }


    interface Presenter {

        void getCheck();

        void getPromoteList();

    }
}
