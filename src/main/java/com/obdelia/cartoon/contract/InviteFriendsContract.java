package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Groups the invite screen's Model, View and Presenter as public nested interfaces inside a class.
 * Four argument-free Presenter calls fetch user info, activity detail, a rolling list of strings
 * and a poster. Each result has its own onGet callback, and all four failures go to one onError
 * that does not say which request failed.
 */
public class InviteFriendsContract {

    public interface Model {
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> parma);

        Observable<HttpResultNew<InviteFriendsActiveDetailBean>> getActiveDetail(Map<String, Object> parma);

        Observable<HttpResultNew<List<String>>> getRollADList(Map<String, Object> parma);

        Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> parma);

    }

    public interface View extends BaseView {

        void onGetUserInfo(UserBean userBean);

        void onGetActiveDetail(InviteFriendsActiveDetailBean inviteFriendsActiveDetailBean);

        void onGetRollADList(List<String> rollADList);

        void onGetPoster(InviteFriendPosterBean friendPosterBean);

        void onError(int code, String message);

    }


    public interface Presenter {

        void getUserInfo();

        void getActiveDetail();

        void getRollADList();

        void getPoster();
    }
}
