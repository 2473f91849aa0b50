/*
 * Binds reading-history shelf entries and picks either an audiobook layout or a text-book layout
 * for each row. Audio entries take their title, author, play count and cover from the audio detail
 * object and report progress as chapters listened. Other entries take these from the book detail
 * object, show the latest chapter, and report chapters read. Both paths show the unread-chapter
 * badge only when the remaining count is nonzero, and both set the shared views so a recycled row
 * does not keep the other kind's content.
 */
package com.obdelia.cartoon.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;

public class ReadHistoryAdpter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> {

    /**
     * Context handed to GlideSingleton for cover loads; it is set once in the constructor.
     */
    private Context context;

    public ReadHistoryAdpter(Context context, List<BookShelfBean> mDataBeanList) {
        super(R.layout.item_read_history, mDataBeanList);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookShelfBean dataBean) {


        RelativeLayout rl_listens = baseViewHolder.getView(R.id.rl_listens);

        ImageView iv_book_img = baseViewHolder.getView(R.id.iv_book_img);

        // An entry counts as audio if either flag says so: isAudioBook equal to 1 or type equal to
        // 2.
        if(dataBean.getIsAudioBook()==1||dataBean.getType()==2) {//有声
            rl_listens.setVisibility(View.VISIBLE);

            // Audio rows have no latest-chapter data, so that field gets a fixed "none" text.
            baseViewHolder.setText(R.id.iv_book_name, dataBean.getAudio_book_detail().getTitle())

                    .setText(R.id.tv_play_num, String.valueOf(dataBean.getAudio_book_detail().getListens()))

                    .setText(R.id.iv_book_author, dataBean.getAudio_book_detail().getAuthor())

                    .setText(R.id.iv_book_update_chapter,"最新章节：无");

            int chapterId = dataBean.getChapter_id();//阅读到的章节
            // A chapter id of 0 is shown as chapter 1, so an audio row never shows chapter 0 as
            // heard.
            if (chapterId==0){
                chapterId=1;
            }
            baseViewHolder.setText(R.id.iv_book_read_chapter,
                    String.format("已听到：第%d章", chapterId));

            int rchapter = dataBean.getSurplus_chapter();
            TextView unreadChapter = baseViewHolder.getView(R.id.iv_book_unread_chapteru);
            // With 5 chapters remaining the badge reads "5章未听"; with 0 the badge is hidden.
            if(rchapter!=0){
                unreadChapter.setText(rchapter+"章未听");
                unreadChapter.setVisibility(View.VISIBLE);
            }else{
                unreadChapter.setVisibility(View.GONE);
            }

            GlideSingleton.getInstance().loadImageview(context ,dataBean.getAudio_book_detail().getImagefname(),iv_book_img,R.mipmap.ic_img_bg);


        }else{
            // The play-count block is hidden for text books.
            rl_listens.setVisibility(View.GONE);

            // Text rows show the raw chapter id, without the 0-to-1 adjustment that the audio
            // branch applies.
            baseViewHolder.setText(R.id.iv_book_name, dataBean.getBook_detail().getTitle())

                    .setText(R.id.iv_book_author, dataBean.getBook_detail().getAuthor())
                    .setText(R.id.iv_book_read_chapter,
                            String.format("已读到：第%d章", dataBean.getChapter_id()))
                    .setText(R.id.iv_book_update_chapter,
                            dataBean.getBook_detail().getLatest_chapter())

            ;

            int num= dataBean.getSurplus_chapter();
            TextView unreadChapter = baseViewHolder.getView(R.id.iv_book_unread_chapteru);
            // Same badge rule as the audio branch, but with the unread wording.
            if(num!=0){
                unreadChapter.setText(num+"章未读");
                unreadChapter.setVisibility(View.VISIBLE);
            }else{
                unreadChapter.setVisibility(View.GONE);
            }
            GlideSingleton.getInstance().loadImageview(context ,dataBean.getBook_detail().getImagefname(),iv_book_img,R.mipmap.ic_img_bg);

        }


    }

}
