/*
 * Renders the player's operation buttons, each with a title and an icon. The icon is chosen first
 * by the item's position and then, for loop and speed, by its type.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.OperationBean;

import java.util.List;

public class PlayOperationAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {

    public PlayOperationAdapter(List<OperationBean> list) {
        super(R.layout.item_opration, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperationBean item) {
        helper.setText(R.id.tv_opration, item.getTitle());
        // If the layout has no iv_opration, the method returns after setting only the title.
        ImageView iv_opration = helper.findView(R.id.iv_opration);
        if (iv_opration == null) {
            return;
        }
        // Position 0 gets the list icon, 1 picks one of three loop icons, 2 picks a speed icon and
        // 3 gets the timer. Any other position sets no icon.
        switch (item.getPosition()) {
            case 0:
                iv_opration.setImageResource(R.mipmap.ic_list);
                break;
            case 1: //循环
                // Loop types outside 0 to 2 set no icon, so a recycled view keeps its previous
                // image.
                switch (item.getType()) {
                    case 0:
                        iv_opration.setImageResource(R.mipmap.ic_for_play);
                        break;
                    case 1: //单章
                        iv_opration.setImageResource(R.mipmap.ic_single_for);
                        break;
                    case 2: //列表
                        iv_opration.setImageResource(R.mipmap.ic_list_for);
                        break;
                }
                break;
            case 2: //倍速
                // Unlike loop, speed falls back to the 1x icon for any type outside 0 to 5, so
                // type 7 shows ic_x1.
                switch (item.getType()) {
                    case 0: //0.5倍
                        iv_opration.setImageResource(R.mipmap.ic_x05);
                        break;
                    case 1: //0.75倍
                        iv_opration.setImageResource(R.mipmap.ic_x075);
                        break;
                    case 2: //1倍
                        iv_opration.setImageResource(R.mipmap.ic_x1);
                        break;
                    case 3: //1.25倍
                        iv_opration.setImageResource(R.mipmap.ic_x125);
                        break;
                    case 4: //1.5倍
                        iv_opration.setImageResource(R.mipmap.ic_x15);
                        break;
                    case 5: //2倍
                        iv_opration.setImageResource(R.mipmap.ic_x2);
                        break;
                    default: //1倍
                        iv_opration.setImageResource(R.mipmap.ic_x1);
                        break;
                }
                break;
            case 3: //定时
                // There is no break here, but control only falls into the empty default, so the
                // timer icon stays.
                iv_opration.setImageResource(R.mipmap.ic_timer);
            default:
                break;
        }
    }
}
