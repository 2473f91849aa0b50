/*
 * Loads an audio book's detail and adds the book to the shelf, on behalf of the detail view. Both
 * calls key the request by book_id, skip everything when no view is attached, show loading on
 * start and hide it on completion. Both send failures to the same two-argument onError, so that
 * call alone cannot tell the view which request failed.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.contract.AudioDetailContract;
import com.obdelia.cartoon.model.AudioDetailModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AudioDetailPresenter extends BasePresenter<AudioDetailContract.View> implements AudioDetailContract.Presenter {

    private AudioDetailModel model = new AudioDetailModel();

    @Override
    public void getAudioBookDetail(long id) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        // The book id is sent as book_id, the same key addBookShelf uses below.
        map.put("book_id",id);
        model.getAudioBookDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(AudioBookDetailBean o, String msg, int code) {
                        super.onSuccess(o, msg, code);
                        // The detail bean is forwarded to the view as received.
                        mView.onGetAudioBookDetailSuccess(o);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }

    @Override
    public void addBookShelf(long id) {
        if(!isViewAttached())return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id",id);
        // type is always 2 for this call, whatever book id is passed.
        map.put("type",2);
        model.addBookShelf(map)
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
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The server's message is passed to the view; the string data returned is
                        // ignored.
                        mView.onAddBookShelfSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code,msg);
                    }
                });
    }
}
