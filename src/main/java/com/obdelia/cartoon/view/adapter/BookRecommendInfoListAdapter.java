/*
 * Binds one book per row of the recommendation info list: title, author with a fixed label prefix,
 * description, and the cover loaded through GlideSingleton with ic_img_bg passed along.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class BookRecommendInfoListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    public BookRecommendInfoListAdapter(List<ContentBean> data) {
        super(R.layout.item_book_recommend_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        // String concatenation turns a null author into the text "null" after the prefix.
        helper.setText(R.id.tv_book_name, item.getTitle())
                .setText(R.id.tv_book_author, "作者：" + item.getAuthor())
                .setText(R.id.tv_book_desc, item.getDescription());
        ImageView imageView = helper.getView(R.id.iv_book_img_recommend);
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), imageView,R.mipmap.ic_img_bg);
    }
}
