/*
 * Backs the gold screen with wallet, gold list and exchange calls. Each one forwards the caller's
 * parameter map as is to the API service and returns the Observable unsubscribed.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.contract.MyGoldContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class MyGoldModel implements MyGoldContract.Model {
    @Override
    public Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserWallet(map);
    }

    @Override
    public Observable<HttpResultNew<GoldListBean>> getGoldList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getGoldList(map);
    }

    /**
     * The result is typed as HttpResultNew<Object>, so any payload reaches the caller untyped and
     * only the wrapper's own fields are typed.
     */
    @Override
    public Observable<HttpResultNew<Object>> exchange(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().exchange(map);
    }
}
