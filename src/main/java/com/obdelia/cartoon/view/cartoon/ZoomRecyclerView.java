/*
 * Keeps one scale and one offset for the whole list: dispatchDraw applies them to the children,
 * and dispatchTouchEvent applies the inverse to each touch, so the list lays out and scrolls in
 * unzoomed coordinates while it is shown zoomed. Pinches go through a ScaleGestureDetector, and
 * double taps go through a ValueAnimator. Both end in zoomTo, which keeps the focus point in place
 * and then clamps the offset. One-finger moves while zoomed add to the horizontal offset only. A
 * running zoom animation is cancelled when a pinch starts, when a new double tap arrives, or when
 * the view is detached.
 */
package com.obdelia.cartoon.view.cartoon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the comic strip that can be zoomed: pinch with two fingers, or double tap
 * (the reader forwards its double taps to onDoubleTapRecyclerView). While zoomed, a one-finger
 * drag also pans sideways; vertical movement stays the list's own scrolling.
 */
public class ZoomRecyclerView extends RecyclerView {
    /**
     * A scale of 1 means unzoomed; at this scale clampTranslation forces both offsets to 0.
     */
    private static final float MIN_SCALE = 1f;
    /**
     * Upper limit that zoomTo clamps every pinch and animation step to.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /**
     * Length of the double-tap zoom animation, in milliseconds.
     */
    private static final long ZOOM_DURATION = 250;
    /**
     * Marks that no finger is tracked, set after ACTION_UP or ACTION_CANCEL; findPointerIndex
     * gives -1 for it, so moves are then ignored.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Receives every raw touch before the coordinates are mapped, so focus points are in view
     * coordinates, the same space as the offsets.
     */
    private ScaleGestureDetector mScaleDetector;
    private float mScale = MIN_SCALE;
    /**
     * Offset of the zoomed content, always between width (or height) * (1 - scale) and 0.
     */
    private float mTranslateX;
    private float mTranslateY;
    /**
     * X of the tracked finger at the previous event, in view coordinates; each one-finger move
     * pans by the difference.
     */
    private float mLastX;
    private int mActivePointerId = INVALID_POINTER;
    /**
     * Only one double-tap animation exists at a time; a new tap or a pinch cancels it.
     */
    private ValueAnimator mZoomAnimator;

    public ZoomRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZoomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Stops a running double-tap animation, so it does not keep overwriting the scale
                // under the fingers.
                if (mZoomAnimator != null) {
                    mZoomAnimator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last event, so it multiplies the current scale;
                // zoomTo clamps the result to 1..3.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Zooms in to twice the size around the tapped point, or back to normal size when zoomed.
     */
    public void onDoubleTapRecyclerView(MotionEvent e) {
        final float focusX = e.getX();
        final float focusY = e.getY();
        // Any zoom above 1, including a pinched 1.4, goes back to 1; an unzoomed list goes to 2.
        float target = mScale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
        }
        mZoomAnimator = ValueAnimator.ofFloat(mScale, target);
        mZoomAnimator.setDuration(ZOOM_DURATION);
        mZoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame rescales around the same tapped point; on the way back to 1 the clamp
                // pulls the offset to 0.
                zoomTo((float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        mZoomAnimator.start();
    }

    /**
     * Sets the scale, keeping the content point under (focusX, focusY) where it is.
     */
    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // At the limit the clamped scale equals the old one, so factor is 1 and the offset does
        // not move.
        float factor = newScale / mScale;
        // Worked example: scale 1, offset 0, focus 200, new scale 2. The offset becomes 200 - (200
        // - 0) * 2 = -200, and the content point 200 is drawn at -200 + 2 * 200 = 200, so it stays
        // under the finger.
        mTranslateX = focusX - (focusX - mTranslateX) * factor;
        mTranslateY = focusY - (focusY - mTranslateY) * factor;
        mScale = newScale;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        // For width 1000 and scale 2 this gives -1000, so the right edge of the zoomed content
        // cannot move left of the view's right edge.
        float minX = getWidth() * (1 - mScale);
        float minY = getHeight() * (1 - mScale);
        mTranslateX = Math.max(minX, Math.min(0, mTranslateX));
        mTranslateY = Math.max(minY, Math.min(0, mTranslateY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector must see the raw event, including moves that are swallowed below, or it
        // would lose track of the pinch.
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Always tracks the first finger of a new gesture; this is also what makes a
                // stopped tracking (after ACTION_UP) valid again.
                mActivePointerId = ev.getPointerId(0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(mActivePointerId);
                if (index >= 0) {
                    float x = ev.getX(index);
                    // Only pans when zoomed and with one finger; two fingers are a pinch. Vertical
                    // movement passes on to the list as a scroll.
                    if (mScale > MIN_SCALE && ev.getPointerCount() == 1) {
                        mTranslateX += x - mLastX;
                        clampTranslation();
                        invalidate();
                    }
                    // Updated even when not panning, so a later pan starts from the current
                    // position instead of jumping.
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked finger lifts, follow one of the others.
                int upIndex = ev.getActionIndex();
                if (ev.getPointerId(upIndex) == mActivePointerId) {
                    // With at least two fingers down at ACTION_POINTER_UP, the other index is 0
                    // unless the lifted one is index 0. mLastX is reset to the new finger so the
                    // pan does not jump.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newIndex);
                    mLastX = ev.getX(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER;
                break;
        }
        // While pinching, the fingers' movement is the zoom, not a scroll of the list.
        if (mScaleDetector.isInProgress() && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Works on a copy so the caller's event keeps its coordinates; the copy is recycled after
        // the list has handled it.
        MotionEvent mapped = MotionEvent.obtain(ev);
        Matrix matrix = new Matrix();
        // Maps a view point p to list coordinates (p - offset) / scale, the inverse of
        // dispatchDraw. Example: scale 2, offset -100, touch at 300 → (300 + 100) / 2 = 200.
        matrix.setTranslate(-mTranslateX, -mTranslateY);
        matrix.postScale(1 / mScale, 1 / mScale);
        mapped.transform(matrix);
        boolean handled = super.dispatchTouchEvent(mapped);
        mapped.recycle();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore keep the zoom transform from leaking into drawing done after the
        // children.
        canvas.save();
        // Translate before scale, so a list point c appears at offset + scale * c, the mapping
        // that dispatchTouchEvent inverts.
        canvas.translate(mTranslateX, mTranslateY);
        canvas.scale(mScale, mScale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The offset limits depend on width and height, so the current offset is re-clamped to the
        // new size.
        clampTranslation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator, which would otherwise keep calling zoomTo on a view that is no
        // longer shown.
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
