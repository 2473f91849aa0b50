/*
 * Shows recommended books as tiles with a title and cover, using the item_platformsupport layout
 * also used by PlatformSupportAdapter but bound to BookDetialBean.
 */
package com.obdelia.cartoon.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class PlatformRecommendAdapter extends BaseQuickAdapter<BookDetialBean, BaseViewHolder> {
    /**
     * Stored from the constructor and used only for the GlideSingleton cover load.
     */
    private Context context;
    public PlatformRecommendAdapter( Context context,List<BookDetialBean> list) {
        super(R.layout.item_platformsupport, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookDetialBean item) {
        helper.setText(R.id.tv_book_name,item.getTitle());
        ImageView iv_book_img = helper.getView(R.id.iv_book_img);
        // The cover is loaded from getImagefname, with ic_img_bg passed as the extra resource
        // argument.
        GlideSingleton.getInstance().loadImageview(context,item.getImagefname(),iv_book_img,R.mipmap.ic_img_bg);

    }
}
