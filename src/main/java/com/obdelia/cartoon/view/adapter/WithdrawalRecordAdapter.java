/*
 * Binds withdrawal records: a trimmed timestamp, the amount in yuan, and a three-digit sequence
 * number taken from the row's position.
 */
package com.obdelia.cartoon.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.GoldBean;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<GoldBean, BaseViewHolder> {

    public WithdrawalRecordAdapter(List<GoldBean> data) {
        super(R.layout.item_withdrawal_record_money, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoldBean itemBean) {
        String dateTime = itemBean.getCreated_at();

        // created_at must be a date, then a space, then a time with colons. The seconds are
        // dropped, so a time part of "14:05:33" is shown as "14:05".
        String[] temp = dateTime.split(" ");
        String[] temp2 = temp[1].split(":");

        viewHolder.setText(R.id.tv_date, temp[0] + " " + temp2[0] + ":" + temp2[1]);
        viewHolder.setText(R.id.record_des, itemBean.getAmount() + "元");

        int addtion = viewHolder.getLayoutPosition();

        String num = null;
        // Positions are 0-based, so one is added. Position 0 shows "001", position 9 shows "010"
        // and position 99 shows "100"; numbers of 1000 and above show all their digits.
        addtion += 1;
        if (addtion < 10) {//添加排序编号,不足三位补零
            num = "00" + addtion;
        } else if( addtion < 100){
            num = "0" + addtion;
        }else {
            num = String.valueOf(addtion);
        }
        viewHolder.setText(R.id.record_num, num );
    }
}
