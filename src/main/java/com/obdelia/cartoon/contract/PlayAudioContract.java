/*
 * Contract for the audio player. It covers book detail, a paged you-like list, the chapter list,
 * the play record, shelf addition and chapter buying. Unlike most contracts here, the View has a
 * separate onBuyError that carries a chapter id and a batch flag, beside an onError keyed by an
 * int type rather than an enum.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.AudioYouLikeBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PlayAudioContract {

    interface Model {
        Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String, Object> parma);

        Observable<HttpResultNew<AudioYouLikeBean>> getYouLikeAudioBook(Map<String, Object> parma);

        Observable<HttpResultNew<String>> buyChapter(Map<String, Object> parma);

        Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String, Object> parma);

        Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> parma);

        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> parma);
    }

    interface View extends BaseView {

        void onGetAudioBookDetailSuccess(AudioBookDetailBean audioBookDetailBean);

        void onGetYouLikeAudioBookSuccess(AudioYouLikeBean audioYouLikeBean);

        void onSetBookRecordSuccess(String message);

        void onAddBookShelfSuccess(String message);

        void onGetAudioBookChapterSuccess(List<AudioChapterBean> audioChapterBeanList);

        void onBuySuccess(int i);

        /**
         * isBatch has a counterpart in the Presenter's buyChapter, so a failed purchase can be
         * reported with the flag it was started with.
         */
        void onBuyError(int i, String message, int chapterId, boolean isBatch);

        void onError(int code, String message, int type);

    }


    interface Presenter {

        void getAudioBookDetail(long bookId);

        void getYouLikeAudioBook(long bookId, int page);

        void setBookRecord(long id, long chapterId);

        /**
         * Only one Model method, buyChapter, performs a purchase, so any buying done through the
         * Model for either Presenter call goes through that request.
         */
        void buyCurrentChapter(long bookId, long chapterId, int isBuy);

        void buyChapter(long bookId, long chapterId, int type,boolean isBatch);

        void addBookShelf(long id);

        void getAudioBookChapter(long bookId);

    }
}
