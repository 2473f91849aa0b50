/*
 * Shows a guide over an activity: show adds a full-window MaskView to the window's decor view. The
 * mask paints a translucent black layer with a rounded hole cut round the target view, widened by
 * padding dp. It places each component's view beside that hole by its anchor, fit position and dp
 * offsets. When shouldCheckLocInWindow is set, show first waits through a global layout listener
 * until the target has a width and is attached, then shows nothing if the target lies wholly
 * outside the decor view. Once dismiss has run, later show calls do nothing.
 */
package com.obdelia.cartoon.view.viewutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obdelia.cartoon.view.viewutil.guide.Component;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide made by GuideBuilder: a dark mask over the whole window with a hole round the target
 * view and the components placed next to it. show(activity) puts it on the activity's window,
 * dismiss() takes it away; the OnVisibilityChangedListener hears both.
 */
public class MyGuide {

    /**
     * Anchor codes returned by Component.getAnchor, naming the side of the hole a component sits
     * on; ANCHOR_OVER and any unknown code centre the component on the hole.
     */
    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int ANCHOR_OVER = 5;
    /**
     * Fit codes returned by Component.getFitPosition, aligning a component along its anchored
     * side; unknown codes act as FIT_START.
     */
    private static final int FIT_START = 16;
    private static final int FIT_END = 32;
    private static final int FIT_CENTER = 48;

    private final View targetView;
    /**
     * Alpha of the black mask colour, passed to Color.argb, so 0 to 255.
     */
    private final int alpha;
    /**
     * corner and padding are in dp and pass through dp2px each time the mask draws or lays out.
     */
    private final int corner;
    private final int padding;
    private final boolean autoDismiss;
    private final boolean outsideTouchable;
    private final boolean overlayTarget;
    /**
     * A copy of the given list, in the order the views are added, so child i of the mask always
     * pairs with components.get(i).
     */
    private final List<Component> components;
    private final GuideBuilder.OnHighTargeClickListener onHighTargeClickListener;
    private final GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener;

    private boolean shouldCheckLocInWindow;
    private MaskView maskView;
    /**
     * Non-null only while show waits for the target's layout; it blocks a second show and dismiss
     * removes it from the tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener pendingShow;
    /**
     * Once true, show returns at once, so a dismissed guide can't come back.
     */
    private boolean dismissed;

    public MyGuide(View targetView, int alpha, int corner, int padding, boolean autoDismiss,
                   boolean outsideTouchable, boolean overlayTarget, List<Component> components,
                   GuideBuilder.OnHighTargeClickListener onHighTargeClickListener,
                   GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener) {
        this.targetView = targetView;
        this.alpha = alpha;
        this.corner = corner;
        this.padding = padding;
        this.autoDismiss = autoDismiss;
        this.outsideTouchable = outsideTouchable;
        this.overlayTarget = overlayTarget;
        this.components = new ArrayList<>(components);
        this.onHighTargeClickListener = onHighTargeClickListener;
        this.onVisibilityChangedListener = onVisibilityChangedListener;
    }

