/*
 * Binds book details into the rows of a ranked list. Each row shows the title, description, author
 * and a 1-based rank number, loads the cover through GlideSingleton, and shows up to three keyword
 * tags in a TagFlowLayout. The rank badge background is picked from mTvBg by the row's adapter
 * position, so the first three rows get their own labels and every later row shares the last one.
 * Each convert call hides the tag area before deciding whether to show it, so no tag state carries
 * over between binds.
 */
package com.obdelia.cartoon.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<BookDetialBean, BaseViewHolder> {

    /**
     * Four badge backgrounds: indexes 0 to 2 serve ranks 1 to 3, and index 3 serves every rank
     * from 4 on.
     */
    private int[] mTvBg = {R.mipmap.f3_label_one, R.mipmap.f3_label_two, R.mipmap.f3_label_three, R.mipmap.f3_label_four};

    public RankingAdapter(List<BookDetialBean> mDataBeanList) {
        super(R.layout.adapter_ranking, mDataBeanList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookDetialBean bookBean) {
        // The rank text is the adapter position plus one, so position 0 shows "1".
        baseViewHolder.setText(R.id.tv_item_title, bookBean.getTitle())
                .setText(R.id.tv_item_des, bookBean.getDescription())
                .setText(R.id.tv_item_author, bookBean.getAuthor())
                .setText(R.id.tv_item_position, String.valueOf(baseViewHolder.getAdapterPosition()+1))
        ;

        //设置背景颜色
        TextView tvPosition = baseViewHolder.getView(R.id.tv_item_position);
        // Positions 0, 1 and 2 index mTvBg directly; position 7, for example, falls to the else
        // branch and uses mTvBg[3].
        if (baseViewHolder.getAdapterPosition()<3){
            tvPosition.setBackgroundResource(mTvBg[baseViewHolder.getAdapterPosition()]);
        }else {
            tvPosition.setBackgroundResource(mTvBg[(mTvBg.length-1)]);
        }

        // 封面
        ImageView ivCover = baseViewHolder.getView(R.id.iv_rank_cover);
        GlideSingleton.getInstance().loadImageview(getContext(),bookBean.getImagefname(),ivCover,R.mipmap.ic_img_bg);

        //标签
        TagFlowLayout flowLayout = baseViewHolder.getView(R.id.flowLayout);
        // Hidden first so that a recycled row never keeps the tags of the book it showed before.
        flowLayout.setVisibility(View.GONE);
        if (bookBean.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < bookBean.getKeyword().size(); i++) {
                // The loop stops after index 2, so at most three keywords are copied; a book with
                // five keywords shows only its first three.
                if (i > 2) {
                    break;
                }
                list.add(bookBean.getKeyword().get(i));
            }
            flowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Each tag is built in code as a small orange label with 8sp text and 1dp
                    // padding, and no view is reused between tags.
                    TextView tv = new TextView(getContext());
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FE6D4E));
                    tv.setTextSize(8);
                    tv.setPadding(SizeUtils.dp2px(1), SizeUtils.dp2px(1), SizeUtils.dp2px(1), SizeUtils.dp2px(1));
                    tv.setText(o);
                    tv.setBackgroundResource(R.drawable.sp_label_org);
                    return tv ;
                }
            });
        }else {
            flowLayout.setVisibility(View.GONE);
        }
    }
}
