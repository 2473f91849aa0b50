/*
 * Binds membership package rows showing the duration in months, the price and the monthly average,
 * and marks the first row as recommended. The selection is held in mSelectPosition. During binding
 * it is compared with each row's adapter position, which switches three overlay layouts between
 * the selected and unselected looks.
 */
package com.obdelia.cartoon.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.VipPackageBean;

import java.text.DecimalFormat;
import java.util.List;

public class SetmealAdapter extends BaseQuickAdapter<VipPackageBean, BaseViewHolder> {

    /**
     * Adapter position of the chosen package; 0 means the first row starts out selected.
     */
    private int mSelectPosition = 0;

    public SetmealAdapter(List<VipPackageBean> data) {
        super(R.layout.adapter_setmeal, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipPackageBean setmealBean) {
        baseViewHolder.setText(R.id.tv_title_setmeal, setmealBean.getDuration() + "个月");

        // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so 30.0 shows
        // "30" and 19.5 shows "19.5".
        DecimalFormat mDecimalFormat=new DecimalFormat("##.##");
        baseViewHolder.setText(R.id.tv_setmeal_money, mDecimalFormat.format(setmealBean.getPrice()));
        baseViewHolder.setText(R.id.tv_setmeal_every_month_money, "每月仅需" + mDecimalFormat.format(setmealBean.getAvg_price()) + "元");

        BLRelativeLayout briSelect = baseViewHolder.getView(R.id.brl_setmeal_select);
        BLRelativeLayout briUse = baseViewHolder.getView(R.id.brl_setmeal_unselect);
        BLRelativeLayout brl_setmeal = baseViewHolder.getView(R.id.brl_setmeal);

        BLTextView tvRecom = baseViewHolder.getView(R.id.tv_recommend);
        // The recommended badge depends only on position, not on which row is selected.
        if (baseViewHolder.getLayoutPosition() == 0) {
            tvRecom.setVisibility(View.VISIBLE);
        } else {
            tvRecom.setVisibility(View.GONE);
        }


        //根据是否被选中切换选中/未选中视图
        if (baseViewHolder.getAdapterPosition() == mSelectPosition) {
            // When selected, the highlighted frame and the package layout show and the plain frame
            // is made invisible. INVISIBLE rather than GONE keeps the row the same size in both
            // states.
            briSelect.setVisibility(View.VISIBLE);
            brl_setmeal.setVisibility(View.VISIBLE);
            briUse.setVisibility(View.INVISIBLE);
        } else {
            briSelect.setVisibility(View.INVISIBLE);
            brl_setmeal.setVisibility(View.INVISIBLE);
            briUse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the new choice without notifying, so the caller must refresh the adapter before the
     * highlight moves.
     */
    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }
}
