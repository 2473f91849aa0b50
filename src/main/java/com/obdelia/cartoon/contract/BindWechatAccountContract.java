package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for binding a WeChat account to the wallet: SMS code, the WeChat user and the binding.
 */
public interface BindWechatAccountContract {

    interface Model {
        Observable<HttpResultNew<String>> sendAuthCode(Map<String, Object> map);

        Observable<HttpResultNew<String>> loginUserWechat(Map<String, Object> map);

        Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> map);
    }

    interface View extends BaseView {
        /**
         * Receives the server message.
         */
        void onSendAuthCodeSuccess(String msg);

        void onError(int code, String msg);

        /**
         * Receives the server message.
         */
        void onLoginUserWechatSuccess(String msg);

        void onWxUserInfoSuccess(WechatBean wechatBean);
    }

    interface Presenter {
        void sendAuthCode();

        void loginUserWechat(String realName, String unionId, String authCode);

        void getWxUserInfo(String code);
    }
}
