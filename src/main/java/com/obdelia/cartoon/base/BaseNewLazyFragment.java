package com.obdelia.cartoon.base;

import androidx.lifecycle.Lifecycle;

import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A presenter fragment that loads its data lazily: initDatas runs once, the first time the fragment
 * is resumed, i.e. shown (a ViewPager with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
 * current page).
 */
public abstract class BaseNewLazyFragment<P extends BasePresenter> extends BaseFragment {

    public P mPresenter;

    private boolean isDataLoaded;

    /**
     * Tied to onDestroy: the first load starts in onResume and must not be dropped when the user
     * moves to another page before it arrives.
     */
    public <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded && !isHidden()) {
            isDataLoaded = true;
            initDatas();
        }
    }

    /**
     * First load of the fragment's data.
     */
    public void initDatas() {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
