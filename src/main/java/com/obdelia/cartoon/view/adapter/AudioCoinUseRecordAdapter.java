/*
 * Binds one chapter purchase log row: the book title, chapter subhead, raw creation time, and the
 * amount prefixed with a minus sign as coins spent.
 */
package com.obdelia.cartoon.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioChapterBuyLogListBean;

import java.util.List;

public class AudioCoinUseRecordAdapter extends BaseQuickAdapter<AudioChapterBuyLogListBean, BaseViewHolder> {

    public AudioCoinUseRecordAdapter(List<AudioChapterBuyLogListBean> data) {
        super(R.layout.item_audio_coin_use_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioChapterBuyLogListBean item) {
        // The nested article and chapter objects are dereferenced directly, so a null one throws
        // NullPointerException while binding.
        holder.setText(R.id.tv_book_name,item.getGet_article().getTitle());
        holder.setText(R.id.tv_chapter_name,item.getGet_chapter().getSubhead());
        holder.setText(R.id.tv_buy_time,item.getCreated_at());
        holder.setText(R.id.tv_use_num,"-"+item.getAmount());

    }
}
