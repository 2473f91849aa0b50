/*
 * Handles three server calls for binding a WeChat account: requesting an auth code, exchanging a
 * WeChat code for user info, and submitting the real name, unionid and auth code. Each method
 * checks that a view is attached, builds a parameter map, and calls BindWechatAccountModel through
 * RxScheduler.Obs_io_main() and the view's bindAutoDispose(). Results come back through
 * HttpObserverNew callbacks that show and hide loading. The presenter holds no state between
 * calls, so any sequencing of the three steps is done by the view.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.contract.BindWechatAccountContract;
import com.obdelia.cartoon.model.BindWechatAccountModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class BindWechatAccountPresenter extends BasePresenter<BindWechatAccountContract.View> implements BindWechatAccountContract.Presenter {

    /**
     * The single model instance shared by all three requests.
     */
    private BindWechatAccountModel model =new BindWechatAccountModel();

    @Override
    public void sendAuthCode() {
        if (!isViewAttached())return;
        // No parameters are sent for the auth code request.
        HashMap<String, Object> params = new HashMap<>();
        model.sendAuthCode(params)
                .compose(RxScheduler.Obs_io_main())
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
                        // On success the view receives the server's message, not the data string.
                        mView.onSendAuthCodeSuccess(message);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void loginUserWechat(String real_name, String unionId, String auth_code) {
        if (!isViewAttached())return;
        Map<String, Object> params = new HashMap<>();
        params.put("real_name", real_name);
        // The unionId argument is sent under the lowercase key unionid, so renaming the key
        // changes the request the server sees.
        params.put("unionid", unionId);
        params.put("auth_code", auth_code);
        model.loginUserWechat(params)
                .compose(RxScheduler.Obs_io_main())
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
                        // As with sendAuthCode, only the message is forwarded and the returned
                        // data string is dropped.
                        mView.onLoginUserWechatSuccess(message);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * The code argument is sent under the key code. Inside onSuccess, the int parameter of the
     * same name shadows it, so there code is the response code, not this argument.
     */
    @Override
    public void getWxUserInfo(String code) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        model.getWxUserInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<WechatBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(WechatBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The parsed WechatBean goes to onWxUserInfoSuccess unchanged.
                        mView.onWxUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
