/*
 * Serves the bookshelf screen: a single recommended book, the user's shelf, a paged recommendation
 * list, and deleting shelf entries. Each method checks that a view is attached, builds a parameter
 * map, and calls BookShelfModel through RxScheduler.Obs_io_main() and bindAutoDispose(). Results
 * from HttpObserverNew are forwarded to the view. Every failure is passed to onError with a
 * BookShelfContract.BookShelfType tag, so one view method can tell which of the four requests
 * failed.
 */
package com.obdelia.cartoon.presenter;

import com.google.gson.Gson;
import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookDeleteBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.contract.BookShelfContract;
import com.obdelia.cartoon.model.BookShelfModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfPresenter extends BasePresenter<BookShelfContract.View> implements BookShelfContract.Presenter{

    /**
     * The one model instance used by all four requests.
     */
    private BookShelfModel model = new BookShelfModel();
    @Override
    public void getRecommendBook() {
        if (!isViewAttached()) return;
        HashMap<String, Object> params = new HashMap<>();
        model.getRecommendBook(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookDetialBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookDetialBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onRecommendBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Tagged RecommendBook so the view can tell this failure apart from the
                        // shelf, list and delete failures.
                        mView.onError(code, message, BookShelfContract.BookShelfType.RecommendBook);
                    }
                });
    }

    /**
     * isGetRecommendList is not sent to the server. The observer captures it and hands it back
     * with the result unchanged, so the view receives the same flag it passed in.
     */
    @Override
    public void getBookShelfList(boolean isGetRecommendList) {
        if (!isViewAttached()) return;
        HashMap<String, Object> params = new HashMap<>();
        model.getBookShelfList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookShelfListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookShelfListBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onBookShelfListSuccess(data, isGetRecommendList);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, BookShelfContract.BookShelfType.BookShelf);
                    }
                });
    }

    @Override
    public void getRecommendList(int page) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        // Only the page number is sent, and each page comes back as one BookCategoryListBean.
        params.put("page", page);
        model.getRecommendList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookCategoryListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookCategoryListBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onRecommendListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, BookShelfContract.BookShelfType.RecommendList);
                    }
                });
    }

    /**
     * Converts the shelf entries into BookDeleteBean objects carrying only book_id and type,
     * serialises them with Gson into one JSON array string, and sends that string under the key
     * bookList.
     */
    @Override
    public void deleteBook(List<BookShelfBean> deleteList) {
        if (!isViewAttached()) return;
        List<BookDeleteBean> bookList = new ArrayList<>();
        // Creates one BookDeleteBean per entry, in list order, so deleting two books gives a JSON
        // array of two objects. An empty list still sends an empty array, and a null list throws a
        // NullPointerException at size().
        for (int i = 0; i < deleteList.size(); i++) {
            BookDeleteBean bean = new BookDeleteBean();
            bean.setBook_id(deleteList.get(i).getBook_id());
            bean.setType(deleteList.get(i).getType());
            bookList.add(bean);
        }
        Gson gson = new Gson();
        // The list is sent as a single string value rather than as nested map entries, so the
        // server gets the whole array under one key.
        String  bookListJson = gson.toJson(bookList);
        Map<String, Object> params = new HashMap<>();
        params.put("bookList", bookListJson);
        model.deleteBook(params)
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
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The view gets back the same deleteList reference it asked to delete, so
                        // it knows which entries the confirmation applies to.
                        mView.onDeleteBookSuccess(message, deleteList);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Delete failures carry the Delete tag, and the list is not passed back on
                        // this path.
                        mView.onError(code, message, BookShelfContract.BookShelfType.Delete);
                    }
                });
    }
}
