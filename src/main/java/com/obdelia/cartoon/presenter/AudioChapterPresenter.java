/*
 * Loads an audio book's chapter list and buys single chapters, reporting results to the chapter
 * view. Failures go to a four-argument onError that adds a chapter position and an
 * AudioChapterContract.Type. The view can then tell a failed list load from a failed purchase, and
 * know which row a purchase failure belongs to. Both calls skip the request when no view is
 * attached and show loading from start to completion.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.contract.AudioChapterContract;
import com.obdelia.cartoon.model.AudioChapterModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioChapterPresenter extends BasePresenter<AudioChapterContract.View> implements AudioChapterContract.Presenter {

    private AudioChapterModel model = new AudioChapterModel();

    @Override
    public void getAudioBookChapter(long id) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        // The chapter list is requested by book_id alone; no paging parameter is sent.
        map.put("book_id",id);
        model.getAudioBookChapter(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<AudioChapterBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<AudioChapterBean> audioChapterBeans, String msg, int code) {
                        super.onSuccess(audioChapterBeans, msg, code);
                        mView.onGetAudioBookChapterSuccess(audioChapterBeans);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // List failures have no row, so position 0 is sent with Type.GET_LIST. The
                        // view must check the type before trusting the position.
                        mView.onError(code,msg,0, AudioChapterContract.Type.GET_LIST);
                    }
                });
    }

    @Override
    public void buyChapter(long listenId, long chapterId, int chapterPosition) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // listen_id and chapter_id identify what to buy. chapterPosition is not sent; it travels
        // only through the closure back to the view.
        map.put("listen_id",listenId);
        map.put("chapter_id",chapterId);
        model.buyChapter(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The returned string is ignored; only the bought chapter's position is
                        // reported, for example 3 if the fourth row was bought.
                        mView.onBuySuccess(chapterPosition);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg,chapterPosition, AudioChapterContract.Type.BUY_CHAPTER);
                    }
                });
    }
}