    /**
     * true: the guide waits until the target has been laid out (as inside a list that is still
     * being filled) and is not shown when the target lies outside the window.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(final Activity activity) {
        // Returns when already showing, already waiting or dismissed, so repeated calls add at
        // most one mask.
        if (targetView == null || maskView != null || pendingShow != null || dismissed) {
            return;
        }
        // A width of 0 or a detached target means its place isn't known yet; the listener retries
        // on each global layout until both hold.
        if (shouldCheckLocInWindow && (targetView.getWidth() == 0 || !targetView.isAttachedToWindow())) {
            pendingShow = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (targetView.getWidth() == 0 || !targetView.isAttachedToWindow()) {
                        return;
                    }
                    // The listener removes itself and clears pendingShow before calling show
                    // again, otherwise the guard at the top of show would return at once.
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    pendingShow = null;
                    show(activity);
                }
            };
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(pendingShow);
            return;
        }
        ViewGroup overlay = (ViewGroup) activity.getWindow().getDecorView();
        if (shouldCheckLocInWindow) {
            Rect target = targetRect(overlay);
            // Rect.intersect is false when the target shares no area with the decor view's bounds,
            // such as a row scrolled out of the window, and then no mask is made.
            if (!target.intersect(0, 0, overlay.getWidth(), overlay.getHeight())) {
                return;
            }
        }
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Views are added in the components' order, which onLayout relies on to match each child
        // to its component.
        for (Component component : components) {
            maskView.addView(component.getView(inflater));
        }
        overlay.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onShown is reported only after the mask has been added to the window.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onShown();
        }
    }

    /**
     * Takes the guide away; a guide still waiting for its target is not shown any more.
     */
    public void dismiss() {
        // Set first so neither a pending listener nor a later show can bring the guide back.
        dismissed = true;
        if (pendingShow != null) {
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(pendingShow);
            pendingShow = null;
        }
        // With no mask shown, onDismiss is not reported.
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onDismiss();
        }
    }

    /**
     * The target's bounds in the coordinates of the given view.
     */
    private Rect targetRect(View relativeTo) {
        // Both locations are in window coordinates, so the difference is the target's place inside
        // relativeTo; e.g. target at (40, 300) and base at (0, 24) give a rect starting at (40,
        // 276).
        int[] target = new int[2];
        int[] base = new int[2];
        targetView.getLocationInWindow(target);
        relativeTo.getLocationInWindow(base);
        int left = target[0] - base[0];
        int top = target[1] - base[1];
        return new Rect(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    private int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 3 dp at density 2.5 gives
        // 7.5 + 0.5 = 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The mask: draws the dark layer with the hole and lays the component views out round it.
     */
    private class MaskView extends ViewGroup {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();
        private final RectF hole = new RectF();

        MaskView(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; clearing this flag lets the mask paint its
            // layer.
            setWillNotDraw(false);
            maskPaint.setColor(Color.argb(alpha, 0, 0, 0));
            // EVEN_ODD leaves the area inside both the full rect and the hole unpainted, which is
            // what cuts the hole.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
        }

        private void updateHole() {
            Rect target = targetRect(this);
            int pad = dp2px(getContext(), padding);
            // e.g. padding 4 dp at density 2 round a target (40, 276, 140, 376) gives a hole of
            // (32, 268, 148, 384).
            hole.set(target.left - pad, target.top - pad, target.right + pad, target.bottom + pad);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The mask takes whatever size its parent offers, and each child may use up to that
            // size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                // Components take the room they need, whatever their own layout params say.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The hole is recomputed on every layout pass, and onDraw and onTouchEvent use the
            // last value set here.
            updateHole();
            for (int i = 0; i < getChildCount() && i < components.size(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float left;
                float top;
                switch (component.getAnchor()) {
                    case ANCHOR_LEFT:
                        // Left of the hole the child's right edge meets the hole's left edge; the
                        // right and bottom cases start at the hole's edge instead.
                        left = hole.left - w;
                        top = fit(component.getFitPosition(), hole.top, hole.bottom, h);
                        break;
                    case ANCHOR_TOP:
                        left = fit(component.getFitPosition(), hole.left, hole.right, w);
                        top = hole.top - h;
                        break;
                    case ANCHOR_RIGHT:
                        left = hole.right;
                        top = fit(component.getFitPosition(), hole.top, hole.bottom, h);
                        break;
                    case ANCHOR_BOTTOM:
                        left = fit(component.getFitPosition(), hole.left, hole.right, w);
                        top = hole.bottom;
                        break;
                    case ANCHOR_OVER:
                    default:
                        // w / 2f keeps the half pixel until the cast to int below.
                        left = hole.centerX() - w / 2f;
                        top = hole.centerY() - h / 2f;
                        break;
                }
                // Offsets are in dp and are added after left and top are truncated; e.g. left 32.5
                // and an x offset of 10 dp at density 2 give 32 + 20 = 52.
                int x = (int) left + dp2px(getContext(), component.getXOffset());
                int y = (int) top + dp2px(getContext(), component.getYOffset());
                child.layout(x, y, x + w, y + h);
            }
        }

        /**
         * Start of a component of the given size along the side from start to end of the hole.
         */
        private float fit(int fitPosition, float start, float end, int size) {
            // e.g. a hole side from 100 to 200 and a size of 40: FIT_END gives 160, FIT_CENTER
            // 130, FIT_START 100.
            switch (fitPosition) {
                case FIT_END:
                    return end - size;
                case FIT_CENTER:
                    return (start + end) / 2f - size / 2f;
                case FIT_START:
                default:
                    return start;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The path is rebuilt on every draw from the latest hole.
            maskPath.reset();
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // With overlayTarget no hole is cut and the target stays under the dark layer, though
            // touches on its area still count as on the target.
            if (!overlayTarget) {
                // Rounded to whole pixels from corner dp, as both x and y radius.
                float radius = dp2px(getContext(), corner);
                maskPath.addRoundRect(hole, radius, radius, Path.Direction.CW);
            }
            canvas.drawPath(maskPath, maskPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The hole and the event's x and y are both in the mask's own coordinates, so no
            // conversion is needed.
            boolean onTarget = hole.contains(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Outside the target a touchable guide lets the touch through to the screen.
                    return onTarget || !outsideTouchable;
                case MotionEvent.ACTION_UP:
                    // A release on the target goes to the click listener when one is set;
                    // otherwise, including on the target with no listener, the guide is dismissed
                    // only with autoDismiss.
                    if (onTarget && onHighTargeClickListener != null) {
                        onHighTargeClickListener.onHighTargeClick();
                    } else if (autoDismiss) {
                        dismiss();
                    }
                    return true;
                // Every other action of a gesture the mask has taken is consumed too.
                default:
                    return true;
            }
        }
    }
}
