/*
 * Provides the loading contract's check and promote list, each forwarded with the map unchanged to
 * the API service and returned as its Observable. No state is kept.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AppStatusBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.contract.LoadingContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LoadingModel implements LoadingContract.Model {
    /**
     * getCheck reaches getVersionStatus and yields an AppStatusBean.
     */
    @Override
    public Observable<HttpResultNew<AppStatusBean>> getCheck(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getVersionStatus(map);
    }

    @Override
    public Observable<HttpResultNew<List<PromoteListBean>>> getPromoteList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getPromoteList(map);
    }
}
