package com.obdelia.cartoon.view.viewutil.guide;

import android.view.View;

import com.obdelia.cartoon.view.viewutil.MyGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a guide over one target view: how dark the mask is, the highlighted hole round the
 * target, the components shown next to it and how touches behave; createGuide() makes the
 * MyGuide to show. dismissGuide() closes the guide this builder created last.
 */
public class GuideBuilder {

    private View targetView;
    private int alpha = 150;
    private int highTargetCorner;
    private int highTargetPadding;
    private boolean autoDismiss = true;
    private boolean outsideTouchable;
    private boolean overlayTarget;
    private final List<Component> components = new ArrayList<>();
    private OnHighTargeClickListener onHighTargeClickListener;
    private OnVisibilityChangedListener onVisibilityChangedListener;
    private MyGuide guide;

    /**
     * The view to highlight.
     */
    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Darkness of the mask, 0 (clear) to 255 (black).
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /**
     * Corner radius of the highlighted hole, in dp.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    /**
     * Space between the target and the edge of the hole, in dp.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /**
     * true: any tap outside the target closes the guide.
     */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * true: taps outside the target go through the mask to the screen below it.
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * true: the mask covers the target too, no hole is cut.
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public void addComponent(Component component) {
        components.add(component);
    }

    public void setOnHighTargeClickListener(OnHighTargeClickListener listener) {
        this.onHighTargeClickListener = listener;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
    }

    public MyGuide createGuide() {
        guide = new MyGuide(targetView, alpha, highTargetCorner, highTargetPadding, autoDismiss,
                outsideTouchable, overlayTarget, components, onHighTargeClickListener,
                onVisibilityChangedListener);
        return guide;
    }

    public void dismissGuide() {
        if (guide != null) {
            guide.dismiss();
        }
    }

    public interface OnHighTargeClickListener {
        /**
         * The highlighted target was tapped.
         */
        void onHighTargeClick();
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
