/*
 * Loads books recommended for a given book id and hands them to the last-read screen.
 * getRecommendBook sends the id to LastReadModel, binds the call to the view's lifecycle and
 * delivers the resulting list of BookDetialBean to the view. It shows a loading state while the
 * request runs and reports failures through onError.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.contract.LastReadContract;
import com.obdelia.cartoon.model.LastReadModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LastReadPresenter extends BasePresenter<LastReadContract.View> implements LastReadContract.Presenter {

    private LastReadModel model = new LastReadModel();

    @Override
    public void getRecommendBook(int book_id) {
        // Returns silently when no view is attached, because the chain below uses mView.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id is sent as given under the book_id key. There is no range check, so 0 or a
        // negative id is still requested.
        map.put("book_id", book_id);
        model.getRecommendBook(map)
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
                    public void onSuccess(List<BookDetialBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetRecommendBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
