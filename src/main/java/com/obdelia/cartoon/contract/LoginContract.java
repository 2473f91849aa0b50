/*
 * Contract for login. It covers an SMS code request by mobile number, fetching a WechatBean by
 * code, and wxLogin with that bean plus mobile, invite code and source. It also covers
 * margeBookshelf and margeReadRecord, which take their ids as one String. Each request has its own
 * View callback and its own Type constant for onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    /**
     * One constant per Model method, so onError can name the login step that failed.
     */
    enum Type{
        SmsCode,WxUserInfo,WxLogin,MargeBookShelf,MargeReadRecord
    }

    interface Model {
        Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> parma);

        Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> parma);

        Observable<HttpResultNew<LoginBean>> wxLogin(Map<String, Object> parma);

        Observable<HttpResultNew<String>> margeBookshelf(Map<String, Object> parma);

        Observable<HttpResultNew<String>> margeReadRecord(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetSmsCodeSuccess(String message);

        void onWxUserInfoSuccess(WechatBean wechatBean);

        void onWxLoginSuccess(LoginBean loginBean);

        void onMargeBookSuccess(String message);

        void onMargeReadRecordSuccess(String message);

        void onError(int code, String message, Type type);

    }


    interface Presenter {

        void getSmsCode(String mobile);

        void getWxUserInfo(String code);

        void wxLogin(WechatBean weChatAuthorBean, String mobile, String invite_code,int source);

        void margeBookshelf(String ids);

        void margeReadRecord(String ids);

    }
}
