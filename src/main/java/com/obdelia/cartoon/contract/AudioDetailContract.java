package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for the audio book detail screen: the detail and adding the book to the shelf.
 */
public interface AudioDetailContract {

    interface Model {
        Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String, Object> map);

        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetAudioBookDetailSuccess(AudioBookDetailBean bookDetailBean);

        /**
         * Receives the server message.
         */
        void onAddBookShelfSuccess(String msg);

        void onError(int code, String msg);
    }

    interface Presenter {
        void getAudioBookDetail(long id);

        void addBookShelf(long id);
    }
}
