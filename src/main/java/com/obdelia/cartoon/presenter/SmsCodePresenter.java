/*
 * Handles phone-number login through SmsCodeModel with three requests. getSmsCode asks for a code
 * for a phone, login submits the phone together with a code, and getUserInfo loads a UserBean.
 * Each method returns at once when no view is attached; otherwise it builds its parameter map and
 * subscribes with an HttpObserverNew. That observer shows loading on start, hides it on completion
 * and sends failures to onError. The methods keep no state and never call one another, so the
 * order of calls is left to the caller.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.SmsCodeContract;
import com.obdelia.cartoon.model.SmsCodeModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class SmsCodePresenter extends BasePresenter<SmsCodeContract.View>
        implements SmsCodeContract.Presenter{
    /**
     * Created with the presenter and shared by all three requests.
     */
    private SmsCodeModel model = new SmsCodeModel();
    @Override
    public void getSmsCode(String phone) {
        // No view means no request, since each callback reports back through mView.
        if (!isViewAttached()) {
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The phone string is sent as given under phone, and no format check happens in this
        // method.
        map.put("phone",phone);
        model.getSmsCode(map)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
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
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The view receives msg, the response's message text, not the data
                        // payload, so what it shows is the server's own message.
                        mView.onGetSmsCodeSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });


    }

    @Override
    public void login(String phone, String authCode, int guidance) {
        if (!isViewAttached()) {
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        // The code is sent under auth_code alongside the same phone key used by getSmsCode.
        map.put("auth_code",authCode);
        // guidance is sent only when positive. For example, guidance 0 or -1 sends just phone and
        // auth_code, while guidance 3 also adds guidance=3.
        if (guidance > 0){
            map.put("guidance",guidance);
        }
        model.login(map)
                .compose(RxScheduler.<LoginBean>Obs_io_main())
                .as(mView.<LoginBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<LoginBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(LoginBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // The whole LoginBean is handed to the view after the superclass handler
                        // runs.
                        mView.onLoginSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });

    }

    @Override
    public void getUserInfo() {
        if (!isViewAttached()){
            return;
        }
        // An empty map, so the profile request sends no explicit parameters.
        HashMap<String, Object> map = new HashMap<>();
        model.getUserInfo(map)
                .compose(RxScheduler.<UserBean>Obs_io_main())
                .as(mView.<UserBean>bindAutoDispose())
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
                    public void onSuccess(UserBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        // The UserBean is passed on unchanged after the superclass handler.
                        mView.onGetUserInfo(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }
}
