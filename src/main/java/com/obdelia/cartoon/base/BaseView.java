package com.obdelia.cartoon.base;

import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * What every presenter needs of its view.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * Ties a request to the view's lifecycle, so it is disposed when the view goes away.
     */
    <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose();
}
