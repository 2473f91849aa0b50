/*
 * Serves the home contract's version check, today's sign-in status and the setHeart call, each by
 * forwarding the map unchanged to the API service and returning its Observable. The class keeps no
 * state.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AppVersionBean;
import com.obdelia.cartoon.bean.TodaySignBean;
import com.obdelia.cartoon.contract.HomeContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class HomeModel implements HomeContract.Model {
    /**
     * Reaches the service's getNewVersion rather than a method named getAppNewVersion.
     */
    @Override
    public Observable<HttpResultNew<AppVersionBean>> getAppNewVersion(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getNewVersion(map);
    }

    @Override
    public Observable<HttpResultNew<TodaySignBean>> getTodayIsSign(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getTodayIsSign(map);
    }

    /**
     * The result is typed as Object, so no typed payload comes back.
     */
    @Override
    public Observable<HttpResultNew<Object>> setHeart(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().setHeart(map);
    }
}
