package com.obdelia.cartoon.view.read;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.SizeUtils;
import com.obdelia.cartoon.bean.ChaptersBean;

import java.util.HashMap;

/**
 * Shows the page PageLoader draws and turns pages on touch: a tap on the right third goes
 * forward, on the left third back, in the middle opens the menu; a swipe turns the same way.
 * A turn is animated by the page mode: slide moves both pages, cover and simulation move the
 * upper page over the other one with a shadow on its edge.
 */
public class PageView extends View {
    private static final int TURN_DURATION = 300;

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    // The page on screen (after a turn: the page turned to) and the page turned away from.
    private Bitmap mCurBitmap;
    private Bitmap mFromBitmap;
    private int mPageMode;

    private ValueAnimator mAnimator;
    private boolean isTurning;
    private boolean isForward;
    private float mProgress;
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    private final int mTouchSlop;
    private float mDownX;
    private boolean isMoved;
    // The touch closed the menu: it does nothing else.
    private boolean isIgnoreTouch;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPageMode = ReadSettingManager.getInstance().getPageMode();
    }

    /**
     * The loader of this view, made on the first call. chapterMap holds the chapters whose text
     * has arrived, keyed by displayorder.
     */
    public PageLoader getPageLoader(Activity activity, HashMap<Integer, ChaptersBean> chapterMap) {
        if (mPageLoader == null) {
            mPageLoader = new NetPageLoader(activity, this, chapterMap);
            if (getWidth() > 0 && getHeight() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    void setPageMode(int pageMode) {
        finishTurn();
        mPageMode = pageMode;
    }

    /**
     * Redraws the page on screen from the loader's state.
     */
    void drawCurPage() {
        if (mPageLoader == null || mCurBitmap == null) {
            return;
        }
        mPageLoader.drawPage(mCurBitmap);
        invalidate();
    }

    /**
     * The loader has moved to another page: keeps the old picture, draws the new one and animates
     * between them.
     */
    void turnPage(boolean forward) {
        if (mPageLoader == null || mCurBitmap == null) {
            return;
        }
        finishTurn();
        Bitmap from = mCurBitmap;
        mCurBitmap = mFromBitmap;
        mFromBitmap = from;
        mPageLoader.drawPage(mCurBitmap);
        isForward = forward;
        isTurning = true;
        mProgress = 0;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(TURN_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isTurning = false;
                invalidate();
            }
        });
        mAnimator.start();
        invalidate();
    }

    private void finishTurn() {
        if (mAnimator != null) {
            mAnimator.end();
            mAnimator = null;
        }
        isTurning = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        finishTurn();
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mFromBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        finishTurn();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurBitmap == null) {
            return;
        }
        if (!isTurning) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        int width = getWidth();
        float offset = width * mProgress;
        if (mPageMode == ReadSettingManager.PAGE_MODE_SLIDE) {
            // Both pages move together.
            if (isForward) {
                canvas.drawBitmap(mFromBitmap, -offset, 0, null);
                canvas.drawBitmap(mCurBitmap, width - offset, 0, null);
            } else {
                canvas.drawBitmap(mFromBitmap, offset, 0, null);
                canvas.drawBitmap(mCurBitmap, offset - width, 0, null);
            }
            return;
        }
        // Cover and simulation: forward, the old page slides off over the new one; back, the new
        // page slides in over the old one.
        Bitmap under = isForward ? mCurBitmap : mFromBitmap;
        Bitmap over = isForward ? mFromBitmap : mCurBitmap;
        float left = isForward ? -offset : offset - width;
        canvas.drawBitmap(under, 0, 0, null);
        canvas.drawBitmap(over, left, 0, null);
        int edge = (int) (left + width);
        int shadowWidth = SizeUtils.dp2px(mPageMode == ReadSettingManager.PAGE_MODE_SIMULATION ? 16 : 8);
        mShadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
        mShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageLoader == null) {
            return true;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                isMoved = false;
                isIgnoreTouch = mTouchListener != null && !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMoved && Math.abs(x - mDownX) > mTouchSlop) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isIgnoreTouch) {
                    break;
                }
                if (isMoved) {
                    if (x < mDownX) {
                        mPageLoader.next();
                    } else {
                        mPageLoader.prev();
                    }
                    break;
                }
                performClick();
                onTap(x, event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        int width = getWidth();
        boolean middle = x >= width / 3f && x <= width * 2 / 3f;
        // On an ad page the buttons answer anywhere, the ad itself only in the middle third, so
        // the sides still turn pages.
        int area = mPageLoader.getAdArea(x, y);
        if (area == PageLoader.AD_AREA_VIP || area == PageLoader.AD_AREA_VIDEO
                || (area == PageLoader.AD_AREA_AD && middle)) {
            if (mTouchListener != null) {
                boolean isCenter = mPageLoader.isCenterAdPage();
                if (area == PageLoader.AD_AREA_VIP) {
                    mTouchListener.expense(isCenter);
                } else if (area == PageLoader.AD_AREA_VIDEO) {
                    mTouchListener.adVideoOnClick();
                } else {
                    mTouchListener.onClickAd(isCenter);
                }
            }
            return;
        }
        if (x < width / 3f) {
            mPageLoader.prev();
        } else if (x > width * 2 / 3f) {
            mPageLoader.next();
        } else if (mTouchListener != null) {
            mTouchListener.center();
        }
    }

    public interface TouchListener {
        /**
         * A tap in the middle of the page.
         */
        void center();

        /**
         * Called when a touch starts; false means it was used up (it closed the menu).
         */
        boolean onTouch();

        /**
         * "Open VIP" on an ad page; isCenter tells the mid-chapter ad from the chapter-end one.
         */
        void expense(boolean isCenter);

        /**
         * "Watch a video" on an ad page.
         */
        void adVideoOnClick();

        /**
         * A tap on the ad itself.
         */
        void onClickAd(boolean isCenter);
    }
}
