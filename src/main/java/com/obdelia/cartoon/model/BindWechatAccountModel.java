/*
 * Forwards the WeChat account binding calls to the API service, passing each map unchanged and
 * returning the service's Observable. These calls send an auth code, log in the WeChat user and
 * read WeChat user info. No state is kept, so the caller sets the order of these steps.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.contract.BindWechatAccountContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class BindWechatAccountModel implements BindWechatAccountContract.Model {

    @Override
    public Observable<HttpResultNew<String>> sendAuthCode(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().sendAuthCode(map);
    }

    @Override
    public Observable<HttpResultNew<String>> loginUserWechat(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().loginUserWechat(map);
    }

    @Override
    public Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getWxUserInfo(map);
    }




}
