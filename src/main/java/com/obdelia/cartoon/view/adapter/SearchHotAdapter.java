/*
 * Binds the hot-search list: each row shows a 1-based rank and the search text, colored by rank so
 * the first three rows stand out.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHotAdapter(List<String> data) {
        super(R.layout.adapter_searchhot, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView tvBox = baseViewHolder.getView(R.id.tv_item_position);
        TextView tvTxt = baseViewHolder.getView(R.id.tv_item_title);

        // Layout position plus one gives the shown rank, so position 0 shows "1".
        tvBox.setText(String.valueOf(baseViewHolder.getLayoutPosition()+1));
        tvTxt.setText(s);

        int i = baseViewHolder.getLayoutPosition();
        // Positions 0, 1 and 2 each get their own color for both the rank box background and the
        // text. Every row from position 3 on uses dark text on the divider color. Every branch
        // sets both colors, so a recycled row never keeps an earlier rank's colors.
        switch (i){
            case 0://热搜
                tvTxt.setTextColor(ContextCompat.getColor(getContext(),R.color.red_ff57));
                tvBox.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.red_ff57));
                break;
            case 1:
                tvTxt.setTextColor(ContextCompat.getColor(getContext(),R.color.red_ff7a));
                tvBox.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.red_ff7a));
                break;
            case 2:
                tvTxt.setTextColor(ContextCompat.getColor(getContext(),R.color.yellow_ffbf));
                tvBox.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.yellow_ffbf));
                break;
            default:
                tvTxt.setTextColor(ContextCompat.getColor(getContext(),R.color.black_33));
                tvBox.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.title_line));
                break;
        }
    }

}
