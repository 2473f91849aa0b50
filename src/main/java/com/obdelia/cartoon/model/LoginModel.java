/*
 * Backs the login contract: requesting an SMS code, reading WeChat user info, logging in with
 * WeChat, and the margeBookshelf and margeReadRecord calls. Each forwards its map unchanged to the
 * API service and returns its Observable. No state is kept, so the caller decides the order of
 * these calls.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.contract.LoginContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getSmsCode(map);
    }

    @Override
    public Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getWxUserInfo(map);
    }

    /**
     * Only wxLogin yields a LoginBean; the other four calls yield a String or a WechatBean.
     */
    @Override
    public Observable<HttpResultNew<LoginBean>> wxLogin(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().wxLogin(map);
    }
    @Override
    public Observable<HttpResultNew<String>> margeBookshelf(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().margeBookshelf(map);
    }

    @Override
    public Observable<HttpResultNew<String>> margeReadRecord(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().margeReadRecord(map);
    }
}
