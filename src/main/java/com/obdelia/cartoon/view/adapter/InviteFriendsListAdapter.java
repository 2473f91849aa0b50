/*
 * Fills each invited-friend row with a display name and the invite time, preferring the nickname
 * and using the phone number when the nickname is null or empty.
 */
package com.obdelia.cartoon.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.InviteFriendListBean;

import java.util.List;

public class InviteFriendsListAdapter extends BaseQuickAdapter<InviteFriendListBean, BaseViewHolder> {
    public InviteFriendsListAdapter(List<InviteFriendListBean> list){
        super(R.layout.adapter_invite_friends_layout,list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteFriendListBean item) {
        String nick_name = item.getNick_name();
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the phone.
        // The setText calls chain because each returns the holder.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(nick_name)?item.getPhone():nick_name)
                .setText(R.id.tv_time,item.getInviter_time());
    }
}
