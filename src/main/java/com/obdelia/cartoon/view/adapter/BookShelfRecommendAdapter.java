/*
 * Binds recommended books on the bookshelf: title, description, author, cover, and a TagFlowLayout
 * of up to three keyword labels, hidden when there are none. Unlike the store adapters, it copies
 * the first three keywords into a new list and builds the tags with the constructor's context.
 */
package com.obdelia.cartoon.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookCategoryBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BookShelfRecommendAdapter extends BaseQuickAdapter<BookCategoryBean, BaseViewHolder> {

    /**
     * Used for the cover load, and for creating each tag TextView and resolving its colour.
     */
    private Context context;

    public BookShelfRecommendAdapter(Context ctx, List<BookCategoryBean> data) {
        super(R.layout.item_bookshelf_recommend_book, data);
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCategoryBean item) {
        helper.setText(R.id.tv_book_name_category, item.getTitle())
                .setText(R.id.tv_book_desc_category, item.getDescription())
                .setText(R.id.tv_book_author_category, item.getAuthor());
        ImageView imageView = helper.getView(R.id.iv_book_img_category);
        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), imageView,R.mipmap.ic_img_bg);
        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout_category);
        // getKeyword() must be non-null, or size() throws NullPointerException; an empty list
        // takes the GONE branch.
        if (item.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // The loop walks the whole keyword list but adds only indices 0, 1 and 2; with five
            // keywords the copy holds the first three, and with two it holds both.
            for (int i = 0; i < item.getKeyword().size(); i++) {
                if (i <= 2) {
                    list.add(item.getKeyword().get(i));
                }
            }
            // The adapter is replaced on each bind, so a recycled row shows only this item's tags.
            flowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Each label is a 10sp TextView in color_FE6D4E with 2dp side and 1dp top and
                    // bottom padding over the sp_label_org background.
                    TextView tv = new TextView(context);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_FE6D4E));
                    tv.setTextSize(10f);
                    tv.setPadding(SizeUtils.dp2px(2), SizeUtils.dp2px(1), SizeUtils.dp2px(2), SizeUtils.dp2px(1));
                    tv.setText(o);
                    tv.setBackgroundResource(R.drawable.sp_label_org);
                    return tv;
                }
            });
        } else {

            flowLayout.setVisibility(View.GONE);
        }
    }
}
