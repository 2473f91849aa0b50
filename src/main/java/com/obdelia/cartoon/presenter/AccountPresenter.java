/*
 * Drives the account screen through four requests: user info, reading time, invite-code binding
 * and invite reward. Each request goes through AccountModel, the RxScheduler transformer and the
 * converter from mView.bindAutoDispose(), then reports back to the view. Every request follows one
 * pattern. It is skipped entirely if no view is attached, shows loading when the observer starts,
 * hides it on completion, forwards the result on success and passes code and message to onError on
 * failure. Each call builds its own parameter map, so the calls share only the view and may be
 * made in any order.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.InviteMoneyBean;
import com.obdelia.cartoon.bean.ReadTimeBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.AccountContract;
import com.obdelia.cartoon.model.AccountModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    /**
     * One model per presenter. It returns the observables that the methods below subscribe to.
     */
    private AccountModel model = new AccountModel();

    @Override
    public void getUserInfo() {
        // An early return means no request is made and the view hears nothing. It also keeps mView
        // from being dereferenced in the chain and callbacks below.
        if(!isViewAttached())return;
        // No parameters are sent, but an empty map is still passed to the model.
        HashMap<String, Object> map = new HashMap<>();
        model.getUserInfo(map)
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
                    public void onSuccess(UserBean o, String msg, int code) {
                        // The superclass handler runs before the view is told of the result.
                        super.onSuccess(o, msg, code);
                        mView.onGetUserInfoSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void getReadTime() {
        // Same pattern as getUserInfo, ending in onGetReadTimeSuccess with the ReadTimeBean.
        if(!isViewAttached())return;
        HashMap<String, Object> map = new HashMap<>();
        model.getReadTime(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<ReadTimeBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(ReadTimeBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        mView.onGetReadTimeSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void bindInviteCode(String code) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // The code is sent unchanged under inviter_code. A null or empty code is not checked here.
        map.put("inviter_code",code);
        model.bindInviteCode(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<Object>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // Only the server's message reaches the view; the data payload is ignored.
                        mView.onBindInviteCodeSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void inviteMoney() {
        // Same request pattern, but the success handler unwraps the bean before reporting.
        if(!isViewAttached())return;
        HashMap<String, Object> map = new HashMap<>();
        model.inviteMoney(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<InviteMoneyBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InviteMoneyBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        // A null bean is still reported as success, with null instead of its
                        // content, so the view must accept null.
                        if(o != null) {
                            mView.onGetInviteMoneySuccess(o.getContent());
                        }else {
                            mView.onGetInviteMoneySuccess(null);
                        }
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }
}
