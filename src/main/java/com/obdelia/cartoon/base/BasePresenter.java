package com.obdelia.cartoon.base;

/**
 * A presenter holds its view from attachView until the view is destroyed (detachView).
 */
public class BasePresenter<V extends BaseView> {

    public V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
