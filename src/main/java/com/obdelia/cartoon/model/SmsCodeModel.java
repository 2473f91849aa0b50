/*
 * Serves the SMS login flow: requesting a code, logging in through the service's userLogin and
 * fetching user info. Each method passes the caller's map to the API service unchanged. The model
 * keeps no login state, so any sequencing between these calls belongs to the caller.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.SmsCodeContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class SmsCodeModel implements SmsCodeContract.Model {

    @Override
    public Observable<HttpResultNew<LoginBean>> login(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().userLogin(map);
    }

    @Override
    public Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getSmsCode(map);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }
}
