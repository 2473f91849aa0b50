/*
 * Sends an account-deletion request with an empty parameter map through DestroyAccountModel and
 * reports the outcome to the attached DestroyAccountContract.View. Unlike the other presenters,
 * this one shows no loading state: onStart and onComplete only defer to HttpObserverNew's own
 * handling.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.contract.DestroyAccountContract;
import com.obdelia.cartoon.model.DestroyAccountModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;

public class DestroyAccountPresenter extends BasePresenter<DestroyAccountContract.View> implements DestroyAccountContract.Presenter {

    private DestroyAccountModel model = new DestroyAccountModel();

    @Override
    public void deleteAccount() {
        if (!isViewAttached()) return;
        // The map stays empty; nothing identifying the account is added here.
        HashMap<String, Object> map = new HashMap<>();
        model.deleteAccount(map).compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(String s, String msg, int code) {
                        super.onSuccess(s, msg, code);
                        // The string from the response body is handed on, not the server message.
                        mView.deleteAccountSuccess(s);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // The base failure handler runs before the view hears of the error.
                        super.onFailMessage(code, message);
                        mView.onError(code,message);
                    }
                });
    }
}
