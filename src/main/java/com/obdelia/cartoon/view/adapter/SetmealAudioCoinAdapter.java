/*
 * Binds coin package rows showing the name and the amount in yuan. It switches the row background
 * between a selected shape and a grey rounded shape by comparing the row's adapter position with
 * mSelectPosition.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.VipPackageBean;

import java.text.DecimalFormat;
import java.util.List;

public class SetmealAudioCoinAdapter extends BaseQuickAdapter<VipPackageBean, BaseViewHolder> {

    /**
     * The chosen row's adapter position; the first row starts out selected.
     */
    private int mSelectPosition = 0;

    public SetmealAudioCoinAdapter(List<VipPackageBean> data) {
        super(R.layout.adapter_setmeal_audio_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipPackageBean setmealBean) {
        baseViewHolder.setText(R.id.tv_title_setmeal, setmealBean.getName());

        DecimalFormat mDecimalFormat=new DecimalFormat("##.##");
        // Amounts print with at most two decimals and no trailing zeros, so 6.0 shows "6元".
        baseViewHolder.setText(R.id.tv_setmeal_money, mDecimalFormat.format(setmealBean.getAmount()) + "元");

        RelativeLayout brl_setmeal = baseViewHolder.getView(R.id.brl_setmeal);
        //根据是否被选中改变背景颜色
        if (baseViewHolder.getAdapterPosition() == mSelectPosition) {
            brl_setmeal.setBackgroundResource(R.drawable.shape_5dp_select);
        } else {
            brl_setmeal.setBackgroundResource(R.drawable.shape_5dp_gay);
        }
    }

    /**
     * Only stores the index; the caller must refresh the adapter before the backgrounds change.
     */
    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }
}
