/*
 * Binds one chapter row of an audio book: the subhead, play count, formatted duration and purchase
 * markers. The chapter at playPosition is highlighted. setPlayPosition only stores the index, so
 * the highlight moves once rows are rebound.
 */
package com.obdelia.cartoon.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.utils.StringUtil;

import java.util.List;

public class AudioChapterListAdapter extends BaseQuickAdapter<AudioChapterBean, BaseViewHolder>{
    /**
     * Starts at -1, which matches no row because layout positions start at 0, so nothing is
     * highlighted initially.
     */
    private int playPosition = -1;

    public AudioChapterListAdapter(List<AudioChapterBean> data) {
        super(R.layout.item_audio_chapter_list, data);
    }

    /**
     * Does not notify the adapter. Rows that are already bound keep their old colour until they
     * are bound again.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioChapterBean item) {

        ImageView needBuy = holder.getView(R.id.iv_chapter_need_buy);
        TextView buyed = holder.getView(R.id.tv_chapter_buyed);
        // A price above 0 shows the paid icon, and a buy status of exactly 1 also shows the bought
        // label. Free chapters hide both.
        if(item.getPrice()>0){
            needBuy.setVisibility(View.VISIBLE);
            if(item.getBuy_status()==1){
                buyed.setVisibility(View.VISIBLE);
            }else{
                buyed.setVisibility(View.GONE);
            }
        }else{
            buyed.setVisibility(View.GONE);
            needBuy.setVisibility(View.GONE);
        }
        TextView tvName = holder.getView(R.id.tv_chapter_name);
        tvName.setText(item.getSubhead());
        // The index is compared with the holder's layout position, so the caller must pass a
        // position in those same terms.
        if(playPosition==holder.getLayoutPosition()){
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_FE6D4E));
        }else{
            tvName.setTextColor(getContext().getResources().getColor(R.color.black_33));
        }
        holder.setText(R.id.tv_play_num,String.valueOf(item.getListens()));
        // Duration is read as seconds; the cast drops the fraction before multiplying, e.g.
        // "125.7" gives 125 * 1000 = 125000 ms. A non-numeric string throws. Durations of an
        // hour or more are shown as h:mm:ss.
        holder.setText(R.id.tv_play_duration,StringUtil.formatPlayTime((int) Double.parseDouble(item.getDuration())*1000));
    }

}
