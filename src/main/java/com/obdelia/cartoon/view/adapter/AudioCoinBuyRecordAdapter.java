/*
 * Binds one coin top-up record row. It shows failure for status 0 and success otherwise, a
 * shortened timestamp, the amount paid and the coins received.
 */
package com.obdelia.cartoon.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioCoinBuyRecordListBean;

import java.util.List;

public class AudioCoinBuyRecordAdapter extends BaseQuickAdapter<AudioCoinBuyRecordListBean, BaseViewHolder> {

    public AudioCoinBuyRecordAdapter(List<AudioCoinBuyRecordListBean> data) {
        super(R.layout.item_audio_coin_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioCoinBuyRecordListBean item) {
        holder.setText(R.id.record_title, item.getStatus() == 0 ? "失败" : "成功");
        // created_at must hold a space followed by a time with a colon, or the indexing below
        // throws ArrayIndexOutOfBoundsException. For example, "D hh:mm:ss" is shown as "D  hh:mm",
        // with the seconds dropped.
        String[] sourceStrArray = item.getCreated_at().split(" ");
        String[] sourceTimer = sourceStrArray[1].split(":");
        holder.setText(R.id.record_date, sourceStrArray[0] + "  " + sourceTimer[0] + ":" + sourceTimer[1]);
        holder.setText(R.id.record_des, "金额" + item.getAmount() + "元");
        holder.setText(R.id.tv_audio_coin_num, "听书币" + item.getBook_coin());
    }
}
