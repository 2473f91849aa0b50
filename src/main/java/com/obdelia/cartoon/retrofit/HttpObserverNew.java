/*
 * Turns API Observables into two callbacks: onNext hands data to onSuccess when the wrapper's code
 * is 200, and sends any other code, and every error, to onFailMessage with a code and message. The
 * class is also its own Disposable, holding the upstream subscription in an atomic reference that
 * is set once and can be cancelled from outside.
 */
package com.obdelia.cartoon.retrofit;

import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class HttpObserverNew<T> implements Observer<HttpResultNew<T>>, Disposable {

    final AtomicReference<Disposable> subscription = new AtomicReference<Disposable>();

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable; a later one is disposed, and onStart is then
        // skipped.
        if (DisposableHelper.setOnce(this.subscription, d)) {
            onStart();
        }
    }
    protected void onStart() {}
    @Override
    public void onError(Throwable e) {
        // Any message containing 502 or 404 skips body parsing and reports code 0 with the raw
        // message.
        if (e.getMessage() != null && (e.getMessage().contains("502")||e.getMessage().contains("404"))){
            onFailMessage(0, e.getMessage());
        }else{
            if (e instanceof HttpException) {//HTTP错误
                try {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    if (body != null) {
                        String json = body.string();
                        // The error body must be JSON with an int code, or a JSONException falls
                        // through to the generic network message.
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        String msg = object.isNull("msg") ? null : object.getString("msg");
                        LogUtil.i("HttpResult onError code: " + code);
                        LogUtil.i("HttpResult onError msg: " + msg);
                        // Code 501 logs the user out through TCApplication before reporting.
                        if (code == 501) {
                            TCApplication.getInstance().exitLogin();
                            onFailMessage(code, "登录状态失效");
                        } else {
                            onFailMessage(code, msg);
                        }
                    } else {
                        onFailMessage(0, "获取数据失败，请检查网络后重试");
                    }
                } catch (JSONException | IOException e1) {
                    e1.printStackTrace();
                    onFailMessage(0, "获取数据失败，请检查网络后重试");
                }
            } else {
                onFailMessage(0, "获取数据失败，请检查网络后重试");
            }
        }

    }

    @Override
    public void onComplete() {
    }
    public void onSuccess(T t, String msg, int code) {
    }

    public void onFailMessage(int code, String msg) {
    }

    @Override
    public void onNext(HttpResultNew<T> hrn) {
        // A null wrapper is reported through onError, ending with code 0.
        if (hrn == null) {
            onError(new NullPointerException());
        } else {
            int code = hrn.getCode();
            if (code == 200) {
                onSuccess(hrn.getData(), hrn.getMsg(), hrn.getCode());
            } else {
                onFailMessage(code, hrn.getMsg());
            }
        }
    }


    @Override
    public final boolean isDisposed() {
        // Only dispose stores DISPOSED, so this stays false after normal completion.
        return subscription.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(subscription);
    }

}
