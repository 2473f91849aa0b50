/*
 * Shows each category's key as a text cell, coloured with color_fda904 when the category's
 * isSelect flag is set and black_33 otherwise. The flag on the item is the only selection state,
 * so moving the highlight means changing the flags and rebinding.
 */
package com.obdelia.cartoon.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookCategoryTitleBean;

import java.util.List;

public class CategoryTypeAdapter extends BaseQuickAdapter<BookCategoryTitleBean.Category, BaseViewHolder> {
    private Context context;
    public CategoryTypeAdapter(Context context, List<BookCategoryTitleBean.Category> data) {
        super(R.layout.item_category, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCategoryTitleBean.Category item) {
        //类型
        helper.setText(R.id.tv_category_type,item.getKey());
        // Both branches set a colour because recycled cells may still carry the other one.
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_category_type,context.getResources().getColor(R.color.color_fda904));
        }else{
            helper.setTextColor(R.id.tv_category_type,context.getResources().getColor(R.color.black_33));
        }
    }

}
