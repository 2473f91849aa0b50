/*
 * Lists chapter ranges for an audiobook and highlights the range that holds the chapter being
 * played. Each item is a string of two integers joined by "~"; convert parses both and compares
 * them with selectPosition.
 */
package com.obdelia.cartoon.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.utils.LogUtil;

import java.util.List;

public class SelectChapterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A 1-based chapter number; it defaults to 1, so the first range is highlighted before any
     * selection is made.
     */
    private int selectPosition=1;//当前播放章节

    public SelectChapterAdapter(List<String> data) {
        super(R.layout.item_select_chapter_audio, data);

    }
    //设置当前播放章节
    public void setSelectPosition (int position){

        // Turns the 0-based index into a 1-based chapter number and redraws all rows. For example,
        // position 24 sets the value to 25.
        selectPosition=position+1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String itemBean) {
        TextView tvChapters = viewHolder.getView(R.id.tv_chapters);
        tvChapters.setText(itemBean);

        String temp[] = itemBean.split("~");
        LogUtil.i("==convert==selectPosition===>"+selectPosition);
        // Both bounds are inclusive: with selectPosition 25, "21~30" is highlighted and "31~40" is
        // not. An item without two integer parts makes parseInt or the array index throw.
        if (selectPosition>=Integer.parseInt(temp[0])&&selectPosition<=Integer.parseInt(temp[1])){
            tvChapters.setTextColor(getContext().getResources().getColor(R.color.ffffff));
            tvChapters.setBackground(getContext().getResources().getDrawable(R.drawable.shape_chapter_select));
        }else {
            tvChapters.setTextColor(getContext().getResources().getColor(R.color.black_66));
            tvChapters.setBackground(getContext().getResources().getDrawable(R.drawable.shape_chapter_unselect));

        }
    }
}
