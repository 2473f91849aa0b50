/*
 * Binds each recommendation group row: the title and description text, a two-stop gradient
 * background built from the item's left and right colours, and a nested two-column grid of that
 * group's books. A click on a book in the nested grid first records a statistics event chosen by
 * the channel given at construction. It then casts the context to BaseActivity and opens the
 * detail screen with that book's type and article id.
 */
package com.obdelia.cartoon.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLRelativeLayout;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.bean.RecommendBean;
import com.obdelia.cartoon.constants.TDStatistics;

import java.util.List;

public class BookRecommendHorVerListAdapter extends BaseQuickAdapter<RecommendBean.RecommendContentBean, BaseViewHolder> {


    /**
     * Selects the event that tdData records; only 0, 1 and 2 map to an event, and any other value
     * records nothing.
     */
    private int channel;

    public BookRecommendHorVerListAdapter(List<RecommendBean.RecommendContentBean> data, int channel) {
        super(R.layout.item_bookrecommend_gride_list, data);

        this.channel = channel;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.RecommendContentBean item) {
        helper.setText(R.id.tv_title_gride, item.getName());
        helper.setText(R.id.tv_desc_gride, item.getDesc());
        BLRelativeLayout rlRecommend = helper.getView(R.id.rl_gride_list_recommend);
        String left_color = item.getLeft_color();
        String right_color = item.getRight_color();
        // The cast assumes the row's background is a GradientDrawable, or it throws
        // ClassCastException. It is mutated first, so setColors recolours this row alone.
        GradientDrawable backBtnDrawable = (GradientDrawable) rlRecommend.getBackground().mutate();
        // Both colours must be non-empty to be used, so a row with only one colour falls back to
        // the fixed pair; Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        if (!TextUtils.isEmpty(left_color) && !TextUtils.isEmpty(right_color)) {
            backBtnDrawable.setColors(new int[]{Color.parseColor(left_color), Color.parseColor(right_color)});
        } else {
            backBtnDrawable.setColors(new int[]{Color.parseColor("#FE6D4E"), Color.parseColor("#FFCBC1")});
        }
        List<ContentBean> list = item.getContent();
        RecyclerView recyclerView = helper.getView(R.id.rv_gride_list_recommend);
        // A new layout manager and child adapter are built on every bind, so a recycled row drops
        // the previous group's grid and shows only this item's books.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BookRecommendHorVerChildListAdapter childAdapter = new BookRecommendHorVerChildListAdapter(list);
        recyclerView.setAdapter(childAdapter);
        // The listener reads childAdapter's data at the clicked position, so the book opened is
        // the one in the tapped cell; the cast to BaseActivity assumes the adapter's context is
        // that activity.
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //统计点击事件
                tdData();
                ((BaseActivity) getContext()).toDetailActivity(childAdapter.getData().get(position).getType(), childAdapter.getData().get(position).getArticleid(), 0);

            }
        });
    }

    /**
     * The switch has no default, so an unknown channel sends no event while the click still
     * navigates.
     */
    private void tdData() {

        switch (channel) {
            case 0://推荐
                TDStatistics.onEvent("bookstore_page_recommend_book_details");
                break;
            case 1://男生
                TDStatistics.onEvent("bookstore_page_man_book_details");
                break;
            case 2://女生
                TDStatistics.onEvent("bookstore_page_woman_book_details");
                break;
        }
    }


}
