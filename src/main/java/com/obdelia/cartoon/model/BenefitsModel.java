/*
 * Supplies the sign-in and task data behind the benefits contract: every method forwards its map
 * unchanged to a single API service call and returns that Observable. Several contract method
 * names differ from the endpoint names they reach, so searching the service by contract name will
 * not find them. The class keeps no fields, so any ordering between these calls lies with the
 * caller.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.DoSignBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.SignDayBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.TaskBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.BenefitsContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BenefitsModel implements BenefitsContract.Model {
    /**
     * Reaches the service's getBreakSign, not a method named getSignInDays.
     */
    @Override
    public Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBreakSign(map);
    }

    @Override
    public Observable<HttpResultNew<List<TaskBean>>> getTaskList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getTaskList(map);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }

    /**
     * Reaches the service's doTask rather than a method named taskComplete.
     */
    @Override
    public Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().doTask(map);
    }

    /**
     * Reaches the service's signDayList rather than a method named getSignList.
     */
    @Override
    public Observable<HttpResultNew<SignDayBean>> getSignList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().signDayList(map);
    }

    @Override
    public Observable<HttpResultNew<RuleBean>> getSignRule(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getSignRule(map);
    }

    @Override
    public Observable<HttpResultNew<DoSignBean>> doSignIn(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().doSignIn(map);
    }

}
