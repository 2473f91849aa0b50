/*
 * Binds reading-background choices: each row is a rounded swatch filled with the item's color
 * resource, and a check mark shows only on an item marked as chosen.
 */
package com.obdelia.cartoon.view.adapter;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ReadBgBean;

import java.util.List;

public class ReadBgAdapter extends BaseQuickAdapter<ReadBgBean, BaseViewHolder> {

    public ReadBgAdapter(List<ReadBgBean> data) {
        super(R.layout.adapter_read_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ReadBgBean itemBean) {
        // A 50dp corner radius makes the swatch a pill or circle for views up to 100dp across; the
        // fill comes from the item's color resource id.
        Drawable drawableNight = new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(50))
                .setSolidColor(ContextCompat.getColor(getContext(), itemBean.getItemColor()))
                .build();
        viewHolder.getView(R.id.tv_item_ng)//设置背景
                .setBackground(drawableNight);

        // setGone(id, false) shows the check mark and true hides it, so only items with isOpt set
        // display it.
        if (itemBean.isOpt()) {
            viewHolder.setGone(R.id.iv_item_ng, false);//是否显示选中
        } else {
            viewHolder.setGone(R.id.iv_item_ng, true);//是否显示选中
        }
    }
}
