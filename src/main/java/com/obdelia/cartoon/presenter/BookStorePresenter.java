/*
 * Turns book-store requests into model calls and passes each outcome to the attached
 * BookStoreContract.View. Each method returns early if no view is attached, then builds a
 * parameter map and asks the BookStoreModel for an observable. It composes that with
 * RxScheduler.Obs_io_main, binds it through bindAutoDispose and subscribes an HttpObserverNew.
 * That observer shows loading on start, hides it on complete and hands the parsed bean over on
 * success. On failure it calls onError with a Type tag, so the view can tell which request failed.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookStoreRecommendBean;
import com.obdelia.cartoon.contract.BookStoreContract;
import com.obdelia.cartoon.model.BookStoreModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class BookStorePresenter extends BasePresenter<BookStoreContract.View> implements BookStoreContract.Presenter {

    /**
     * One model instance, created with the presenter, serves both requests.
     */
    private BookStoreModel model = new BookStoreModel();

    /**
     * Joins the index entries into one comma-separated string: {"3","7","9"} gives "3,7,9" and an
     * empty array gives an empty string. index must not be null, since index.length is read before
     * anything else.
     */
    @Override
    public void getRecommendList(String type, String[] index) {
        // With no view attached the method returns before any request is made, so no callback can
        // reach mView.
        if (!isViewAttached()) return;
        StringBuffer strBuffer = new StringBuffer();
        if (index.length > 0) {
            for (int i = 0; i < index.length; i++) {
                // The comma follows every entry except the last, so the joined string has no
                // trailing separator.
                if (i < index.length - 1) {
                    strBuffer.append(index[i]).append(",");
                } else {
                    strBuffer.append(index[i]);
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("index", strBuffer.toString());
        map.put("type", type);
        model.getRecommendList(map).compose(RxScheduler.<BookStoreRecommendBean>Obs_io_main())
                .as(mView.<BookStoreRecommendBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<BookStoreRecommendBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookStoreRecommendBean bookStoreRecommendBean, String msg, int code) {
                        super.onSuccess(bookStoreRecommendBean, msg, code);
                        mView.onRecommendListSuccess(bookStoreRecommendBean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // A failure carries Type.RecommendList and a fixed 0, because this request
                        // has no channel.
                        mView.onError(code, message, BookStoreContract.Type.RecommendList,0);
                    }
                });
    }

    /**
     * Requests one page of books for a channel; page and channel go into the map as integers, not
     * strings.
     */
    @Override
    public void getGoodBooks(int channel, int page) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("channel", channel);
        model.getGoodBooks(map).compose(RxScheduler.<BookCategoryListBean>Obs_io_main())
                .as(mView.<BookCategoryListBean>bindAutoDispose())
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
                    public void onSuccess(BookCategoryListBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onGoodBooksSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // The channel is passed back so the view can match the failure to the list
                        // that asked for it.
                        mView.onError(code, message, BookStoreContract.Type.GoodBooks,channel);
                    }
                });
    }
}
