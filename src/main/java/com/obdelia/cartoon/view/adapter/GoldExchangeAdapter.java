/*
 * Binds each gold exchange record to a row showing a shortened timestamp, the amount divided down
 * and followed by a unit suffix, and the raw amount.
 */
package com.obdelia.cartoon.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.GoldBean;

import java.util.List;

public class GoldExchangeAdapter extends BaseQuickAdapter<GoldBean, BaseViewHolder> {

    public GoldExchangeAdapter(List<GoldBean> list) {
        super(R.layout.item_gold_exchange_money, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoldBean item) {

        // Expects created_at to be a date, a space, then a time with colons. A "yyyy-MM-dd
        // 10:30:45" value shows as "yyyy-MM-dd 10:30", dropping the seconds.
        String[] split = item.getCreated_at().split(" ");
        String[] split1 = split[1].split(":");
        helper.setText(R.id.record_date, split[0] + " " + split1[0] + ":" + split1[1]);
        // The amount must parse as an int, and integer division truncates, so "25000" shows as 2
        // followed by the unit.
        helper.setText(R.id.record_des, Integer.parseInt(item.getAmount())/10000 +"元");
        helper.setText(R.id.tv_coin_num, item.getAmount());


    }
}
