/*
 * Drives the book detail screen: it fetches a book's details, its recommendations and its info for
 * one chapter, and it deletes the book or adds it to the shelf. Each method returns if no view is
 * attached, fills a parameter map keyed by request field names and calls the matching DetailsModel
 * method. It then composes the observable with RxScheduler.Obs_io_main, binds it through
 * bindAutoDispose and subscribes an HttpObserverNew. Loading shows on start and hides on complete.
 * All five requests fail through the same onError(code, message), so the view cannot tell from the
 * call which request failed.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.contract.DetailsContract;
import com.obdelia.cartoon.model.DetailsModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsPresenter extends BasePresenter<DetailsContract.View> implements DetailsContract.Presenter {

    /**
     * One model instance backs all five requests.
     */
    private DetailsModel model = new DetailsModel();

    /**
     * Sends book_id and s as given, and the parsed bean comes back through onBookDetialSuccess.
     */
    @Override
    public void getBookDetial(long book_id, int s) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("s", s);
        model.getBookDetial(map).compose(RxScheduler.<BookDetialBean>Obs_io_main())
                .as(mView.<BookDetialBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<BookDetialBean>() {
                    @Override
                    protected void onStart() {
                        // Every request calls showLoading on its own start and hideLoading on its
                        // own completion.
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookDetialBean bookDetialBean, String msg, int code) {
                        super.onSuccess(bookDetialBean, msg, code);
                        mView.onBookDetialSuccess(bookDetialBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Only the code and message reach the view here; hideLoading is called
                        // from onComplete, not from this path.
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * Fetches a list of BookDetialBean for book_id and passes it to the view unchanged.
     */
    @Override
    public void getBookRecommend(long book_id) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        model.getBookRecommend(map).compose(RxScheduler.<List<BookDetialBean>>Obs_io_main())
                .as(mView.<List<BookDetialBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookDetialBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<BookDetialBean> bookDetialBeans, String msg, int code) {
                        super.onSuccess(bookDetialBeans, msg, code);
                        mView.onBookRecommendSuccess(bookDetialBeans);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * The server's String body is not passed on; the view receives the response message instead.
     */
    @Override
    public void deleteBook(long book_id) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        model.deleteBook(map).compose(RxScheduler.<String>Obs_io_main())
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
                    public void onSuccess(String s, String msg, int code) {
                        super.onSuccess(s, msg, code);
                        // msg is forwarded rather than the body s, and addBookShelf does the same.
                        mView.onDeleteSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void addBookShelf(long book_id) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        // type is fixed at 1, so every request from this method sends the same value.
        map.put("type", 1);
        model.addBookShelf(map).compose(RxScheduler.<String>Obs_io_main())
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
                    public void onSuccess(String s, String msg, int code) {
                        super.onSuccess(s, msg, code);
                        // As in deleteBook, the message text is passed on and the body s is
                        // dropped.
                        mView.onAddBookShelfSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * Sends both book_id and chapter_id, so the returned BookInfoBean belongs to one chapter of
     * the book.
     */
    @Override
    public void getBookInfo(long book_id,long chapter_id) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_id",chapter_id);
        model.getBookInfo(map).compose(RxScheduler.<BookInfoBean>Obs_io_main())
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
                    public void onSuccess(BookInfoBean bookInfoBean, String msg, int code) {
                        super.onSuccess(bookInfoBean, msg, code);
                        // The bean is handed over exactly as parsed, with no check on its contents
                        // here.
                        mView.onBookInfoSuccess(bookInfoBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
