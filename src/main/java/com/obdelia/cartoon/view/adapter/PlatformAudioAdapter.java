/*
 * Shows audio content tiles with a title, a listen count and a cover image loaded through
 * GlideSingleton, passing ic_img_bg alongside the image name.
 */
package com.obdelia.cartoon.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class PlatformAudioAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    /**
     * The Context from the constructor, not the adapter's own getContext(), is what cover loading
     * uses.
     */
    private Context context;
    public PlatformAudioAdapter( Context context,List<ContentBean> list) {
        super(R.layout.item_platformsupport_audio, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_book_name,item.getTitle());
        // String.valueOf produces the count text, because BaseViewHolder's setText reads an int
        // second argument as a string resource id.
        helper.setText(R.id.tv_play_num,String.valueOf(item.getListens()));
        ImageView iv_book_img = helper.getView(R.id.iv_book_img);
        GlideSingleton.getInstance().loadImageview(context,item.getImagefname(),iv_book_img,R.mipmap.ic_img_bg);

    }
}
