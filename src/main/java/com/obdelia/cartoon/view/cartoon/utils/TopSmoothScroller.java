/*
 * Smooth-scrolls a RecyclerView so the target item stops at the list's start edge on both axes.
 */
package com.obdelia.cartoon.view.cartoon.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动时将目标项对齐到列表起始位置
 **/
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // -1 equals LinearSmoothScroller's SNAP_TO_START, so vertical scrolls also stop with the
        // item at the top.
        return -1;
    }
}
