/*
 * Lists withdrawal amounts as selectable rows, highlighting the chosen row only while the user's
 * gold money covers that amount; callers push the selection and balance through the setters.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;

import java.util.List;

public class WithdrawalSelectAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Starts at the first row, so row 0 is highlighted until another position is set.
     */
    private int mSelectPosition = 0;
    private float mMyGoldMoney;

    public WithdrawalSelectAdapter(List<Integer> data) {
        super(R.layout.adapter_withdrawal_select_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Integer item) {
        helper.setText(R.id.tv_withdrawal_money, "提现" + item + "元");
        RelativeLayout rl_root = helper.getView(R.id.rl_root_select);
        // Example: position 0 selected, item 10, money 5.5, so 10 <= 5.5 is false and the row
        // stays unselected.
        if (helper.getAdapterPosition() == mSelectPosition) {
            rl_root.setSelected(item <= mMyGoldMoney);
        } else {
            rl_root.setSelected(false);
        }
    }

    /**
     * Only stores the value; rows show it the next time they are bound.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public void setGoldMoney(float money) {
        mMyGoldMoney = money;
    }
}
