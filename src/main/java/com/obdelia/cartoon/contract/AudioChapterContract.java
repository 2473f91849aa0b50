package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for an audio book's chapter list and buying a single chapter.
 */
public interface AudioChapterContract {

    /**
     * Tells the view which request failed.
     */
    enum Type {
        GET_LIST, BUY_CHAPTER
    }

    interface Model {
        Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String, Object> map);

        Observable<HttpResultNew<String>> buyChapter(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetAudioBookChapterSuccess(List<AudioChapterBean> chapters);

        /**
         * Receives the list position of the chapter that was bought.
         */
        void onBuySuccess(int chapterPosition);

        /**
         * chapterPosition is 0 for a failed list request.
         */
        void onError(int code, String msg, int chapterPosition, Type type);
    }

    interface Presenter {
        void getAudioBookChapter(long id);

        void buyChapter(long listenId, long chapterId, int chapterPosition);
    }
}
