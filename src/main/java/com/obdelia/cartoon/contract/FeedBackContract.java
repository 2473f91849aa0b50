/*
 * Single-request contract for sending feedback. feedBack takes only a contact string, the Model
 * returns an Observable of a String result, and the View gets the message or onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedBackContract {

    interface Model {
        Observable<HttpResultNew<String>> feedBack(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onFeedBackSuccess(String message);

        void onError(int code, String message);

    }


    interface Presenter {

        void feedBack(String contact);

    }
}
