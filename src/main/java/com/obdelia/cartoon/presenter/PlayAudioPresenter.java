/*
 * Sends audio-book player requests and hands each result back to the attached
 * PlayAudioContract.View. Every public method follows one pattern. It returns at once if no view
 * is attached, puts its arguments into a new parameter map and calls the matching PlayAudioModel
 * method. It then subscribes an HttpObserverNew that shows loading on start, hides it on
 * completion, and routes success data and failures to view callbacks. The only state is the model
 * instance, and nothing tracks requests in flight, so calls are independent and may overlap.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.AudioYouLikeBean;
import com.obdelia.cartoon.contract.PlayAudioContract;
import com.obdelia.cartoon.model.PlayAudioModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayAudioPresenter extends BasePresenter<PlayAudioContract.View> implements PlayAudioContract.Presenter{

    /**
     * Created with the presenter and used by every method; all request input travels in the map
     * each method builds, so no per-call data is kept between calls.
     */
    private PlayAudioModel model = new PlayAudioModel();
    @Override
    public void getAudioBookChapter(long book_id) {
        // The callbacks below dereference mView, so without an attached view the call is dropped:
        // no request is made and no callback fires.
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id",book_id);

        // The subscription is bound to the view's lifecycle through bindAutoDispose, so it is
        // disposed with the view instead of outliving it.
        model.getAudioBookChapter(map)
                .compose(RxScheduler.<List<AudioChapterBean>>Obs_io_main())
                .as(mView.<List<AudioChapterBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<AudioChapterBean>>() {
                    @Override
                    protected void onStart() {
                        // Loading is shown per request, so overlapping calls each show and hide it
                        // on their own.
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<AudioChapterBean> data, String msg, int code) {
                        // The base-class handling runs before the view is told, so whatever it
                        // does happens first.
                        super.onSuccess(data, msg, code);
                        mView.onGetAudioBookChapterSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                            // -1 fills the third argument of onError; buyCurrentChapter passes a
                            // real chapter position in that slot instead.
                            mView.onError(msg,errorMessage,-1);
                    }
                });
    }

    @Override
    public void getYouLikeAudioBook(long book_id, int page) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id",book_id);
        // page is sent exactly as given, so paging is driven by the caller; for example
        // getYouLikeAudioBook(7, 2) sends {book_id=7, page=2}.
        map.put("page",page);

        model.getYouLikeAudioBook(map)
                .compose(RxScheduler.<AudioYouLikeBean>Obs_io_main())
                .as(mView.<AudioYouLikeBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioYouLikeBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioYouLikeBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The whole bean is forwarded unchanged; the view's callback does not
                        // receive msg or code.
                        mView.onGetYouLikeAudioBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage,-1);
                    }
                });

    }

    @Override
    public void addBookShelf(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        // type is fixed at 2 for this shelf request, while ReadBookPresenter.addBookShelf sends no
        // type key at all.
        map.put("type", 2);

        model.addBookShelf(map)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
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
                    public void onSuccess(String msg, String data, int code) {
                        super.onSuccess(msg, data, code);
                        // Only the String payload reaches the view; msg and code go no further
                        // than the base onSuccess.
                        mView.onAddBookShelfSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                            mView.onError(msg,errorMessage,-1);
                    }
                });

    }

    @Override
    public void setBookRecord(long book_id, long chapter_id) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("chapter_id", chapter_id);
        // type is fixed at 2 here, while ReadBookPresenter.setBookRecord sends the same book_id
        // and chapter_id keys with type 1.
        map.put("type", 2);

        model.setBookRecord(map)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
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
                    public void onSuccess(String msg, String data, int code) {
                        super.onSuccess(msg, data, code);
                        mView.onSetBookRecordSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                            mView.onError(msg,errorMessage,-1);
                    }
                });
    }

    @Override
    public void getAudioBookDetail(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // The detail request carries only the book id, for example {book_id=7}.
        map.put("book_id",book_id);

        model.getAudioBookDetail(map)
                .compose(RxScheduler.<AudioBookDetailBean>Obs_io_main())
                .as(mView.<AudioBookDetailBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioBookDetailBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioBookDetailBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The view receives the detail bean exactly as delivered to onSuccess.
                        mView.onGetAudioBookDetailSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                            mView.onError(msg,errorMessage,-1);
                    }
                });
    }

    /**
     * Sends the same purchase request as buyChapter. The two differ only on failure: this one
     * reports through the general onError, carrying the chapter position.
     */
    @Override
    public void buyCurrentChapter(long book_id, long chapter_id, int chapter_position) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // The book id goes out under the key listen_id, not book_id as in this class's other
        // requests; buyChapter uses the same keys.
        map.put("listen_id",book_id);
        map.put("chapter_id",chapter_id);

        model.buyChapter(map)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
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
                    public void onSuccess(String msg, String data, int code) {
                        super.onSuccess(msg, data, code);
                        // chapter_position is captured from the call, so the view learns which
                        // chapter was bought without tracking requests itself. The response data
                        // is not passed on.
                        mView.onBuySuccess(chapter_position);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        // Unlike the non-purchase requests, which pass -1, the failure carries the
                        // captured position so the view can tie the error to a chapter.
                        mView.onError(msg,errorMessage,chapter_position);
                    }
                });
    }

    /**
     * The request matches buyCurrentChapter. On failure, onBuyError also receives the caller's
     * isNextClick flag, which is never sent to the server.
     */
    @Override
    public void buyChapter(long book_id, long chapter_id, int chapter_position, boolean isNextClick) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("listen_id",book_id);
        map.put("chapter_id",chapter_id);

        model.buyChapter(map)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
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
                    public void onSuccess(String msg, String data, int code) {
                        super.onSuccess(msg, data, code);
                        // Success is reported the same way as in buyCurrentChapter; isNextClick is
                        // used only on the failure path.
                        mView.onBuySuccess(chapter_position);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                            // Both the position and isNextClick come from the call arguments
                            // captured by this anonymous observer.
                            mView.onBuyError(msg,errorMessage,chapter_position,isNextClick);

                    }
                });
    }
}
