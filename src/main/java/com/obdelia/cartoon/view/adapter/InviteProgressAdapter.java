/*
 * Renders each sub-task as a row holding its name and amount, plus a nested vertical list of its
 * second-level items that InviteTaskContentAdapter draws.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;

import java.util.List;

public class InviteProgressAdapter extends BaseQuickAdapter<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean, BaseViewHolder> {


    public InviteProgressAdapter(List<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean> list) {
        super(R.layout.item_invite_progress, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean item) {
        TextView tv_read_money = helper.getView(R.id.tv_read_money);
        RecyclerView rv_invite_task_content = helper.getView(R.id.rv_invite_task_content);
        helper.setText(R.id.tv_read_day,item.getName());
        tv_read_money.setText(item.getAmount());
        // A new layout manager and a new InviteTaskContentAdapter are set on every bind. A
        // recycled row therefore shows this item's second list instead of the one it last held.
        rv_invite_task_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_invite_task_content.setAdapter(new InviteTaskContentAdapter(item.getSecond_list()));


    }

}
