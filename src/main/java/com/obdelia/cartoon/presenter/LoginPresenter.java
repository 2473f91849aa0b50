/*
 * Drives the login screen's network calls through one LoginModel. It can request an SMS code for a
 * phone number, exchange a WeChat authorization code for user info, and log in with a WeChat
 * identity plus optional phone, auth code and guidance. It can also send a serialized bookshelf
 * and read record to be merged. wxLogin takes a WechatBean such as the one getWxUserInfo delivers
 * to the view. Every method returns early without a view, binds its request to the view's
 * lifecycle, and reports failures with a LoginContract.Type so the view knows which step failed.
 */
package com.obdelia.cartoon.presenter;

import android.text.TextUtils;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.contract.LoginContract;
import com.obdelia.cartoon.model.LoginModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter{

    /**
     * A single model instance is shared by all five requests.
     */
    private LoginModel model = new LoginModel();


    @Override
    public void getSmsCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The phone string is sent without any format or emptiness check here.
        map.put("phone", phone);
        model.getSmsCode(map)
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
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The view is given the server's message, not the data payload, which this
                        // callback ignores.
                        mView.onGetSmsCodeSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg, LoginContract.Type.SmsCode);
                    }
                });
    }

    @Override
    public void getWxUserInfo(String code) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // This code is the authorization code passed in. Inside the observer callbacks it is
        // shadowed by their own int code parameter, the response code.
        map.put("code", code);
        model.getWxUserInfo(map)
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
                    public void onSuccess(WechatBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onWxUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg, LoginContract.Type.WxUserInfo);
                    }
                });
    }

    @Override
    public void wxLogin(WechatBean wechatBean, String phone, String auth_code, int guidance) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // unionid is always sent, so wechatBean must be non-null; otherwise this line throws a
        // NullPointerException before any request is made.
        map.put("unionid", wechatBean.getUnionid());
        // Optional fields are added only when present. TextUtils.isEmpty treats both null and an
        // empty string as empty, so a null phone omits the key instead of sending null.
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(auth_code)) {
            map.put("auth_code", auth_code);
        }
        // guidance is sent only when positive: 0 or -1 leaves the key out, while 3 is sent as 3.
        if (guidance > 0) {
            map.put("guidance", guidance);
        }
        model.wxLogin(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(LoginBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The LoginBean is handed to the view as received; the presenter keeps no
                        // login state of its own.
                        mView.onWxLoginSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg, LoginContract.Type.WxLogin);
                    }
                });
    }

    @Override
    public void margeBookshelf(String bookList) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // bookList is an already-serialized string sent under the bookList key; the caller decides
        // its format.
        map.put("bookList", bookList);
        model.margeBookshelf(map)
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
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The view receives the string payload, whereas getSmsCode passes the
                        // message instead.
                        mView.onMargeBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg, LoginContract.Type.MargeBookShelf);
                    }
                });
    }

    @Override
    public void margeReadRecord(String bookList) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("bookList", bookList);
        // Uses the same key and payload shape as margeBookshelf, but a separate model call and its
        // own MargeReadRecord error type.
        model.margeReadRecord(map)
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
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onMargeReadRecordSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg, LoginContract.Type.MargeReadRecord);
                    }
                });
    }
}
