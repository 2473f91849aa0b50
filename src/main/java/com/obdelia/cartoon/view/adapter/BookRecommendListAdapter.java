/*
 * Binds a compact book card with only title, author and cover, the cover loaded through
 * GlideSingleton with ic_img_bg passed along; unlike the info list, it shows no description.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class BookRecommendListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    public BookRecommendListAdapter(List<ContentBean> data) {
        super(R.layout.item_book_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        // The author is shown bare, without the prefix the info list adds.
        helper.setText(R.id.tv_book_name, item.getTitle())
                .setText(R.id.tv_book_author, item.getAuthor());
        ImageView imageView = helper.getView(R.id.iv_book_img_recommend);
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), imageView,R.mipmap.ic_img_bg);
    }
}
