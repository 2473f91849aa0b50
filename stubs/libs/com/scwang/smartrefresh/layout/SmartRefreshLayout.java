/*
 * Small working replacement of SmartRefreshLayout v1: a ViewGroup wrapping its content child.
 * Pulling the content down while it is at its top starts a refresh, pulling it up while it is at
 * its end loads more; either calls the app's listener and the layout stays in Refreshing or
 * Loading until the app calls finishRefresh / finishLoadMore. After finishLoadMoreWithNoMoreData
 * no further load starts until the next refresh. The gap the pull opens shows a line of text.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Header and footer are no views here: a pull moves every child with setTranslationY and
 * dispatchDraw paints the state text in the gap, while the library lays out separate header and
 * footer views and animates them in and out.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Pull distance in dp that starts the action on release. */
    private static final int TRIGGER_DP = 64;
    private static final int MAX_PULL_DP = 150;
    /** The content follows the finger at this fraction of the drag. */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private final float triggerDistance;
    private final float maxPull;
    private final Paint textPaint;

    private float downX;
    private float downY;
    private float dragStartY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private View scrollTarget;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = TRIGGER_DP * density;
        maxPull = MAX_PULL_DP * density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    // ---- the app's calls ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * During a pull this still returns None, since only Refreshing and Loading are ever set; the
     * library also reports pull and release states such as PullDownToRefresh and ReleaseToRefresh.
     */
    public RefreshState getState() {
        return state;
    }

    /** Starts a refresh as a pull down would; false when one can't start now. */
    public boolean autoRefresh() {
        // In this stub onRefresh runs before autoRefresh returns and the content jumps open at
        // once; the library animates the header open first and calls the listener after that.
        if (!canRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Ends a running refresh. The header closes at once, so the result is not shown.
     */
    public void finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            applyOffset(0);
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Ends a running load. The footer closes at once, so the result is not shown.
     */
    @Override
    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            applyOffset(0);
        }
    }

    /** Ends a running load and starts no other until the next refresh. */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
    }

    /** Lets loads start again after finishLoadMoreWithNoMoreData. */
    public void resetNoMoreData() {
        noMoreData = false;
    }

    private boolean canRefresh() {
        return state == RefreshState.None && enableRefresh && onRefreshListener != null;
    }

    private boolean canLoadMore() {
        return state == RefreshState.None && enableLoadMore && !noMoreData && onLoadMoreListener != null;
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        noMoreData = false;
        applyOffset(triggerDistance);
        onRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        applyOffset(-triggerDistance);
        onLoadMoreListener.onLoadMore(this);
    }

    // ---- gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return decideDrag(ev);
            default:
                dragging = 0;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !decideDrag(ev)) {
                    return true;
                }
                float pull = (ev.getY() - dragStartY) * DRAG_RATE;
                if (dragging > 0) {
                    applyOffset(Math.max(0, Math.min(maxPull, pull)));
                } else {
                    applyOffset(Math.min(0, Math.max(-maxPull, pull)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging > 0 && offset >= triggerDistance) {
                    startRefresh();
                } else if (dragging < 0 && -offset >= triggerDistance) {
                    startLoadMore();
                } else {
                    applyOffset(0);
                }
                dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                applyOffset(0);
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = 0;
        scrollTarget = findScrollable(this, ev.getX(), ev.getY());
    }

    /** A vertical move past the touch slop becomes a pull when the content can't scroll that way. */
    private boolean decideDrag(MotionEvent ev) {
        if (dragging != 0) {
            return true;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canRefresh() && (scrollTarget == null || !scrollTarget.canScrollVertically(-1))) {
            dragging = 1;
        } else if (dy < 0 && canLoadMore() && (scrollTarget == null || !scrollTarget.canScrollVertically(1))) {
            dragging = -1;
        }
        if (dragging != 0) {
            dragStartY = ev.getY();
            return true;
        }
        return false;
    }

    /** The view under (x, y) that scrolls vertically, searching from the top-most child down. */
    private static View findScrollable(View view, float x, float y) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float left = child.getLeft() + child.getTranslationX();
                float top = child.getTop() + child.getTranslationY();
                if (localX >= left && localX < left + child.getWidth()
                        && localY >= top && localY < top + child.getHeight()) {
                    View found = findScrollable(child, localX - left, localY - top);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        float centerY;
        if (offset > 0) {
            if (state == RefreshState.Refreshing) {
                text = "正在刷新…";
            } else {
                text = offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新";
            }
            centerY = offset / 2;
        } else {
            if (state == RefreshState.Loading) {
                text = "正在加载…";
            } else {
                text = -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多";
            }
            centerY = getHeight() + offset / 2;
        }
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    // ---- measure and layout: every child fills the padded area, like a FrameLayout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));

        // Children that match the parent take the final size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (lp.width != LayoutParams.MATCH_PARENT && lp.height != LayoutParams.MATCH_PARENT) {
                continue;
            }
            int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft()
                    - getPaddingRight() - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                    + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop()
                    - getPaddingBottom() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                    + lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
