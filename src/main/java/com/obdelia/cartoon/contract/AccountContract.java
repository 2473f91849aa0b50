package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.InviteMoneyBean;
import com.obdelia.cartoon.bean.ReadTimeBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for the Mine page: user info, today's reading time, binding an invite code and the
 * invite earnings text.
 */
public interface AccountContract {

    interface Model {
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map);

        Observable<HttpResultNew<ReadTimeBean>> getReadTime(Map<String, Object> map);

        Observable<HttpResultNew<Object>> bindInviteCode(Map<String, Object> map);

        Observable<HttpResultNew<InviteMoneyBean>> inviteMoney(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetUserInfoSuccess(UserBean userBean);

        void onGetReadTimeSuccess(ReadTimeBean readTimeBean);

        /**
         * Receives the server message, not a payload.
         */
        void onBindInviteCodeSuccess(String msg);

        void onGetInviteMoneySuccess(String content);

        void onError(int code, String msg);
    }

    interface Presenter {
        void getUserInfo();

        void getReadTime();

        void bindInviteCode(String code);

        void inviteMoney();
    }
}
