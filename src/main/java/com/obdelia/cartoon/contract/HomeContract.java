/*
 * Contract for the home screen's three requests: sign-in status, setHeart and the app version
 * check by channel. The Model types setHeart's result as Object and onSetHeartSuccess takes no
 * argument, so no returned body is passed to the View. All three requests report failure through
 * one onError with no request type.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AppVersionBean;
import com.obdelia.cartoon.bean.TodaySignBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface HomeContract {

    interface Model {
        Observable<HttpResultNew<TodaySignBean>> getTodayIsSign(Map<String, Object> parma);

        Observable<HttpResultNew<Object>> setHeart(Map<String, Object> parma);

        Observable<HttpResultNew<AppVersionBean>> getAppNewVersion(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetTodayIsSignSuccess(TodaySignBean todaySignBean);

        void onSetHeartSuccess();

        void onGetNewVersionSuccess(AppVersionBean appVersion);

        void onError(int code, String message);

    }


    interface Presenter {

        void getTodayIsSign();

        void setHeart();

        void getAppNewVersion(String app_channel);

    }
}
