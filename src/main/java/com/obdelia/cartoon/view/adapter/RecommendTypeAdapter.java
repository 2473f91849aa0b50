/*
 * Turns each integer code into a bookstore shortcut with a label and an icon: 0 is ranking, 1
 * membership, 2 updates and 3 categories.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;

import java.util.List;

public class RecommendTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public RecommendTypeAdapter(List<Integer> data) {
        super(R.layout.item_recommend_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView iv = helper.getView(R.id.iv_ic_type);
        TextView tv = helper.getView(R.id.tv_name_type);
        // Only codes 0 to 3 set anything; any other value has no case, so the row keeps whatever
        // text and icon its views already held.
        switch (item){
            case 0:
                tv.setText("排行");
                iv.setImageResource(R.mipmap.ic_rank_bookstore);
                break;
            case 1:
                tv.setText("会员");
                iv.setImageResource(R.mipmap.ic_vip_bookstore);
                break;
            case 2:
                tv.setText("更新");
                iv.setImageResource(R.mipmap.ic_update_bookstore);
                break;
            case 3:
                tv.setText("分类");
                iv.setImageResource(R.mipmap.ic_type_bookstore);
                break;
        }

    }
}
