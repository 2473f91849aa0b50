/*
 * Fetches four pieces of data for the invite-friends screen: user info, a list of strings,
 * activity details and a poster. Each comes from its own call on the shared InviteFriendsModel.
 * Every public method follows the same sequence. It returns early if no view is attached, builds
 * an empty parameter map, passes the model's Observable through RxScheduler's transformer, binds
 * it to the view through bindAutoDispose, and subscribes with an HttpObserverNew whose hooks drive
 * the view. The methods are independent and may be called in any order; they share only the model
 * instance and the attached view.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.InviteFriendsContract;
import com.obdelia.cartoon.model.InviteFriendsModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsContract.View> implements InviteFriendsContract.Presenter {

    /**
     * One model instance serves all four requests for the life of the presenter, and being final
     * it is never replaced.
     */
    private final InviteFriendsModel mModel = new InviteFriendsModel();

    @Override
    public void getUserInfo() {
        // This guard is needed because the chain below dereferences mView to bind auto-dispose.
        // With no view attached the call does nothing: no request is made, no loading is shown and
        // no error is reported.
        if (!isViewAttached()) {
            return;
        }
        // The map is empty, so the model receives no request parameters; the same holds for the
        // other three methods here.
        HashMap<String, Object> map = new HashMap<>();
        // The scheduler transformer is composed before .as, so the auto-dispose binding from the
        // view wraps the already-transformed stream and the view's lifecycle governs the whole
        // subscription.
        mModel.getUserInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    @Override
                    protected void onStart() {
                        // The loading indicator is shown in onStart and hidden only in onComplete.
                        // onFailMessage reports the error but does not call hideLoading itself.
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserBean data, String msg, int code) {
                        // The base onSuccess runs before the view is handed the data, so whatever
                        // it does happens first.
                        super.onSuccess(data, msg, code);
                        mView.onGetUserInfo(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // All four requests report failures through the same two-argument onError,
                        // so only the code and message tell the view which request failed.
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getRollADList() {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Follows the same pattern as getUserInfo; on success the view receives the list of
        // strings exactly as delivered.
        mModel.getRollADList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<String>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<String> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetRollADList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getActiveDetail() {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Activity details are requested without parameters and passed to onGetActiveDetail
        // unchanged.
        mModel.getActiveDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<InviteFriendsActiveDetailBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InviteFriendsActiveDetailBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetActiveDetail(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getPoster() {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Requests the poster; the response bean goes to onGetPoster as received.
        mModel.getPoster(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<InviteFriendPosterBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InviteFriendPosterBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetPoster(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });

    }

}
