package com.obdelia.cartoon.base;

import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A screen with a presenter. The subclass creates mPresenter and attaches itself in initView; the
 * presenter lets go of the view when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    public P mPresenter;

    /**
     * A request is disposed at the lifecycle event that ends the state it was made in (made in
     * onCreate: onDestroy, in onResume: onPause).
     */
    public <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
