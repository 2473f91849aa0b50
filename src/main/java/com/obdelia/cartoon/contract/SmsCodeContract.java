/*
 * Contract for phone login by SMS code. The Presenter takes the phone number, the code and a
 * teenager flag. The Model sends each request as a parameter map and returns an Observable of
 * HttpResultNew. The View gets the resulting message, login bean or user bean, or onError with a
 * code and message.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface SmsCodeContract {

    interface Model {

        Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> params);
        Observable<HttpResultNew<LoginBean>> login(Map<String, Object> params);
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);

    }

    interface View extends BaseView{

        void onGetSmsCodeSuccess(String msg);
        void onLoginSuccess(LoginBean login);
        void onError(int code, String msg);
        void onGetUserInfo(UserBean userBean);
    }

    interface Presenter {

        void getSmsCode(String phone);
        void login(String phone, String code, int teenager);
        void getUserInfo();
    }

}
