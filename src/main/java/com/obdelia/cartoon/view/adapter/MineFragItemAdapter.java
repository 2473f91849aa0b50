/*
 * Turns a list of option keys into menu rows, where each key chooses a fixed Chinese caption and
 * an icon for the option layout. Rows appear in list order, not in switch order.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;

import java.util.List;

public class MineFragItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MineFragItemAdapter(List<String> list) {
        super(R.layout.item_mine_option, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv_icon_option = helper.getView(R.id.iv_icon_option);
        // Seven keys are handled, from buy_audio_coin to about_our. The switch compares strings,
        // so a null item throws a NullPointerException. An unknown key sets neither text nor icon,
        // leaving whatever a recycled row last showed.
        switch (item) {
            case "buy_audio_coin"://购买听书币
                helper.setText(R.id.tv_name_option, "购买听书币");
                iv_icon_option.setImageResource(R.mipmap.ic_buy_audio_coin);
                break;
            case "input_invite_code"://输入邀请码
                helper.setText(R.id.tv_name_option, "输入邀请码");
                iv_icon_option.setImageResource(R.mipmap.ic_input_invitecode);
                break;
            case "invite_friend"://邀请好友
                helper.setText(R.id.tv_name_option, "邀请好友");
                iv_icon_option.setImageResource(R.mipmap.ic_invite_friend);
                break;
            case "read_record":
                helper.setText(R.id.tv_name_option,"阅读记录");
                iv_icon_option.setImageResource(R.mipmap.ic_read_record);
                break;
            case "user_feedback":
                helper.setText(R.id.tv_name_option,"用户反馈");
                iv_icon_option.setImageResource(R.mipmap.ic_user_feedback);
                break;
            // user_exit only sets the row's look, because this adapter registers no click handling
            // for any row.
            case "user_exit":
                helper.setText(R.id.tv_name_option,"退出登录");
                iv_icon_option.setImageResource(R.mipmap.ic_exit);
                break;
            case "about_our":
                helper.setText(R.id.tv_name_option,"关于我们");
                iv_icon_option.setImageResource(R.mipmap.ic_about_our);
                break;
        }

    }
}
