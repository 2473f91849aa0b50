/*
 * Drives a sign-in screen through SignInModel with four requests. Each builds a parameter map,
 * passes the model's observable through RxScheduler.Obs_io_main and the view's bindAutoDispose,
 * and subscribes with an HttpObserverNew. doSignIn sends an is_break flag and gets a SignInBean,
 * and signInGoldList gets a list of SignInDaysGoldBean. taskComplete reports a task by id, and
 * getSignInDays gets a SignInDaysBean. Every request shows loading on start, hides it on
 * completion and sends failures to onError. The only state shared across calls is the model.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.SignInBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.SignInDaysGoldBean;
import com.obdelia.cartoon.contract.SignInContract;
import com.obdelia.cartoon.model.SignInModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigInPresenter extends BasePresenter<SignInContract.View>
        implements SignInContract.Presenter{
    /**
     * Final and created with the presenter, so all four requests go through this one model
     * instance.
     */
    private final SignInModel mModle = new SignInModel();

    //签到
    @Override
    public void doSignIn(int isBreak) {
        HashMap<String, Object> params = new HashMap<>();
        // The int is sent unchanged under is_break, and no check on its value is made here.
        params.put("is_break",isBreak);
        mModle.doSignIn(params)
                .compose(RxScheduler.<SignInBean>Obs_io_main())
                .as(mView.<SignInBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<SignInBean>() {
                    @Override
                    protected void onStart() {
                        // Loading is shown when the subscription starts, and the matching
                        // hideLoading is in onComplete.
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SignInBean bean, String msg, int code) {
                        // The superclass handler runs first, then the view receives the whole
                        // SignInBean.
                        super.onSuccess(bean, msg, code);
                        mView.onDoSignIn(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    //签到金币
    @Override
    public void signInGoldList() {
        // No entries are added, so the model receives an empty map for the gold list.
        HashMap<String, Object> params = new HashMap<>();
        mModle.signInGoldList(params)
                .compose(RxScheduler.<List<SignInDaysGoldBean>>Obs_io_main())
                .as(mView.<List<SignInDaysGoldBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<SignInDaysGoldBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<SignInDaysGoldBean> bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // The list is handed over unchanged, including when it is empty.
                        mView.onSignInGoldList(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    @Override
    public void taskComplete(int taskId) {
        // Returns before building a request when no view is attached, because every callback here
        // calls mView.
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The task id goes to the server as given under task_id.
        map.put("task_id",taskId);
        mModle.taskComplete(map)
                .compose(RxScheduler.<CompleteTaskBean>Obs_io_main())
                .as(mView.<CompleteTaskBean>bindAutoDispose())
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
                    public void onSuccess(CompleteTaskBean bean, String msg, int code) {
                        // The returned CompleteTaskBean is not passed on after the superclass
                        // handler runs. The view only learns that the task completed, through a
                        // call that takes no arguments.
                        super.onSuccess(bean, msg, code);
                        mView.onTaskComplete();
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    //签到天数
    @Override
    public void getSignInDays() {
        // The same attached-view guard as taskComplete: nothing is sent when the view is gone.
        if (!isViewAttached()) {
            return;
        }
        // An empty map, so the day count request carries no explicit parameters.
        HashMap<String, Object> params = new HashMap<>();
        mModle.getSignInDays(params)
                .compose(RxScheduler.<SignInDaysBean>Obs_io_main())
                .as(mView.<SignInDaysBean>bindAutoDispose())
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
                    public void onSuccess(SignInDaysBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // The view gets the full SignInDaysBean and reads the day data from it.
                        mView.onGetSignInDaysSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }
}
