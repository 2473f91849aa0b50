/*
 * Binds search results: cover, title, description and author, with the current search keyword
 * tinted inside the title and author through SpanStringUtil. The keyword is adapter state set by
 * setEtForColor, so it should be updated before the list is refreshed for a new query; rows bound
 * earlier keep their old highlight until they are bound again. Up to three of the book's keywords
 * appear as tags. A play-count block appears only for items whose type is the string "audio".
 */
package com.obdelia.cartoon.view.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.utils.SpanStringUtil;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<BookDetialBean, BaseViewHolder> {

    /**
     * The search text used for highlighting; it stays null until setEtForColor is called.
     */
    private String mKeyword;

    public SearchAdapter(List<BookDetialBean> data) {
        super(R.layout.adapter_bookvipfree, data);
    }

    /**
     * Only stores the keyword and does not rebind rows, so callers must refresh the adapter
     * themselves to see the new highlighting.
     */
    public void setEtForColor(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookDetialBean bean) {
        final ImageView coverIv = baseViewHolder.getView(R.id.iv_item_cover);
        RelativeLayout rl_listens = baseViewHolder.getView(R.id.rl_listens);
        TextView tv_play_num = baseViewHolder.getView(R.id.tv_play_num);

        GlideSingleton.getInstance().loadImageview(getContext(),bean.getImagefname(),coverIv,R.mipmap.ic_img_bg);
        // The title and the author are each highlighted with the same red color and the same
        // keyword.
        SpannableString title = SpanStringUtil.updateTextColor(bean.getTitle(), ContextCompat.getColor(getContext(), R.color.red_ff77), mKeyword);
        SpannableString author = SpanStringUtil.updateTextColor(bean.getAuthor(), ContextCompat.getColor(getContext(), R.color.red_ff77), mKeyword);

        baseViewHolder.setText(R.id.tv_item_title, title)
                .setText(R.id.tv_item_des, bean.getDescription())
                .setText(R.id.tv_item_author, author)
        ;
        //小标签
        TagFlowLayout flLabel = baseViewHolder.getView(R.id.flowLayout_search);
        if (bean.getKeyword().size() > 0) {
            flLabel.setVisibility(View.VISIBLE);
            List<String> data;
            // More than three keywords are cut to the first three with subList, which is a view on
            // the bean's own list rather than a copy; three or fewer are passed as they are.
            if(bean.getKeyword().size() > 3){
                data = bean.getKeyword().subList(0, 3);
            }else{
                data = bean.getKeyword();
            }

            flLabel.setAdapter(new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Tags here use 10sp text and 2dp side padding, larger than the tags in the
                    // ranking list.
                    TextView tv = new TextView(getContext());
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FE6D4E));
                    tv.setTextSize(10);
                    tv.setPadding(SizeUtils.dp2px(2), SizeUtils.dp2px(1), SizeUtils.dp2px(2), SizeUtils.dp2px(1));
                    tv.setText(o);
                    tv.setBackgroundResource(R.drawable.sp_label_org);
                    return tv ;
                }
            });
        } else {
            flLabel.setVisibility(View.GONE);
        }
        // Comparing from the literal side means a null type simply counts as not audio.
        if("audio".equals(bean.getType())){
            rl_listens.setVisibility(View.VISIBLE);
            tv_play_num.setText(String .valueOf(bean.getListens()));
        }else {
            rl_listens.setVisibility(View.GONE);
        }
    }
}
