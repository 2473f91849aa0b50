package com.obdelia.cartoon.base;

import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A fragment with a presenter. The subclass creates mPresenter and attaches itself in initView;
 * the presenter lets go of the view when the fragment is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    public P mPresenter;

    /**
     * A request is disposed at the lifecycle event that ends the state it was made in.
     */
    public <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
