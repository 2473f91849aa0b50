/*
 * Binds a vertical book list row: cover, title, description and author, plus up to three keyword
 * tags drawn as small orange labels in a TagFlowLayout. The tag row is hidden when the book has no
 * keywords.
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
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BookRecommendVerListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    /**
     * Context from the constructor, used only for the cover load; the tag views use the adapter's
     * getContext() instead.
     */
    private Context context;

    public BookRecommendVerListAdapter(Context ctx, List<ContentBean> data) {
        super(R.layout.item_bookrecommend_ver_list, data);
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        TextView tvName = helper.getView(R.id.tv_bookstore_book_name);
        TextView tvDes = helper.getView(R.id.tv_bookstore_book_des);
        TextView tvAuthor = helper.getView(R.id.tv_bookstore_book_author);
        ImageView imgBook = helper.getView(R.id.iv_book_img);

        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), imgBook, R.mipmap.ic_img_bg);

        String name = item.getTitle();
        String desc = item.getDescription();
        String author = item.getAuthor();
        tvName.setText(name);
        tvDes.setText(desc);
        tvAuthor.setText(author);

        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout_search);
        // getKeyword() must not be null here, or size() throws NullPointerException; an empty list
        // hides the tag row.
        if (item.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            List<String> list = null;
            // subList is a view backed by the keyword list, not a copy; with five keywords only
            // indices 0 to 2 become tags.
            if (item.getKeyword().size() > 3) {
                list = item.getKeyword().subList(0, 3);
            } else {
                list = item.getKeyword();
            }
            // A new TagAdapter is set on each bind, so a recycled row rebuilds its tags from this
            // item alone.
            flowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Each tag is a fresh TextView with 10sp text and 2dp horizontal and 1dp
                    // vertical padding, converted to pixels by SizeUtils.dp2px.
                    TextView tv = new TextView(getContext());
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FE6D4E));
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
