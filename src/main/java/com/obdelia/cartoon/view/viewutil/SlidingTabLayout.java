/*
 * Builds a row of TextView tabs inside a horizontal scroller from a ViewPager's adapter and keeps
 * their styling in step with the pager. setViewPager creates the tabs and registers this view as a
 * page change listener. Each selected page, by swipe or by tap, passes through onPageSelected,
 * which restyles every tab and scrolls the chosen one toward the middle. onDraw then paints a
 * small rounded indicator under the tab at mCurrentTab, from that tab's left and width after
 * layout.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tendcloud.dot.DotOnclickListener;

/**
 * A strip of tab titles above a ViewPager: one tab per page, titled by the adapter's
 * getPageTitle. Tapping a tab shows its page; the selected tab is drawn in the select colour,
 * bold and larger (the same size as the others after setNormalTextSize(true)), with a short line
 * under it.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Tab text sizes in sp; the selected tab takes the larger one unless mNormalTextSize is set.
     */
    private static final float TEXT_SIZE_SP = 16f;
    private static final float TEXT_SIZE_SELECT_SP = 19f;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private ViewPager mViewPager;
    /**
     * Index of the selected tab for styling, scrolling and the indicator; getChildAt gives null
     * when no tab has this index, and both the scroll and the draw check for that.
     */
    private int mCurrentTab;
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");
    private boolean mNormalTextSize;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the scroller's width when the tabs take less
        // room.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the scroller skips onDraw and the indicator would not appear.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter (set the adapter first) and follows the
     * pager's page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing first keeps a repeated call from registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Old tabs are dropped, so calling again after the adapter changes rebuilds the row.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the row stays empty.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp2px(12);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown doesn't change the page, so onPageSelected is
                    // called directly to restyle and re-centre.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    } else {
                        onPageSelected(position);
                    }
                }
            }));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts on the pager's current page; no scroll is done until a page is selected.
        mCurrentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    /**
     * true: the selected tab keeps the normal text size and only turns bold.
     */
    public void setNormalTextSize(boolean normalTextSize) {
        mNormalTextSize = normalTextSize;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Marks the tab at position as selected and scrolls it into view.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // e.g. the selected tab gets 19 sp, or 16 sp with mNormalTextSize; other tabs always
            // get 16 sp.
            float size = selected && !mNormalTextSize ? TEXT_SIZE_SELECT_SP : TEXT_SIZE_SP;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        // Redraws so the indicator follows the newly selected tab.
        invalidate();
    }

    private void scrollToCurrentTab() {
        final View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Posted so the tab's left and width are read later, not during the current call; e.g. a
        // scroller 1080 px wide, tab left 900 and width 200 give 900 - (1080 - 200) / 2 = 460.
        post(new Runnable() {
            @Override
            public void run() {
                int offset = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                // Tabs near the start give negative offsets, which are held at 0.
                smoothScrollTo(Math.max(0, offset), 0);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Before the first layout the tab has width 0, and no indicator is drawn.
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        // A short rounded line under the selected tab, in its text colour.
        float lineWidth = dp2px(16);
        float lineHeight = dp2px(3);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        // A 16 dp by 3 dp line centred on the tab, its bottom 4 dp above the scroller's bottom
        // edge.
        float bottom = getHeight() - dp2px(4);
        mIndicatorRect.set(center - lineWidth / 2, bottom - lineHeight, center + lineWidth / 2, bottom);
        mIndicatorPaint.setColor(mTextSelectColor);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(mIndicatorRect, lineHeight / 2, lineHeight / 2, mIndicatorPaint);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 3 dp at density 2.5 gives
        // 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
