/*
 * Binds one audio book row: the title, description, author and play count, a finished or ongoing
 * status icon, the cover image, and up to four keyword tags. Because rows are recycled, every
 * branch sets both the icon and the tag layout's visibility, so nothing from a previously bound
 * book is left behind.
 */
package com.obdelia.cartoon.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioBookListAdapter extends BaseQuickAdapter<AudioBookDetailBean, BaseViewHolder> {

    public AudioBookListAdapter(List<AudioBookDetailBean> data) {
        super(R.layout.item_audio_book_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBookDetailBean item) {
        holder.setText(R.id.tv_book_name_audio, item.getTitle());
        holder.setText(R.id.tv_book_desc_audio, item.getDescription());
        holder.setText(R.id.tv_book_author_audio, item.getAuthor());
        // Listens is shown as a plain number, with no unit or grouping.
        holder.setText(R.id.tv_play_num, String.valueOf(item.getListens()));
        ImageView iv = holder.getView(R.id.iv_book_status);
        // Only a finish flag of exactly 1 gets the finished icon. Any other value shows the
        // ongoing icon.
        if (item.getFinishflag() == 1) {
            iv.setImageResource(R.mipmap.icon_finish);
        } else {
            iv.setImageResource(R.mipmap.icon_continue);
        }
        ImageView ivBook = holder.getView(R.id.iv_book_img_audio);
        // The placeholder resource is passed along with the image name, for display while the
        // cover loads.
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), ivBook, R.mipmap.ic_img_bg);
        TagFlowLayout flowLayout = holder.getView(R.id.flowLayout_audio);
        // An empty keyword list hides the tag layout entirely instead of leaving it blank.
        if (item.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // Indices 0 to 3 are kept, e.g. 6 keywords give 4 tags and 2 keywords give both.
            for (int i = 0; i < item.getKeyword().size(); i++) {
                //最多显示前四个标签
                if (i <= 3) {
                    list.add(item.getKeyword().get(i));
                }
            }
            // A fresh TagAdapter is set on every bind, replacing the tags of whatever book this
            // row showed before.
            flowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is built in code as a small grey 10sp TextView with 5 dp by 2 dp
                    // padding.
                    TextView tv = new TextView(getContext());
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9f9f9f));
                    tv.setTextSize(10f);
                    tv.setPadding(SizeUtils.dp2px(5),SizeUtils.dp2px(2),SizeUtils.dp2px(5),SizeUtils.dp2px(2));
                    tv.setText(s);
                    tv.setBackgroundResource(R.drawable.sp_label_gay_empty);
                    return tv;
                }
            });

        } else {
            flowLayout.setVisibility(View.GONE);
        }

    }
}
