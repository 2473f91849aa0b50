/*
 * Requests account deletion by passing the map unchanged to the API service's deleteAccount and
 * returning its Observable. Nothing is checked or stored here.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.contract.DestroyAccountContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class DestroyAccountModel implements DestroyAccountContract.Model {
    @Override
    public Observable<HttpResultNew<String>> deleteAccount(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().deleteAccount(map);
    }
}
