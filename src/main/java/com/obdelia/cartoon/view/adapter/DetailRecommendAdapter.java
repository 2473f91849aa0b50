/*
 * Shows books recommended on the detail screen as a title plus a cover image, loaded through
 * GlideSingleton with ic_img_bg passed as its default image.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class DetailRecommendAdapter extends BaseQuickAdapter<BookDetialBean, BaseViewHolder> {
    public DetailRecommendAdapter(List<BookDetialBean> data) {
        super(R.layout.item_book_detail_recommend, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BookDetialBean item) {
        helper.setText(R.id.tv_book_name, item.getTitle());
        ImageView iv = helper.getView(R.id.iv_book_img);
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), iv,
                R.mipmap.ic_img_bg);
    }
}
