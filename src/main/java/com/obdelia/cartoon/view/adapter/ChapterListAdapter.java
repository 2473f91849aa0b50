/*
 * Lists chapters by subhead and highlights the current one. setCheckTextColor stores a subhead
 * string, and convert colours the row whose subhead equals it with color_fda904 and every other
 * row with black_66. Rows already bound keep their colour until they are rebound.
 */
package com.obdelia.cartoon.view.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ChaptersBean;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {
    private String mPosition;
    public ChapterListAdapter ( List<ChaptersBean > datas) {
        super(R.layout.adapter_chapterlist,datas);
    }
    /**
     * The value is compared with chapter subheads, not positions.
     */
    public void setCheckTextColor(String position){
        mPosition = position;
    }
    @Override
    protected void convert(BaseViewHolder helper, ChaptersBean item) {

        TextView tvChapterVip = helper.getView(R.id.tv_item_chapter_vip);
        item.getIs_vip();
        // With no mark set, colours are not touched, so recycled rows keep whatever colour they
        // last had.
        if (!TextUtils.isEmpty(mPosition)){
            if (mPosition.equals(item.getSubhead())){
                //字体变橘黄
                helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(getContext(),R.color.color_fda904));
            }else{
                helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(getContext(),R.color.black_66));
            }
        }
        helper.setText(R.id.tv_item_chapter_name,item.getSubhead());
    }
}
