/*
 * Contract for a single account-deletion request. The Presenter call takes no arguments, the Model
 * returns an Observable of a String result, and the View gets either the success message or
 * onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface DestroyAccountContract {

    interface Model {

        Observable<HttpResultNew<String>> deleteAccount(Map<String, Object> parma);
    }

    interface View extends BaseView {

        void deleteAccountSuccess(String message);

        void onError(int code, String message);

    }


    interface Presenter {
        void deleteAccount();

    }
}
