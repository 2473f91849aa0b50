/*
 * Binds daily sign-in cells: the day label, an icon chosen by signed state and reward kind, and
 * either a today marker or the gold amount.
 */
package com.obdelia.cartoon.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.SignDayBean;

import java.util.List;

public class SignDayAdapter extends BaseQuickAdapter<SignDayBean.SignDayList, BaseViewHolder> {

    public SignDayAdapter(List<SignDayBean.SignDayList> data) {
        super(R.layout.item_sign_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDayBean.SignDayList item) {
        helper.setText(R.id.tv_sign_day_num, "第" + item.getDays() + "天");
        TextView tv_sign_gold_num = helper.getView(R.id.tv_sign_gold_num);
        ImageView iv_today_sign = helper.getView(R.id.iv_today_sign);
        ImageView iv_sign_item = helper.getView(R.id.iv_sign_item);
        // Two flags give four icon cases: signed gift, signed gold, unsigned gift and unsigned
        // gold. A show_type of 1 means gift, and any other value is treated as gold.
        if (item.getIs_sign() == 1) {
            if (item.getShow_type() == 1) {//礼物
                iv_sign_item.setImageResource(R.mipmap.ic_gift_nor);
            }  else {//金币
                iv_sign_item.setImageResource(R.mipmap.ic_sign_in_bg);
            }

        } else {//未签到

          if (item.getShow_type() == 1) {//礼物
              iv_sign_item.setImageResource(R.mipmap.ic_gift_sel);
            }else {
                iv_sign_item.setImageResource(R.mipmap.ic_sign_in_default_bg);
            }

        }

        // A today flag of 1 shows the today marker and hides the amount, whatever the reward kind.
        if (item.getToday_sign() == 1) {//是当天且签到背景时
            iv_today_sign.setVisibility(View.VISIBLE);
            tv_sign_gold_num.setVisibility(View.GONE);
        } else {
            iv_today_sign.setVisibility(View.GONE);
            tv_sign_gold_num.setVisibility(View.VISIBLE);
            // On days other than today, the gold count shows only for gold rewards; gift days hide
            // it again right after the visibility set just above.
            if(item.getShow_type() != 1){//金币
                tv_sign_gold_num.setText(String .valueOf(item.getGold()));
            }else{
                tv_sign_gold_num.setVisibility(View.GONE);
            }

        }

    }
}
