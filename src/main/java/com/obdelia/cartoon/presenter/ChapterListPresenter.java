/*
 * Loads chapter lists for two kinds of content, books by book_id and cartoons by articleid, and
 * hands them to the attached ChapterListContract.View. Both methods return early if no view is
 * attached and put the id into a one-entry parameter map. They then call the matching
 * ChapterListModel method, compose with RxScheduler.Obs_io_main, bind with bindAutoDispose and
 * subscribe an HttpObserverNew. Loading is shown on start and hidden on complete. A failure only
 * reaches onError with the server code and message.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.contract.ChapterListContract;
import com.obdelia.cartoon.model.ChapterListModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterListPresenter extends BasePresenter<ChapterListContract.View> implements ChapterListContract.Presenter {

    /**
     * Shared by both requests and created together with the presenter.
     */
    private ChapterListModel model = new ChapterListModel();

    /**
     * Sends the id under the key book_id, and the result comes back through
     * onGetBookChapterListSuccess.
     */
    @Override
    public void getBookChapterList(long id) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", id);
        model.getBookChapterList(map).compose(RxScheduler.<List<ChaptersBean>>Obs_io_main())
                .as(mView.<List<ChaptersBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<ChaptersBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ChaptersBean> chaptersBeans, String msg, int code) {
                        super.onSuccess(chaptersBeans, msg, code);
                        mView.onGetBookChapterListSuccess(chaptersBeans);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // The view is told only the code and message, not which of the two lists
                        // failed.
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * Follows the same flow as getBookChapterList, but the id goes under the key articleid. The
     * list is delivered through onGetCartonChapterListSuccess, so the view can keep the two
     * results apart.
     */
    @Override
    public void getCartoonChapterList(long articleid) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", articleid);
        model.getCartoonChapterList(map).compose(RxScheduler.<List<ChaptersBean>>Obs_io_main())
                .as(mView.<List<ChaptersBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<ChaptersBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ChaptersBean> chaptersBeans, String msg, int code) {
                        super.onSuccess(chaptersBeans, msg, code);
                        mView.onGetCartonChapterListSuccess(chaptersBeans);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
