/*
 * Declares the sign-in screen's MVP contract. Model methods send a parameter map and return an
 * RxJava Observable of an HttpResultNew-wrapped bean. Presenter methods take plain arguments such
 * as a sign-in type or task id. View callbacks receive the unwrapped data, or an error code and
 * message.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.SignInBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.SignInDaysGoldBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SignInContract {

    interface Model {

          Observable<HttpResultNew<SignInBean>> doSignIn(Map<String, Object> params);
          Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> params);
          Observable<HttpResultNew<List<SignInDaysGoldBean>>> signInGoldList(Map<String, Object> params);
          Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> params);

    }

    interface View extends BaseView{

        void onDoSignIn(SignInBean data);
        void onGetSignInDaysSuccess(SignInDaysBean data);
        void onSignInGoldList(List<SignInDaysGoldBean> data);
        void onError(int code, String msg);
        /**
         * This callback has no parameter, so the view cannot receive through it the
         * CompleteTaskBean that the Model's taskComplete yields.
         */
        void onTaskComplete();

    }

    interface Presenter {

        void doSignIn(int type);
        void getSignInDays();
        void signInGoldList();
        void taskComplete(int taskId);

    }

}
