/*
 * A model-view-presenter contract for the audio books recommended under one audio book. The
 * presenter takes that book's id, the model a parameter map, and the view gets the list or an
 * error.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for the "you may like" audio books shown under an audio book.
 */
public interface AudioRecommendContract {

    interface Model {
        Observable<HttpResultNew<List<AudioBookDetailBean>>> getLikeAudioBook(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetLikeAudioBookSuccess(List<AudioBookDetailBean> books);

        void onError(int code, String msg);
    }

    interface Presenter {
        /**
         * Each recommended book comes back as a full AudioBookDetailBean rather than a slimmer
         * type.
         */
        void getLikeAudioBook(long bookId);
    }
}
