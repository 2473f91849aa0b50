/*
 * Handles three home-screen requests: the newest app version for a channel type, whether today's
 * sign-in is done, and a setHeart call. Each method returns if no view is attached, builds a map
 * and calls the matching HomeModel method. It composes the result with RxScheduler.Obs_io_main,
 * binds it through bindAutoDispose and subscribes an HttpObserverNew that toggles loading on start
 * and on complete. Every failure goes to the same onError(code, message), so the view cannot tell
 * which request failed.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AppVersionBean;
import com.obdelia.cartoon.bean.TodaySignBean;
import com.obdelia.cartoon.contract.HomeContract;
import com.obdelia.cartoon.model.HomeModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Shared by all three requests.
     */
    private HomeModel model = new HomeModel();

    /**
     * channel_type is the only parameter sent, and the view receives the AppVersionBean as parsed.
     */
    @Override
    public void getAppNewVersion(String channel_type) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("channel_type", channel_type);
        model.getAppNewVersion(map).compose(RxScheduler.<AppVersionBean>Obs_io_main())
                .as(mView.<AppVersionBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AppVersionBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AppVersionBean appVersionBean, String msg, int code) {
                        super.onSuccess(appVersionBean, msg, code);
                        mView.onGetNewVersionSuccess(appVersionBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getTodayIsSign() {
        if (!isViewAttached()) return;
        // The map is empty but still passed, since the model method takes one.
        HashMap<String, Object> map = new HashMap<>();
        model.getTodayIsSign(map).compose(RxScheduler.<TodaySignBean>Obs_io_main())
                .as(mView.<TodaySignBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<TodaySignBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(TodaySignBean todaySignBean, String msg, int code) {
                        super.onSuccess(todaySignBean, msg, code);
                        // The TodaySignBean is handed over as received; nothing here reads its
                        // fields.
                        mView.onGetTodayIsSignSuccess(todaySignBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * The response type is Object, so whatever the body holds is not used here.
     */
    @Override
    public void setHeart() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        model.setHeart(map).compose(RxScheduler.<Object>Obs_io_main())
                .as(mView.<Object>bindAutoDispose())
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
                    public void onSuccess(Object o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        // The view is only told that the call succeeded; both the body o and msg
                        // are dropped.
                        mView.onSetHeartSuccess();
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Failure passes the server code and message unchanged.
                        mView.onError(code, message);
                    }
                });
    }
}
