package com.obdelia.cartoon.view.viewutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments placed in the container given to setup(). A tab's fragment
 * is created the first time the tab is chosen and then only hidden and shown again, so the
 * fragments keep their state and get onHiddenChanged when the tab changes. A tap on a tab first
 * asks the OnTabClickListener, which can keep the tab from being chosen.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    private OnTabClickListener mOnTabClickListener;
    private TabInfo mLastTab;
    private boolean mAttached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Content of every tab inside the TabHost itself: an empty view, the fragment goes to the
     * container instead.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the first addTab: finds the TabWidget and tab content of the layout and
     * remembers where the fragments go.
     */
    public void setup(Activity context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class clss, Object args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args instanceof Bundle ? (Bundle) args : null);
        // A fragment left from a recreated activity is taken over, hidden until its tab is chosen.
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        mTabs.add(info);
        super.addTab(tabSpec);
        keepIndicatorInTabWidget();
        watchTabClick(getTabWidget(), mTabs.size() - 1, tag);
    }

    /**
     * TabHost puts each indicator into its TabWidget, the tabs side by side. A TabHost that adds it
     * to itself instead (Robolectric's) gets it moved there, with the width TabWidget gives a tab.
     */
    private void keepIndicatorInTabWidget() {
        TabWidget tabWidget = getTabWidget();
        View last = getChildAt(getChildCount() - 1);
        if (tabWidget == null || last == tabWidget || last == getTabContentView()) {
            return;
        }
        removeView(last);
        tabWidget.addView(last, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Replaces the TabWidget's own click handling of the indicator at index.
     */
    private void watchTabClick(TabWidget tabWidget, final int index, final String tag) {
        View indicator = tabWidget == null ? null : tabWidget.getChildTabViewAt(index);
        if (indicator == null) {
            return;
        }
        indicator.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTabClickListener != null && mOnTabClickListener.onTabClick(tag)) {
                    return;
                }
                setCurrentTab(index);
            }
        }));
    }

    public void setmOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        doTabChanged(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Marks the chosen indicator selected (TabHost does it before this call; Robolectric's not).
        getTabWidget().setCurrentTab(getCurrentTab());
        // Before the host is on screen only the current tab is noted; onAttachedToWindow shows it.
        // Once on screen the tab is shown at once, so an event posted after selecting it reaches it.
        if (mAttached) {
            doTabChanged(tabId);
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Hides the last tab's fragment and shows (first adding) this tab's, at once.
     */
    private void doTabChanged(String tabId) {
        TabInfo newTab = getTabInfoForTag(tabId);
        if (newTab == null || mLastTab == newTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = mFragmentManager.getFragmentFactory()
                    .instantiate(mContext.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    private TabInfo getTabInfoForTag(String tabId) {
        for (TabInfo info : mTabs) {
            if (info.tag.equals(tabId)) {
                return info;
            }
        }
        return null;
    }

    public interface OnTabClickListener {
        /**
         * @return true when the tap is handled here and the tab must not be chosen
         */
        boolean onTabClick(String tabId);
    }
}
