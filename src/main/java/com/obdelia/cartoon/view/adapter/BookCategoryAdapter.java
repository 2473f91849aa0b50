/*
 * Binds one book row in a category list: the title, description and author, the cover image, and
 * up to three keyword tags in an orange style. The Context passed to the constructor is used only
 * for loading the cover. The tag views are built with the adapter's own getContext(). Recycled
 * rows are handled by setting the tag layout's visibility in both branches.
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

/**
 * 书籍分类列表页
 */
public class BookCategoryAdapter extends BaseQuickAdapter<BookCategoryBean, BaseViewHolder> {
    /**
     * Held only for the cover image load. The tag views below do not use it.
     */
    private Context mContext;

    public BookCategoryAdapter(Context context, List<BookCategoryBean> data) {
        super(R.layout.item_book_category, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BookCategoryBean item) {
        holder.setText(R.id.tv_book_name_category, item.getTitle())
                .setText(R.id.tv_book_desc_category, item.getDescription())
                .setText(R.id.tv_book_author_category, item.getAuthor());
        ImageView ivBook = holder.getView(R.id.iv_book_img_category);
        // The placeholder image is passed along with the image name for display while the cover
        // loads.
        GlideSingleton.getInstance().loadImageview(mContext, item.getImagefname(), ivBook, R.mipmap.ic_img_bg);
        TagFlowLayout flowLayout = holder.getView(R.id.flowLayout_category);
        // With no keywords, the tag area is hidden so a recycled row shows no stale tags.
        if (item.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // Only indices 0 to 2 are kept, e.g. 5 keywords give 3 tags and 1 keyword gives 1.
            for (int i = 0; i < item.getKeyword().size(); i++) {
                if(i<3){
                    list.add(item.getKeyword().get(i));
                }
            }
            // A new TagAdapter is set on every bind, replacing any tags from the previously shown
            // book.
            flowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is an orange 10sp TextView with 2 dp by 1 dp padding and an orange
                    // label background.
                    TextView tv = new TextView(getContext());
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FE6D4E));
                    tv.setTextSize(10f);
                    tv.setPadding(SizeUtils.dp2px(2), SizeUtils.dp2px(1), SizeUtils.dp2px(2), SizeUtils.dp2px(1));
                    tv.setText(s);
                    tv.setBackgroundResource(R.drawable.sp_label_org);
                    return tv;
                }
            });
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }


}
