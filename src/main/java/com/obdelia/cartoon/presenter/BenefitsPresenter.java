/*
 * Drives the rewards screen: user info, the task list, sign-in day counts, the sign-in calendar
 * and its rules, completing a task, and signing in. Every method follows one pattern: return early
 * if no view is attached, build a parameter map, call the matching BenefitsModel method, apply
 * RxScheduler.Obs_io_main(), tie the subscription to the view through bindAutoDispose(), and
 * subscribe with an HttpObserverNew. Its callbacks call showLoading() in onStart, hideLoading() in
 * onComplete, a method-specific view callback in onSuccess, and onError(code, message) in
 * onFailMessage. No state is kept between calls apart from the shared model, so the methods can be
 * called in any order and each attached call starts its own request.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.DoSignBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.SignDayBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.TaskBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.BenefitsContract;
import com.obdelia.cartoon.model.BenefitsModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BenefitsPresenter extends BasePresenter<BenefitsContract.View> implements BenefitsContract.Presenter{
    /**
     * One model instance serves all seven requests, and it is final, so every call goes through
     * the same object.
     */
    private final BenefitsModel mModel = new BenefitsModel();

    @Override
    public void getUserInfo() {
        // Skipping when detached means mView is not touched without a view, and neither a request
        // nor a loading indicator is started.
        if (!isViewAttached()) return;
        // An empty map: this request carries no parameters of its own.
        HashMap<String, Object> params = new HashMap<>();
        mModel.getUserInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserBean data, String message, int code) {
                        // The base class's onSuccess runs first, then the parsed UserBean goes to
                        // the view unchanged.
                        super.onSuccess(data, message, code);
                        mView.onGetUserInfo(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Failures reach the view only as the code and message, so the view cannot
                        // tell from this call alone which of the seven requests failed.
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getTaskList() {
        if (!isViewAttached()) return;
        HashMap<String, Object> params = new HashMap<>();
        mModel.getTaskList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<TaskBean>>() {
                    @Override
                    protected void onStart() {
                        // Each request shows its own loading state. If getTaskList runs alongside
                        // getUserInfo, the view receives two showLoading calls and must match them
                        // with the hideLoading calls.
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                    @Override
                    public void onSuccess(List<TaskBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The list is passed as received, and any empty-list handling is left to
                        // the view.
                        mView.onGetTaskList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });

    }

    @Override
    public void getSignInDays() {
        if (!isViewAttached()) return;
        HashMap<String, Object> params = new HashMap<>();
        mModel.getSignInDays(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<SignInDaysBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SignInDaysBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // Sign-in day counts from SignInDaysBean go to onGetSignInDays, separate
                        // from the day list fetched by getSignList.
                        mView.onGetSignInDays(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * Only task_id is sent to the server. gold is captured by the observer and handed to the view
     * on success. For example, taskComplete(3, "50") sends task_id=3 and on success calls
     * onTaskComplete("50").
     */
    @Override
    public void taskComplete(int task_id, String gold) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", task_id);
        mModel.taskComplete(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<CompleteTaskBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(CompleteTaskBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The CompleteTaskBean returned by the server is not used; the view gets
                        // only the gold string the caller passed in.
                        mView.onTaskComplete(gold);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getSignList() {
        if (!isViewAttached()) return;
        HashMap<String, Object> params = new HashMap<>();
        mModel.getSignList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<SignDayBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SignDayBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The sign-in list comes back as one SignDayBean rather than a list and is
                        // forwarded whole.
                        mView.onGetSignList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getSignRule() {
        if (!isViewAttached()) return;
        HashMap<String, Object> params = new HashMap<>();
        mModel.getSignRule(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<RuleBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(RuleBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The rules arrive as a RuleBean and are forwarded unchanged to
                        // onGetSignRule.
                        mView.onGetSignRule(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * Sends one sign-in request with is_break as its only parameter. The int is sent exactly as
     * passed, with no range check here.
     */
    @Override
    public void doSignIn(int is_break) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("is_break", is_break);
        mModel.doSignIn(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<DoSignBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                    @Override
                    public void onSuccess(DoSignBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The DoSignBean result goes to onDoSignIn, and no follow-up request is
                        // made here, so refreshing the calendar or day count afterwards is up to
                        // the view.
                        mView.onDoSignIn(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
