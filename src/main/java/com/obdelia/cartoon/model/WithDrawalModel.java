/*
 * Feeds the withdrawal screen with user info, getWithdrawal's list of integers and the money list.
 * Each method forwards the caller's map unchanged to the API service and returns the Observable
 * unsubscribed.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.WithdrawalContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WithDrawalModel implements WithdrawalContract.Model {
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }

    @Override
    public Observable<HttpResultNew<List<Integer>>> getWithdrawal(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getWithdrawal(map);
    }

    /**
     * getMoneyList calls the service's getGoldList, the same request MyGoldModel.getGoldList
     * makes, so both screens receive a GoldListBean.
     */
    @Override
    public Observable<HttpResultNew<GoldListBean>> getMoneyList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getGoldList(map);
    }
}
