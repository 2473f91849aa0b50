package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.DoSignBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.SignDayBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.TaskBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for the benefits page: sign-in, the sign-in calendar and rules, the task list and
 * completing a task, and the user info.
 */
public interface BenefitsContract {

    interface Model {
        Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> map);

        Observable<HttpResultNew<List<TaskBean>>> getTaskList(Map<String, Object> map);

        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map);

        Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> map);

        Observable<HttpResultNew<SignDayBean>> getSignList(Map<String, Object> map);

        Observable<HttpResultNew<RuleBean>> getSignRule(Map<String, Object> map);

        Observable<HttpResultNew<DoSignBean>> doSignIn(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetUserInfo(UserBean userBean);

        void onGetTaskList(List<TaskBean> tasks);

        void onGetSignInDays(SignInDaysBean signInDaysBean);

        /**
         * Receives the gold amount the task was worth, as the caller passed it.
         */
        void onTaskComplete(String gold);

        void onGetSignList(SignDayBean signDayBean);

        void onGetSignRule(RuleBean ruleBean);

        void onDoSignIn(DoSignBean doSignBean);

        void onError(int code, String msg);
    }

    interface Presenter {
        void getUserInfo();

        void getTaskList();

        void getSignInDays();

        void taskComplete(int taskId, String gold);

        void getSignList();

        void getSignRule();

        /**
         * isBreak is sent as is_break.
         */
        void doSignIn(int isBreak);
    }
}
