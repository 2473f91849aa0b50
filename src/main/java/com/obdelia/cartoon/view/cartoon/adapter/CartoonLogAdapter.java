package com.obdelia.cartoon.view.cartoon.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ChaptersBean;

import java.util.List;

/**
 * Chapter titles of the comic reader's drawer. The chapter last opened from the drawer is
 * highlighted; it is kept by id, so it stays right when the list is reversed.
 */
public class CartoonLogAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {
    /**
     * Id of the chapter last tapped, -1 before any tap.
     */
    private int mCurrentId = -1;

    public CartoonLogAdapter(List<ChaptersBean> data) {
        super(R.layout.item_cartoon_log, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChaptersBean item) {
        holder.setText(R.id.tv_cartoon_log_title, item.getSubhead());
        int color = item.getId() == mCurrentId ? R.color.cartoon_log_current : R.color.cartoon_log_normal;
        holder.setTextColor(R.id.tv_cartoon_log_title, ContextCompat.getColor(getContext(), color));
    }

    /**
     * Marks the tapped chapter before the reader's own item click listener runs.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        mCurrentId = getItem(position).getId();
        notifyDataSetChanged();
        super.setOnItemClick(v, position);
    }
}
