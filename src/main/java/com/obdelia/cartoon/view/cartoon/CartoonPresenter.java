/*
 * Sends the cartoon reader's network requests and passes their results to the attached view. Each
 * method builds a parameter map and calls one endpoint on RetrofitUtilsNew's API service. It
 * applies RxScheduler's shared transformer and subscribes an HttpObserverNew, whose callbacks
 * forward the data, or the error code and message, to a matching method on mView. All chains but
 * getReadPoint tie the subscription to the view through bindAutoDispose. Some requests show and
 * hide a loading indicator around the call, and two bookkeeping requests discard both outcomes.
 */
package com.obdelia.cartoon.view.cartoon;

import android.text.TextUtils;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.view.cartoon.bean.CartoonDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartoonPresenter extends BasePresenter<CartoonContract.View> implements CartoonContract.Presenter{
    @Override
    public void getCartoonCataList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", id);
        RetrofitUtilsNew.getApiService().getCartoonChapterList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<ChaptersBean>>() {

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(List<ChaptersBean> beanList, String s, int code) {
                        // The base handler runs first, then the list goes to onCatalogListSuccess
                        // as delivered, with no size check.
                        super.onSuccess(beanList, s, code);
                        mView.onCatalogListSuccess(beanList);
                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {
                        mView.onErrorCatalog(code, errorMsg);
                    }
                });
    }

    @Override
    public void getCartoonInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", id);
        RetrofitUtilsNew.getApiService().getCartoonDetial(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookDetialBean>() {
                    @Override
                    protected void onStart() {
                        // showLoading here pairs with hideLoading in onComplete; on failure the
                        // view gets onErrorCarToonInfo instead of onCarToonInfoSuccess.
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookDetialBean bookDetialBean, String s, int code) {
                        super.onSuccess(bookDetialBean, s, code);
                        mView.onCarToonInfoSuccess(bookDetialBean);
                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {
                        mView.onErrorCarToonInfo(code, errorMsg);
                    }
                });
    }

    @Override
    public void getAddBookshelf(String bookId) {
        // This endpoint names the book book_id rather than articleid, and type is fixed at 3, the
        // same value that getRecentReadCartoon and getReadPoint send.
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("type", 3);
        RetrofitUtilsNew.getApiService().bookshelfAdd(map)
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
                    public void onSuccess(String data, String s, int code) {
                        super.onSuccess(data, s, code);
                        // The string payload reaches the view unchanged.
                        mView.onAddCartoonBookshelfSuc(data);
                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {
                        mView.onErrorAddCartoonBookshelf(code, errorMsg);
                    }
                });
    }

    @Override
    public void getCartoonPage(String bookId, String chapterId, String countSource) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", bookId);
        map.put("chapter_id", chapterId);
        // TextUtils.isEmpty is true for both null and zero-length text, so count_source is added
        // only when it has characters; with null the map holds just articleid and chapter_id.
        if(!TextUtils.isEmpty(countSource)){
            map.put("count_source", countSource);
        }
        RetrofitUtilsNew.getApiService().getCartoonPage(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<CartoonDataBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(CartoonDataBean cartoonDataBean, String s, int code) {
                        super.onSuccess(cartoonDataBean, s, code);
                        mView.onCarToonPageSuccess(cartoonDataBean);
                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {
                        mView.onErrorCarToonPage(code, errorMsg);
                    }
                });
    }

    @Override
    public void getRecentReadCartoon(String id, String cId, String lastId, boolean isBgRun) {
        // Returns before anything is built or sent when no view is attached, so no request is made
        // and no view callback fires.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", id);
        // The chapter recorded on the server is lastId, not cId.
        map.put("chapter_id", lastId);
        map.put("type", 3);

        RetrofitUtilsNew.getApiService().setBookRecord(map)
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

                    // Both outcomes are dropped: success only runs the base handler and failure
                    // does nothing, so the view sees nothing but the loading indicator.
                    @Override
                    public void onSuccess(String result, String s, int code) {
                        super.onSuccess(result, s, code);

                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {
                    }
                });
    }

    @Override
    public void getShowAd() {
        // The ad request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        RetrofitUtilsNew.getApiService().getShowAd(map)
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
                               public void onSuccess(AdBean adBean, String s, int code) {
                                   super.onSuccess(adBean, s, code);
                                   mView.onGetShowAdSuccess(adBean);
                               }

                               @Override
                               public void onFailMessage(int code, String errorMsg) {
                                   // A failure discards the code and message and only signals
                                   // onGetShowAdError.
                                   mView.onGetShowAdError();
                               }
                           }
                );

    }

    @Override
    public void getUserInfo() {
        // Like getRecentReadCartoon, this skips the request entirely when no view is attached.
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtilsNew.getApiService().getUserInfo(map)
                .compose(RxScheduler.Obs_io_main())

                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    // No loading indicator for the user lookup; the result goes straight to
                    // onSuccessUserInfo or onErrorUserInfo.
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(UserBean userBean, String s, int code) {
                        super.onSuccess(userBean, s, code);
                        mView.onSuccessUserInfo(userBean);
                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {
                        mView.onErrorUserInfo(code, errorMsg);
                    }
                });
    }

    @Override
    public void getReadPoint(String articleId, String chapterId) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", articleId);
        map.put("chapter_id", chapterId);
        map.put("type", 3);
        // Unlike the other requests, this chain has no bindAutoDispose step, so the subscription
        // is not tied to the view's lifecycle; none of its callbacks touch mView, and both
        // outcomes are ignored.
        RetrofitUtilsNew.getApiService().readChapter(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(String data, String s, int code) {
                        super.onSuccess(data, s, code);
                    }

                    @Override
                    public void onFailMessage(int code, String errorMsg) {

                    }
                });
    }
}
