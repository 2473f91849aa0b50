/*
 * Lists chapters one row per ChaptersBean, showing only each chapter's subhead in the
 * adapter_chapterlist layout.
 */
package com.obdelia.cartoon.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ChaptersBean;

import java.util.List;

public class ChapterAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {
    private String mPosition;
    public ChapterAdapter( List<ChaptersBean> datas) {
        super(R.layout.adapter_chapterlist,datas);
    }
    public void setCheckTextColor(String position){
        mPosition = position;
    }
    @Override
    protected void convert(BaseViewHolder helper, ChaptersBean item) {

        helper.setText(R.id.tv_item_chapter_name,item.getSubhead());
    }
}
