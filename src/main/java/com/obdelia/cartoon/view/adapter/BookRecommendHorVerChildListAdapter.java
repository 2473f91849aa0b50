/*
 * Binds one book in a horizontal or vertical recommendation block, showing the title, author and
 * cover image. Each bind sets every field again, so recycled rows carry nothing over from an
 * earlier book.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

/**
 * 横竖板块书籍列表适配器
 */
public class BookRecommendHorVerChildListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    public BookRecommendHorVerChildListAdapter(List<ContentBean> data) {
        super(R.layout.item_recommend_hor_ver_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContentBean item) {
        holder.setText(R.id.tv_book_name, item.getTitle())
                .setText(R.id.tv_author_name, item.getAuthor());
        ImageView ivBook = holder.getView(R.id.iv_book_img);
        // The cover loads through the shared image loader, with the placeholder resource shown
        // until the image arrives.
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), ivBook, R.mipmap.ic_img_bg);
    }

}
