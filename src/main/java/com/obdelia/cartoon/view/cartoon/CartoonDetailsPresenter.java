/*
 * Turns calls from the cartoon details screen into network requests and reports each outcome back
 * to the view. Each method builds a HashMap of request parameters and gets an Observable, from
 * CartoonDetailsModel or, for the recommendation and ad requests, straight from RetrofitUtilsNew's
 * API service. It then applies RxScheduler.Obs_io_main(), scopes the subscription with
 * mView.bindAutoDispose() and subscribes an HttpObserverNew. That observer shows the loading state
 * on start, hides it on completion and forwards a successful payload or message to a view
 * callback. Failures go to onError, except for the ad request, which uses onGetShowAdError.
 */
package com.obdelia.cartoon.view.cartoon;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.view.CartoonDetailsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 漫画详情
 */
public class CartoonDetailsPresenter extends BasePresenter<CartoonDetailsContract.View> implements CartoonDetailsContract.Presenter {
    /**
     * A single model instance serves every model-backed request this presenter makes.
     */
    private CartoonDetailsModel model = new CartoonDetailsModel();
    @Override
    public void getBookDetial(long articleid, int s) {
        // Without an attached view there is nowhere to deliver results, so no request is made.
        // mView is used right below without further checks, so this guard must come first.
        if (!isViewAttached()) {
            return;
        }
        // For getBookDetial(42, 1) the map is {articleid=42, s=1}, with the long boxed to a Long
        // and the int to an Integer.
        Map<String, Object> bookParameter = new HashMap<>();
        bookParameter.put("articleid", articleid);
        bookParameter.put("s", s);
        model.getBookDetial(bookParameter)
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
                    public void onSuccess(BookDetialBean bean, String msg, int tag) {
                        // super.onSuccess runs the base observer's own handling before the view is
                        // told.
                        super.onSuccess(bean, msg, tag);
                        mView.onBookDetialSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });

    }

    @Override
    public void getBookRecommend(long articleid) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> bookParameter = new HashMap<>();
        bookParameter.put("articleid", articleid);
        // The id is sent under "articleid", and the request goes to the API service's
        // getCartoonRecommend rather than through the model.
        RetrofitUtilsNew.getApiService().getCartoonRecommend(bookParameter)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(List<BookDetialBean> bean, String msg, int tag) {
                        super.onSuccess(bean, msg, tag);
                        // The list is handed to onSuccessRecommend as received.
                        mView.onSuccessRecommend(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });

    }

    @Override
    public void deleteBook(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> bookParameter = new HashMap<>();
        bookParameter.put("book_id", book_id);
        // Both delete and add-to-shelf send the book id under "book_id" with a fixed type value of
        // 3.
        bookParameter.put("type",3);
        model.deleteBook(bookParameter)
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
                    public void onSuccess(String bean, String msg, int tag) {
                        super.onSuccess(bean, msg, tag);
                        // The view gets the server message msg, not the String payload bean.
                        mView.onDeleteSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });

    }

    @Override
    public void addBookShelf(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> bookParameter = new HashMap<>();
        bookParameter.put("book_id", book_id);
        bookParameter.put("type",3);
        model.addBookShelf(bookParameter)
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
                    public void onSuccess(String bean, String msg, int tag) {
                        super.onSuccess(bean, msg, tag);
                        // Passes the server message to the view, not the payload, the same as
                        // deleteBook.
                        mView.onAddBookShelfSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });

    }

    @Override
    public void getBookInfo(long book_id, long chapter_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> bookParameter = new HashMap<>();
        // The book id goes out under "articleid", the key getBookDetial also uses, paired with the
        // chapter id under "chapter_id".
        bookParameter.put("articleid", book_id);
        bookParameter.put("chapter_id", chapter_id);
        model.getBookInfo(bookParameter)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(BookInfoBean bean, String msg, int tag) {
                        super.onSuccess(bean, msg, tag);
                        mView.onBookInfoSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });

    }

    @Override
    public void getShowAd() {
        // Sends an empty parameter map straight to the API service's getShowAd.
        RetrofitUtilsNew.getApiService().getShowAd(new HashMap<>())
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(AdBean bean, String msg, int tag) {
                        super.onSuccess(bean, msg, tag);
                        mView.onGetShowAdSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // Failures drop code and msg and only signal onGetShowAdError, so ad
                        // failures never reach onError.
                        mView.onGetShowAdError();
                    }
                });

    }
}
