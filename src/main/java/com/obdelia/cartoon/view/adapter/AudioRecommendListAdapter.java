/*
 * Binds one row of the recommended audio book list with its title, play count and cover image. It
 * matches the recommend tile adapter except for the item layout it inflates.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class AudioRecommendListAdapter extends BaseQuickAdapter<AudioBookDetailBean, BaseViewHolder> {

    public AudioRecommendListAdapter(List<AudioBookDetailBean> data) {
        super(R.layout.item_audio_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBookDetailBean item) {
        holder.setText(R.id.tv_book_name, item.getTitle());
        holder.setText(R.id.tv_play_num, String.valueOf(item.getListens()));
        ImageView ivBook = holder.getView(R.id.iv_book_img_recommend);
        // The cover loads through the shared image loader, with the placeholder shown until it
        // arrives.
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), ivBook, R.mipmap.ic_img_bg);
    }
}
