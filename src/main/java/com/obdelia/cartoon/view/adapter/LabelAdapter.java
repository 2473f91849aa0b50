/*
 * Displays a list of plain strings, one per row, as the text of tv_label in item_label.
 */
package com.obdelia.cartoon.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LabelAdapter(List<String> mLabels) {
        super(R.layout.item_label,mLabels);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // The string is set exactly as given, with no trimming or formatting.
        holder.setText(R.id.tv_label,item);
    }

}
