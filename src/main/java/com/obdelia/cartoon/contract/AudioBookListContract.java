/*
 * A model-view-presenter contract for the list of all audio books. The presenter takes a page
 * number, the model turns a parameter map into an Observable request, and the view gets either the
 * page bean or an error.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioBookListBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for the paged list of all audio books.
 */
public interface AudioBookListContract {

    interface Model {
        Observable<HttpResultNew<AudioBookListBean>> getAudioBooks(Map<String, Object> params);
    }

    interface View extends BaseView {
        void onGetAudioBookSuccess(AudioBookListBean audioBookListBean);

        void onError(int code, String msg);
    }

    interface Presenter {
        /**
         * Takes only the page number, so building the parameter map for the model is left to the
         * implementing presenter.
         */
        void getAudioBooks(int page);
    }
}
