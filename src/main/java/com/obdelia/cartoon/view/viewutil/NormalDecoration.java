/*
 * Spaces RecyclerView items and paints a divider drawable after each child that hasDividerAfter
 * accepts. getItemOffsets reserves a gap below or to the right of each such item, and onDraw
 * paints the drawable into that gap. With no drawable set, no gap is reserved and nothing is
 * drawn; subclasses narrow which children get a line by overriding hasDividerAfter.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn after every item, the last one included. orientation is RecyclerView.VERTICAL
 * (a line under each row) or HORIZONTAL (a line right of each column); the line's thickness is the
 * drawable's intrinsic height or width.
 */
public class NormalDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Null until setDrawable; the gap reserved and the line drawn both take its intrinsic size.
     */
    private Drawable mDivider;

    public NormalDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.mDivider = drawable;
    }

    /** Whether a line follows this child; here every one. */
    protected boolean hasDividerAfter(View view, RecyclerView parent) {
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A child with no line gets no gap, so the items touch.
        if (mDivider == null || !hasDividerAfter(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only children attached to the list are visited, so lines are drawn just for the rows in
        // view.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (hasDividerAfter(parent.getChildAt(i), parent)) {
                drawAfter(c, parent, parent.getChildAt(i));
            }
        }
    }

    private void drawAfter(Canvas c, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (orientation == RecyclerView.VERTICAL) {
            // The bottom margin and translation are added so the line sits just past the child as
            // it is drawn, following it during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The line spans the list's width inside its padding and is as tall as the drawable's
            // intrinsic height.
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + mDivider.getIntrinsicHeight());
        } else {
            // Horizontal lists mirror this: the line starts past the right margin and spans the
            // list's height inside its padding.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(),
                    parent.getHeight() - parent.getPaddingBottom());
        }
        mDivider.draw(c);
    }
}
