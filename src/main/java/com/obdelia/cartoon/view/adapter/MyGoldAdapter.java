/*
 * Lists gold detail records with a description, a time and a signed amount whose sign comes from
 * the income field.
 */
package com.obdelia.cartoon.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.GoldBean;

import java.util.List;

public class MyGoldAdapter extends BaseQuickAdapter<GoldBean, BaseViewHolder> {


    public MyGoldAdapter(List<GoldBean> list) {
        super(R.layout.adapter_my_gold_detail_layout, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoldBean item) {
        String type_msg = item.getType_msg();
        int income = item.getIncome();
        helper.setText(R.id.tv_desc,type_msg)
                .setText(R.id.tv_time,item.getCreated_at());
        // Only income equal to 1 gets "+", and every other value, including 0, gets "-". The
        // amount is printed as returned, without the division GoldExchangeAdapter applies.
        if (income == 1){
            helper.setText(R.id.tv_gold_sum,"+"+item.getAmount()+"元");
        }else {
            helper.setText(R.id.tv_gold_sum,"-"+item.getAmount()+"元");
        }
    }


}
