package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between items only: none after the last item of the adapter. orientation is
 * RecyclerView.VERTICAL (lines between rows) or HORIZONTAL (lines between columns).
 */
public class MyRVItemDecoration extends NormalDecoration {

    public MyRVItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    protected boolean hasDividerAfter(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1;
    }
}
