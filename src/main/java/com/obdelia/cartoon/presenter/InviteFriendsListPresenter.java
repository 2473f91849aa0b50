/*
 * Loads the list of invited friends and the invite poster for the attached
 * InviteFriendsListContract.View. Both methods return if no view is attached and send an empty
 * parameter map to InviteFriendsListModel. They compose the observable with
 * RxScheduler.Obs_io_main, bind it through bindAutoDispose and subscribe an HttpObserverNew. That
 * observer shows loading on start and hides it on complete. On success it hands the parsed result
 * to the view; on failure it passes the code and message to onError.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.InviteFriendListBean;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.contract.InviteFriendsListContract;
import com.obdelia.cartoon.model.InviteFriendsListModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;

public class InviteFriendsListPresenter extends BasePresenter<InviteFriendsListContract.View> implements InviteFriendsListContract.Presenter {

    /**
     * Final, so both requests always use the model created with the presenter.
     */
    private final InviteFriendsListModel mModel = new InviteFriendsListModel();

    /**
     * Sends no parameters and forwards the parsed list through OnGetInviteFriendsListSuccess
     * without filtering it.
     */
    @Override
    public void getInviteFriendsList() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        mModel.getInviteFriendsList(map).compose(RxScheduler.<List<InviteFriendListBean>>Obs_io_main())
                .as(mView.<List<InviteFriendListBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<InviteFriendListBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<InviteFriendListBean> inviteFriendListBeans, String msg, int code) {
                        super.onSuccess(inviteFriendListBeans, msg, code);
                        mView.OnGetInviteFriendsListSuccess(inviteFriendListBeans);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Both requests report failure through the same onError(code, message), so
                        // the view cannot tell from this call whether the list or the poster
                        // failed.
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * The poster bean goes to onGetPoster; nothing here checks or changes it.
     */
    @Override
    public void getPoster() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        mModel.getPoster(map).compose(RxScheduler.<InviteFriendPosterBean>Obs_io_main())
                .as(mView.<InviteFriendPosterBean>bindAutoDispose())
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
                    public void onSuccess(InviteFriendPosterBean inviteFriendPosterBean, String msg, int code) {
                        super.onSuccess(inviteFriendPosterBean, msg, code);
                        mView.onGetPoster(inviteFriendPosterBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
