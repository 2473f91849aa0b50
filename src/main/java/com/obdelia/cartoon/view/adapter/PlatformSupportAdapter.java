/*
 * Binds ContentBean items into item_platformsupport tiles with a title and cover. It matches
 * PlatformRecommendAdapter line for line except for the bean type.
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

public class PlatformSupportAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    /**
     * Kept from the constructor and passed to GlideSingleton on each bind.
     */
    private Context context;
    public PlatformSupportAdapter( Context context,List<ContentBean> list) {
        super(R.layout.item_platformsupport, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_book_name,item.getTitle());
        ImageView iv_book_img = helper.getView(R.id.iv_book_img);
        // Every bind starts a new load into the possibly recycled ImageView.
        GlideSingleton.getInstance().loadImageview(context,item.getImagefname(),iv_book_img,R.mipmap.ic_img_bg);

    }
}
