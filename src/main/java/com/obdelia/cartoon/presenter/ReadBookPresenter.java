/*
 * Backs the book reader screen with requests for the chapter list, chapter content, shelf and
 * read-record updates, reading tasks, user info, ad settings and read reporting. Each goes to
 * ReadBookModel and its result goes to a ReadBookContract.View callback. Every method first
 * returns if no view is attached, then builds a new parameter map and subscribes an
 * HttpObserverNew bound to the view's lifecycle. That observer shows loading on start and hides it
 * on completion. Failures go to the two-argument onError, except in getShowAd, which replaces a
 * failure with a default AdBean. Some methods pass a caller value straight through to the success
 * callback so the view can match each result to its request.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.ChapterListBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.TaskContentBean;
import com.obdelia.cartoon.bean.TaskListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.ReadBookContract;
import com.obdelia.cartoon.model.ReadBookModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadBookPresenter  extends BasePresenter<ReadBookContract.View> implements ReadBookContract.Presenter {

    /**
     * Created with the presenter and shared by every request; each method supplies all its input
     * through its own map.
     */
    private ReadBookModel model = new ReadBookModel();

    @Override
    public void getBookChapters(long book_id) {
        // The callbacks dereference mView, so without an attached view no request is made and
        // nothing is reported.
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // The chapter-list request carries only the book id.
        map.put("book_id",book_id);

        model.getBookChapters(map)
                .compose(RxScheduler.<ChapterListBean>Obs_io_main())
                .as(mView.<ChapterListBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<ChapterListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(ChapterListBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The whole ChapterListBean goes to the view; msg and code stop at the
                        // base onSuccess.
                        mView.onBookChaptersSuccess(data);

                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });
    }

    /**
     * chaptersBean must be non-null, because its display order is read before any request is made;
     * the same object is also handed back with the result.
     */
    @Override
    public void getBookInfo(long book_id, ChaptersBean chaptersBean) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id",book_id);
        // The chapter's display order is what goes out as chapter_id: a ChaptersBean whose
        // getDisplayorder() returns 12 yields {book_id=..., chapter_id=12}.
        map.put("chapter_id",chaptersBean.getDisplayorder());

        model.getBookInfo(map)
                .compose(RxScheduler.<BookInfoBean>Obs_io_main())
                .as(mView.<BookInfoBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<BookInfoBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookInfoBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The ChaptersBean captured from the call comes back with the content, so
                        // the view knows which chapter each BookInfoBean belongs to even when
                        // several loads overlap.
                        mView.onBookInfoSuccess(data,chaptersBean);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                            mView.onError(msg,errorMessage);
                    }
                });
    }



    @Override
    public void deleteBook(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // Deletion is keyed by book id alone.
        map.put("book_id",book_id);

        model.deleteBook(map)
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
                        // Only the String payload reaches the view.
                        mView.onDeleteSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });

    }

    /**
     * isAddClick is never sent to the server; it only travels back to onAddBookShelfSuccess so the
     * view receives the flag its caller passed.
     */
    @Override
    public void addBookShelf(long book_id,boolean isAddClick) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // No type key is sent here, unlike PlayAudioPresenter.addBookShelf, which adds type 2.
        map.put("book_id",book_id);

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
                        // The flag captured from the call is returned alongside the response data.
                        mView.onAddBookShelfSuccess(data,isAddClick);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });
    }

    @Override
    public void getTaskContent() {
        if (!isViewAttached()) {
            return;
        }
        // The map stays empty, so this request takes no parameters from the presenter.
        final HashMap<String, Object> map = new HashMap<>();
        model.getTaskContent(map)
                .compose(RxScheduler.<List<TaskContentBean>>Obs_io_main())
                .as(mView.<List<TaskContentBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<TaskContentBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<TaskContentBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The task list is forwarded unchanged.
                        mView.onTaskContentSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });
    }

    @Override
    public void taskComplete() {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // task_id is fixed at 0; no caller value can change it.
        map.put("task_id",0);

        model.taskComplete(map)
                .compose(RxScheduler.<CompleteTaskBean>Obs_io_main())
                .as(mView.<CompleteTaskBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<CompleteTaskBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(CompleteTaskBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The completion result goes to the view as delivered.
                        mView.onTaskCompleteSuccess(data);

                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {

                            // A failure here is reported like any other request, through the
                            // two-argument onError.
                            mView.onError(msg,errorMessage);

                    }
                });
    }

    @Override
    public void setBookRecord(long book_id, long chapter_id) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_id",chapter_id);
        // type is fixed at 1 for this record, while PlayAudioPresenter.setBookRecord sends 2 with
        // the same book_id and chapter_id keys.
        map.put("type",1);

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
                        // Only the String payload reaches the view.
                        mView.onSetBookRecordSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        // The map stays empty, so the user-info request carries no parameters from here.
        final HashMap<String, Object> map = new HashMap<>();
        model.getUserInfo(map)
                .compose(RxScheduler.<UserBean>Obs_io_main())
                .as(mView.<UserBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The UserBean goes to the view unchanged.
                        mView.onGetUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });

    }

    @Override
    public void getShowAd() {
        if (!isViewAttached()) {
            return;
        }
        // The map stays empty, so the ad request takes no parameters from here.
        final HashMap<String, Object> map = new HashMap<>();
        model.getShowAd(map)
                .compose(RxScheduler.<AdBean>Obs_io_main())
                .as(mView.<AdBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AdBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AdBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // A successful response is forwarded as is through the same callback the
                        // failure path uses.
                        mView.onGetShowAdSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        // A failed ad request is not reported as an error. Instead a new AdBean
                        // with read_ad_on set to 1 goes through the success callback, so this
                        // method never calls onError. Any other fields keep whatever AdBean's
                        // constructor gives them.
                        AdBean data = new AdBean();
                        data.setRead_ad_on(1);
                        mView.onGetShowAdSuccess(data);
                    }
                });
    }

    @Override
    public void read(long book_id, long chapter_id) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("book_id",book_id);
        // Both ids are sent as given to report the read.
        map.put("chapter_id",chapter_id);

        model.read(map)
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
                        // Only the String payload reaches the view.
                        mView.onReadSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        mView.onError(msg,errorMessage);
                    }
                });
    }

    /**
     * isToBookShelf is never sent to the server; it is captured and handed back with the task list
     * so the view receives the caller's flag.
     */
    @Override
    public void getReadTask(int read_type,boolean isToBookShelf) {
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // read_type is sent exactly as the caller passes it.
        map.put("read_type",read_type);

        model.getReadTask(map)
                .compose(RxScheduler.<TaskListBean>Obs_io_main())
                .as(mView.<TaskListBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<TaskListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(TaskListBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The flag captured from the call goes back with the TaskListBean.
                        mView.onGetReadTaskSuccess(data,isToBookShelf);
                    }

                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        // Failures go to the general two-argument onError, and the isToBookShelf
                        // flag is not passed on this path.
                        mView.onError(msg,errorMessage);
                    }
                });
    }
}
