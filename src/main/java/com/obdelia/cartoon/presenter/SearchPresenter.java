/*
 * Serves a search screen with two independent requests, both sent through SearchModel and both
 * skipped when no view is attached. getSearchWords loads a list of keyword strings and sends no
 * parameters. searchBook sends an optional keyword plus a page number and delivers a
 * SearchBookBean. Both share one callback pattern: show loading on start, hide it on completion,
 * run the superclass onSuccess before passing the result on, and report failures through onError.
 * The two calls share nothing but the model, so they may be made in any order.
 */
package com.obdelia.cartoon.presenter;

import android.text.TextUtils;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.SearchBookBean;
import com.obdelia.cartoon.contract.SearchContract;
import com.obdelia.cartoon.model.SearchModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.View>
        implements SearchContract.Presenter{
    /**
     * One model instance per presenter, shared by both requests.
     */
    private SearchModel model = new SearchModel();
    @Override
    public void getSearchWords() {
        // Returns before any request is made when no view is attached, since the callbacks all use
        // mView.
        if (!isViewAttached()) {
            return;
        }
        // This map stays empty, because the keyword request carries no parameters of its own.
        HashMap<String,Object> map = new HashMap<>();
        model.getSearchWords(map)
                .compose(RxScheduler.<List<String>>Obs_io_main())
                .as(mView.<List<String>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<String>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<String> keys, String msg, int code) {
                        super.onSuccess(keys, msg, code);
                        // The list goes to the view unchanged, and whatever the model emits is
                        // passed on.
                        mView.onGetSearchWordsSuccess(keys);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }

    @Override
    public void searchBook(String key, int page) {
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for null and for a zero-length string, and in both cases the
        // word key is left out. For example, key "" with page 2 sends only {page=2}, while key
        // "abc" with page 1 sends {word=abc, page=1}.
        if (!TextUtils.isEmpty(key)){
            map.put("word",key);
        }
        // The page is sent whatever the keyword is, so an empty keyword still requests a page.
        map.put("page",page);
        model.searchBook(map)
                .compose(RxScheduler.<SearchBookBean>Obs_io_main())
                .as(mView.<SearchBookBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<SearchBookBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SearchBookBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onSearchBookSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }
}
