/*
 * Draws a five-row value wheel and turns vertical drags and taps into value changes. Touch
 * handling keeps mValue and a pixel offset, mOffset: a drag adds to the offset and, each time it
 * passes half a row, steps the value by one and takes a row off again. So the rows move smoothly
 * while mValue always names the row nearest the middle. A release without a drag jumps to the
 * tapped row, and every release or cancel resets the offset to 0, so the wheel rests on the chosen
 * value at once.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of values from minValue to maxValue, picked by dragging it up or down; the value in the
 * middle row is the chosen one. Rows show the displayed values (android:entries, one per value,
 * the first for minValue) or the number itself. Every change made by a drag is reported to the
 * OnValueChangeListener; the scroll state (0 idle, 1 dragging) to the OnScrollListener.
 */
public class NumberPickerView extends View {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    /** Rows visible at once; the middle one holds the value. */
    private static final int SHOW_COUNT = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Text sizes in px from 15 sp and 18 sp; rows are scaled between them by their distance from
     * the middle.
     */
    private final float mTextSizeNormal;
    private final float mTextSizeSelected;
    private final int mColorNormal = Color.parseColor("#999999");
    private final int mColorSelected = Color.parseColor("#333333");
    /**
     * Movement beyond this many px from the down point counts as a drag, not a tap.
     */
    private final int mTouchSlop;

    /**
     * Null unless android:entries is given; entry 0 stands for mMinValue.
     */
    private String[] mDisplayedValues;
    private int mMinValue;
    private int mMaxValue;
    private int mValue;

    /**
     * A fifth of the view's height; 0 before the first size change, which turns drawing and touch
     * off.
     */
    private float mRowHeight;
    /** How far the rows are dragged away from resting, in px. */
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private int mScrollState = SCROLL_STATE_IDLE;

    private OnValueChangeListener mOnValueChangeListener;
    private OnScrollListener mOnScrollListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            mDisplayedValues = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                mDisplayedValues[i] = entries[i].toString();
            }
            // With entries, the values run from 0 to length - 1, one per entry; e.g. three entries
            // give 0 to 2.
            mMaxValue = entries.length - 1;
        }
        mTextSizeNormal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mTextSizeSelected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mTouchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public void setMinValue(int minValue) {
        // Keeps max >= min and value >= min; setMaxValue does the same from the top end.
        mMinValue = minValue;
        if (mMaxValue < mMinValue) {
            mMaxValue = mMinValue;
        }
        if (mValue < mMinValue) {
            mValue = mMinValue;
        }
        invalidate();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mMinValue > mMaxValue) {
            mMinValue = mMaxValue;
        }
        if (mValue > mMaxValue) {
            mValue = mMaxValue;
        }
        invalidate();
    }

    /**
     * Sets the value without telling the OnValueChangeListener; kept within min and max.
     */
    public void setValue(int value) {
        // e.g. with min 0 and max 9, 12 becomes 9 and -3 becomes 0; the offset is dropped so the
        // value rests in the middle row.
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        mOffset = 0;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Without a fixed size from the parent, the view is 80 dp wide and five 40 dp rows high;
        // resolveSize lets an exact or smaller parent limit win.
        int width = resolveSize((int) (80 * density), widthMeasureSpec);
        int height = resolveSize((int) (SHOW_COUNT * 40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // e.g. a view 500 px high gets rows of 100 px.
        mRowHeight = h / (float) SHOW_COUNT;
    }

    private String textOf(int value) {
        // Values with no entry, such as ones past the last entry after setMaxValue, show the plain
        // number.
        int index = value - mMinValue;
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRowHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One row more than fits on each side, 3 for five rows, so a row sliding in during a drag
        // is drawn before it reaches the edge.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int value = mValue + i;
            if (value < mMinValue || value > mMaxValue) {
                continue;
            }
            // Row i sits i rows below the middle, shifted by the drag offset.
            float rowCenter = centerY + i * mRowHeight + mOffset;
            // Rows shrink and fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(rowCenter - centerY) / mRowHeight);
            // e.g. a row half a row from the middle gets 18 - 3 × 0.5 = 16.5 sp, and at half a row
            // or more it takes the normal colour.
            mTextPaint.setTextSize(mTextSizeSelected - (mTextSizeSelected - mTextSizeNormal) * distance);
            mTextPaint.setColor(distance < 0.5f ? mColorSelected : mColorNormal);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on
            // rowCenter.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(textOf(value), centerX, baseline, mTextPaint);
        }
        // The two lines frame the middle row, the one holding the value.
        float top = centerY - mRowHeight / 2;
        float bottom = centerY + mRowHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRowHeight <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture over once the finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Until the finger passes the touch slop, moves don't shift the rows.
                if (mScrollState == SCROLL_STATE_IDLE && Math.abs(y - mDownY) > mTouchSlop) {
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                }
                if (mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // Only the move since the last event is passed, so the offset sums the whole
                    // drag.
                    dragBy(y - mLastY);
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (mScrollState == SCROLL_STATE_IDLE) {
                    stepByTap(event.getY());
                }
                // fall through: the rows come to rest on the chosen value
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or settle animation; the part row is dropped and the wheel
                // rests on mValue.
                mOffset = 0;
                invalidate();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    /**
     * Moving the finger down brings the smaller values to the middle.
     */
    private void dragBy(float dy) {
        mOffset += dy;
        // e.g. rows of 100 px and offset 130: it passes 50, so the offset becomes 30 and the value
        // drops by one; dragging 30 px further reaches 60 and steps again.
        while (mOffset > mRowHeight / 2 && mValue > mMinValue) {
            mOffset -= mRowHeight;
            changeValue(mValue - 1);
        }
        while (mOffset < -mRowHeight / 2 && mValue < mMaxValue) {
            mOffset += mRowHeight;
            changeValue(mValue + 1);
        }
        // The ends stay put instead of being dragged past.
        if ((mValue == mMinValue && mOffset > 0) || (mValue == mMaxValue && mOffset < 0)) {
            mOffset = 0;
        }
        invalidate();
    }

    /**
     * A tap on a row above or below the middle moves that row to the middle.
     */
    private void stepByTap(float y) {
        // The tap's distance from the middle in rows, rounded; e.g. 180 px below the middle with
        // 100 px rows gives 2, so the value rises by two, kept within max.
        int rows = Math.round((y - getHeight() / 2f) / mRowHeight);
        if (rows != 0) {
            changeValue(Math.max(mMinValue, Math.min(mMaxValue, mValue + rows)));
        }
    }

    private void changeValue(int newValue) {
        int oldValue = mValue;
        // Only real changes reach the listener, with both old and new values.
        if (newValue == oldValue) {
            return;
        }
        mValue = newValue;
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    private void setScrollState(int state) {
        // The scroll listener hears only changes of state, not every move.
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChange(this, state);
        }
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
