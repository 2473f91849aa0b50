/*
 * Submits a withdrawal request and asks the server for a message code, both through one
 * WithdrawalCommitModel. Each method returns early unless a view is attached, fills a parameter
 * map, applies RxScheduler.Obs_io_main, binds through the view's bindAutoDispose, and subscribes
 * an HttpObserverNew<String>. That observer toggles loading and reports the outcome to the view.
 * Neither success callback receives the returned string, so the view learns only that the call
 * succeeded. The auth_code given to withdrawalCommit is sent as passed, and nothing here links it
 * to an earlier getMsgCode call.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.contract.WithdrawalCommitContract;
import com.obdelia.cartoon.model.WithdrawalCommitModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalCommitPresenter extends BasePresenter<WithdrawalCommitContract.View> implements WithdrawalCommitContract.Presenter{
    /**
     * Final and created in the constructor, so both requests share the same model for the
     * presenter's lifetime.
     */
    private final WithdrawalCommitModel mModel;

    public WithdrawalCommitPresenter() {
        mModel = new WithdrawalCommitModel();
    }

    @Override
    public void withdrawalCommit(int select_type,int currency,String auth_code) {
        // Without an attached view the request is skipped entirely, because every callback
        // dereferences mView.
        if (!isViewAttached()) return;
        Map<String,Object> map=new HashMap<>();
        map.put("select_type",select_type);
        map.put("currency",currency);
        // The three arguments go out under their own names; withdrawalCommit(1, 2, code) sends
        // select_type=1, currency=2 and auth_code=code.
        map.put("auth_code",auth_code);

        mModel.withdrawalCommit(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The returned string is dropped here, so the view gets only a no-argument
                        // success signal.
                        mView.onWithdrawalCommitSuccess();
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });

    }

    @Override
    public void getMsgCode() {
        if (!isViewAttached()) return;
        // No parameters are added, so the request depends only on what the model and its transport
        // supply.
        HashMap<String, Object> map = new HashMap<>();
        mModel.getMsgCode(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // As with the commit call, the response body is not forwarded, and the
                        // view only learns that the code was requested.
                        mView.onGetMsgCode();
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
