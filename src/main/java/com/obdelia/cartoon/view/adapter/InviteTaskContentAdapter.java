/*
 * Shows one second-level task entry: its name, and an icon chosen by its relation type.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;

import java.util.List;

public class InviteTaskContentAdapter extends BaseQuickAdapter<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean.SecondBean, BaseViewHolder> {


    public InviteTaskContentAdapter(List<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean.SecondBean> list) {
        super(R.layout.item_invite_content, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean.SecondBean item) {
        helper.setText(R.id.tv_content,item.getName());
        ImageView iv_content = helper.getView(R.id.iv_content);
        // Types 1 and 2 share the read icon, 3 is video, 4 is audio and 5 is share. Any other
        // value leaves the ImageView untouched, so a recycled row keeps the icon of the item it
        // showed before.
        switch (item.getRelation_type()){
            case 1:
            case 2:
                iv_content.setImageResource(R.mipmap.ic_task_read);
                break;
            case 3:
                iv_content.setImageResource(R.mipmap.ic_task_video);
                break;
            case 4:
                iv_content.setImageResource(R.mipmap.ic_task_audio);
                break;
            case 5:
                iv_content.setImageResource(R.mipmap.ic_task_share);
                break;
        }

    }

}
