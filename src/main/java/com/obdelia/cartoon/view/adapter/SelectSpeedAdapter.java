/*
 * Binds playback-speed options as rows with a title and a radio icon, where type 1 marks the
 * selected option.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.OperationBean;

import java.util.List;

public class SelectSpeedAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {

    public SelectSpeedAdapter(List<OperationBean> data) {
        super(R.layout.item_select_speed, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OperationBean itemBean) {
        viewHolder.setText(R.id.tv_select_speed, itemBean.getTitle());
        ImageView iv = viewHolder.findView(R.id.iv_select_tag);
        // findView returns null when the layout lacks the icon view; the row then keeps only its
        // title.
        if (iv == null) return;
        // Any type other than 1 shows the unselected radio icon.
        if (itemBean.getType() == 1) {
            iv.setImageResource(R.mipmap.ic_radio_select);
        } else {
            iv.setImageResource(R.mipmap.ic_radio_unselect);
        }
    }

}
