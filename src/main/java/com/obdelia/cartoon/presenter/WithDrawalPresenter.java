/*
 * Sends three server requests for a withdrawal screen: user info, a withdrawal query keyed by
 * currency, and a paged money list. Each method returns early unless a view is attached, builds a
 * parameter map, and hands it to the one WithDrawalModel. It applies RxScheduler.Obs_io_main to
 * the result, binds it through the view's bindAutoDispose, and subscribes an HttpObserverNew. That
 * observer shows loading on start, hides it on completion, passes the parsed result to a view
 * callback on success, and passes code and message to onError on failure.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.WithdrawalContract;
import com.obdelia.cartoon.model.WithDrawalModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawalPresenter extends BasePresenter<WithdrawalContract.View>implements WithdrawalContract.Presenter {
    /**
     * Created once in the constructor and shared by all three requests; the presenter keeps no
     * other state between calls.
     */
    private final WithDrawalModel mModle;

    public WithDrawalPresenter() {
        mModle = new WithDrawalModel();
    }
    @Override
    public void getUserInfo() {
        // When no view is attached, nothing is sent and no callback is registered, so the
        // callbacks below, which all use mView, never run without a view.
        if (!isViewAttached()) return;
        // Left empty, so this request carries no parameters of its own.
        HashMap<String, Object> map = new HashMap<>();
        mModle.getUserInfo(map)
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
                    public void onSuccess(UserBean userBean, String message, int code) {
                        // The base observer's onSuccess runs before the result reaches the view.
                        super.onSuccess(userBean, message, code);
                        mView.OngetUserInfoSuccess(userBean);
                    }
                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getWithdrawal(int type) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // The argument is sent unchanged under the key "currency"; getWithdrawal(2) sends
        // currency=2.
        map.put("currency",type);
        mModle.getWithdrawal(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<Integer>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Integer> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The list of integers is handed to the view as returned, with no checks
                        // or changes here.
                        mView.OngetWithdrawalSuccess(data);

                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getMoneyList(int page, int currency,int income) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // All three values come from the caller, which drives paging; getMoneyList(1, 0, 1) sends
        // page=1, currency=0, income=1.
        map.put("page",page);
        map.put("currency",currency);
        map.put("income",income);
        mModle.getMoneyList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<GoldListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(GoldListBean listBean, String message, int code) {
                        super.onSuccess(listBean, message, code);
                        // The whole GoldListBean goes to the view, which must merge or replace
                        // pages itself, since nothing here tracks which page was loaded.
                        mView.OngetMoneyList(listBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
