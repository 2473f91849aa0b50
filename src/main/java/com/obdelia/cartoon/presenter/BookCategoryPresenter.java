/*
 * Loads the book category screen: the list of category titles and a filtered, paged list of books.
 * Both methods check that a view is attached, build a parameter map, and call BookCategoryModel
 * through RxScheduler.Obs_io_main() and bindAutoDispose(). They forward HttpObserverNew results to
 * the view, showing loading on start and hiding it on completion. The title list and the book list
 * are separate requests with no shared state, so the view decides when to load which.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookCategoryTitleBean;
import com.obdelia.cartoon.contract.BookCategoryContract;
import com.obdelia.cartoon.model.BookCategoryModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCategoryPresenter extends BasePresenter<BookCategoryContract.View> implements BookCategoryContract.Presenter{

    private BookCategoryModel model = new BookCategoryModel();

    @Override
    public void getBookCategoryTitleList() {
        if (!isViewAttached()) return;
        // The title list takes no parameters.
        HashMap<String, Object> params = new HashMap<>();
        model.getBookCategoryTitleList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookCategoryTitleBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<BookCategoryTitleBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onBookCategoryTitleListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    /**
     * All five filters are sent on every call, each as an int under its own key, with no defaults
     * or range checks here. For example, getBookCategory(0, 0, 1, 2, 3) sends progress=0,
     * word_total=0, sort=1, channel=2 and page=3.
     */
    @Override
    public void getBookCategory(int progress, int word_total, int sort, int channel, int page) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("progress", progress);
        params.put("word_total", word_total);
        params.put("sort", sort);
        params.put("channel", channel);
        params.put("page", page);
        model.getBookCategory(params)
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
                        // Each page arrives as one BookCategoryListBean, and whether it replaces
                        // or extends earlier pages is up to the view.
                        mView.onBookCategorySuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Failures of either request reach the same onError with only code and
                        // message.
                        mView.onError(code, message);
                    }
                });
    }
}
