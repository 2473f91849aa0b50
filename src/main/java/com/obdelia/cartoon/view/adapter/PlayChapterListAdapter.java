/*
 * Draws the chapter list of an audio player: paid markers, a purchased label, the subtitle and,
 * for the selected row, a GIF and highlight color driven by PlayAudioManager's player state.
 * selectPosition comes from the constructor or setSelectPosition and is read only in convert, so
 * the caller must rebind rows before a change shows.
 */
package com.obdelia.cartoon.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.player.IPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cunoraz.gifview.library.GifView;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.view.audio.PlayAudioManager;

import java.util.List;

public class PlayChapterListAdapter extends BaseQuickAdapter<AudioChapterBean, BaseViewHolder> {

    /**
     * Compared with the holder's layout position, so it counts every row in the RecyclerView,
     * including any header, rather than indexing the data list.
     */
    private int selectPosition;

    public PlayChapterListAdapter(int selectPosition, List<AudioChapterBean> list) {
        super(R.layout.item_select_chapter_list,list);
        this.selectPosition = selectPosition;

    }

    /**
     * Only stores the value, with no notify call.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AudioChapterBean item) {


        ImageView iv_chapter_need_buy = helper.getView(R.id.iv_chapter_need_buy);

        TextView tv_chapter_buyed = helper.getView(R.id.tv_chapter_buyed);
        // A price above 0 shows the paid marker, and within that, buy_status 1 adds the purchased
        // label. A free chapter hides both, so price 0 with buy_status 1 shows neither.
        if (item.getPrice() > 0){
            //需要购买

            iv_chapter_need_buy.setVisibility(View.VISIBLE);
            if (item.getBuy_status() ==1){
                //已购买
                tv_chapter_buyed.setVisibility(View.VISIBLE);
            }else{
                tv_chapter_buyed.setVisibility(View.GONE);
            }

        }else{
            iv_chapter_need_buy.setVisibility(View.GONE);
            tv_chapter_buyed.setVisibility(View.GONE);
        }
        TextView tv_select_chapter = helper.getView(R.id.tv_select_chapter);
        tv_select_chapter.setText(item.getSubhead());

        // When the layout lacks iv_musicplay, findView gives null and the early return also skips
        // the text color below. The subtitle then keeps its previous color.
        GifView gifView = helper.findView(R.id.iv_musicplay);
        if (gifView == null) {
            return;
        }
        if (helper.getLayoutPosition() == selectPosition) {

            // The started state plays the GIF and paused pauses it. -1 and any other state hide it.
            int playerState = PlayAudioManager.getInstance().getPlayerState();
            switch (playerState) {
                case -1:
                    gifView.setVisibility(View.GONE);
                    break;
                case IPlayer.started:
                    gifView.setVisibility(View.VISIBLE);
                    gifView.play();
                    break;
                case IPlayer.paused:
                    gifView.setVisibility(View.VISIBLE);
                    gifView.pause();
                    break;
                default:
                    gifView.setVisibility(View.GONE);
            }
            // The highlight color is applied whatever the player state, so a selected chapter that
            // is not playing is still colored while its GIF is hidden.
            tv_select_chapter.setTextColor(getContext().getResources().getColor(R.color.color_FE6D4E));

        } else {
            // Rows that are not selected hide the GIF and reset the color, because a recycled row
            // may have been the selected one.
            gifView.setVisibility(View.GONE);
            tv_select_chapter.setTextColor(getContext().getResources().getColor(R.color.black_33));


        }

    }

}
