/*
 * Binds bookshelf rows, each showing either a text book or an audio book, and drives a first-run
 * guide. The public isShowSelect flag, set through setShowSelect, switches rows between normal
 * mode, where the last-to-store entry shows a store shortcut, and delete mode, where other rows
 * show a selected or unselected marker. convert fills name, progress and cover from book_detail or
 * audio_book_detail, and on the first qualifying row it may post showGuideView. Dismissing that
 * guide stores two preference flags, then chains a guide dialog, a gift dialog and the login
 * screen; dismissGuide lets callers close the overlay early.
 */
package com.obdelia.cartoon.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.dialog.NewUserGiftDialog;
import com.obdelia.cartoon.view.dialog.NewUserGuideDialog;
import com.obdelia.cartoon.view.guide.BookShelfComponent;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.obdelia.cartoon.view.viewutil.MyGuide;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.util.List;

public class BookShelfAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> {

    /**
     * Counts guide launches: convert posts the guide only while this is zero and raises it to one,
     * so one adapter instance shows the guide at most once, and dismissGuide acts only after a
     * launch.
     */
    private int showTimes = 0;

    /**
     * Read in convert, so a change takes effect only when rows are rebound; setShowSelect does not
     * trigger that itself.
     */
    public boolean isShowSelect;

    /**
     * Holds the builder of the current guide so dismissGuide and the click callbacks can close it;
     * it stays null until showGuideView first runs.
     */
    private com.obdelia.cartoon.view.viewutil.guide.GuideBuilder builder;
    /**
     * Must be an Activity, because showGuideView casts it; it also opens the dialogs and starts
     * the login screen.
     */
    private android.content.Context context;


    public void setShowSelect(boolean isShow) {
        this.isShowSelect = isShow;
    }


    public BookShelfAdapter(Context ctx, List<BookShelfBean> data) {
        super(R.layout.item_bookshelf_book, data);
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_bookshelf_item);
        LinearLayout llItems = helper.getView(R.id.ll_bookshelf_items);
        ImageView ivToStore = helper.getView(R.id.iv_to_store);
        RelativeLayout rl_listens = helper.getView(R.id.rl_listens);
        ImageView ivBookImg = helper.getView(R.id.iv_book_img);
        ImageView ivLastRead = helper.getView(R.id.iv_book_img_last_read);
        TextView tvName = helper.getView(R.id.tv_bookshelf_book_name);
        TextView tvReadRecord = helper.getView(R.id.tv_bookshelf_record);
        TextView tv_play_num = helper.getView(R.id.tv_play_num);

        ImageView ivDeleteSelect = helper.getView(R.id.iv_book_delete_select);

        // In delete mode the store shortcut is hidden for every row, and the last-to-store row
        // hides llItems as well.
        if (isShowSelect) {
            ivToStore.setVisibility(View.GONE);
            if (item.isLastToStore()) {
                llItems.setVisibility(View.GONE);
            } else {
                llItems.setVisibility(View.VISIBLE);
                ivDeleteSelect.setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    ivDeleteSelect.setImageResource(R.mipmap.ic_bookshelf_select);
                } else {
                    ivDeleteSelect.setImageResource(R.mipmap.ic_bookshelf_unselect);
                }
            }
        } else {
            // In normal mode the delete marker is hidden, and the last-to-store row swaps its book
            // content for the store shortcut.
            ivDeleteSelect.setVisibility(View.GONE);
            if (item.isLastToStore()) {
                llItems.setVisibility(View.GONE);
                ivToStore.setVisibility(View.VISIBLE);
            } else {
                llItems.setVisibility(View.VISIBLE);
                ivToStore.setVisibility(View.GONE);
            }
        }

        // Only rows with isAudioBook other than 1 and type other than 2 read book_detail; any row
        // with isAudioBook 1 or type 2 takes the audio branch.
        if (item.getIsAudioBook() != 1 && item.getType() != 2) {
            rl_listens.setVisibility(View.GONE);
             // With no detail, the text and cover are cleared and the last-read marker is hidden.
             // The return then skips the guide block for this row.
             if (item.getBook_detail() == null) {
                tvName.setText(null);
                tvReadRecord.setText(null);
                GlideSingleton.getInstance().loadImageview(context, null, ivBookImg, R.mipmap.ic_img_bg);
                ivLastRead.setVisibility(View.GONE);
                return;
            } else {
                 GlideSingleton.getInstance().loadImageview(context, item.getBook_detail().getImagefname(), ivBookImg, R.mipmap.ic_img_bg);
                 tvName.setText(item.getBook_detail().getTitle());
                 // A stored chapter id of 0 is shown as chapter 1: chapter_id 0 with 120 chapters
                 // reads 1章/120章, and with a chapter count of 0 or less the total is dropped,
                 // giving 1章.
                 int readRecord = item.getChapter_id();
                 if (readRecord == 0) {
                     readRecord = 1;
                 }
                 int totalRecord = item.getBook_detail().getChapter_count();
                 if (totalRecord > 0) {
                     tvReadRecord.setText(readRecord + "章/" + totalRecord + "章");
                 }else {
                     tvReadRecord.setText(readRecord + "章");
                 }
             }
        } else {
            // With no audio detail, rl_listens and the last-read marker are hidden before the
            // return.
            if (item.getAudio_book_detail() == null) {
                tvName.setText(null);
                tvReadRecord.setText(null);
                GlideSingleton.getInstance().loadImageview(context, null, ivBookImg, R.mipmap.ic_img_bg);
                rl_listens.setVisibility(View.GONE);
                ivLastRead.setVisibility(View.GONE);
                return;
            } else {
                GlideSingleton.getInstance().loadImageview(context, item.getAudio_book_detail().getImagefname(), ivBookImg, R.mipmap.ic_img_bg);
                tvName.setText(item.getAudio_book_detail().getTitle());
                // The same progress rule as the text branch but with the 集 unit, so chapter_id 5
                // with 40 episodes shows 5集/40集; the listen count then fills tv_play_num.
                int readRecord = item.getChapter_id();
                if (readRecord == 0) {
                    readRecord = 1;
                }
                int totalRecord = item.getAudio_book_detail().getChapter_count();
                if (totalRecord > 0) {
                    tvReadRecord.setText(readRecord + "集/" + totalRecord + "集");
                }else {
                    tvReadRecord.setText(readRecord + "集");
                }
                rl_listens.setVisibility(View.VISIBLE);
                tv_play_num.setText(String.valueOf(item.getAudio_book_detail().getListens()));
            }
        }

        // Only rows whose detail is present reach this step, because the null branches return
        // early; the last-read marker goes on layout position 0 alone.
        if (helper.getLayoutPosition() == 0) {
            ivLastRead.setVisibility(View.VISIBLE);
        } else {
            ivLastRead.setVisibility(View.GONE);
        }

        // 新手引导
        if (!StaticUtil.isCheck) {
            // The guide is posted only when StaticUtil.isCheck is false, guide_app_new is not yet
            // stored, the row's chapter id is above zero, and this adapter has not launched a
            // guide before.
            if (!SPUtils.getInstance().getBoolean("guide_app_new", false)) {
                if (item.getChapter_id() > 0) {
                    if (showTimes == 0) {
                        showTimes += 1;
                        // Posting to llItem runs showGuideView in a later UI-thread message, after
                        // this bind has returned.
                        llItem.post(new Runnable() {
                            @Override
                            public void run() {
                                showGuideView(llItem);
                            }
                        });
                    }
                }
            }
        }

    }


    // 新手引导
    public void dismissGuide() {
        // Does nothing until a guide has been launched; builder is checked too, because it is only
        // set inside the posted runnable, which may not have run yet.
        if (showTimes > 0) {
            if (builder != null) {
                builder.dismissGuide();
            }
        }

    }

    // 新手引导
    public void showGuideView(View view) {
        // Each call makes a new builder and replaces the field, so dismissGuide closes only the
        // latest guide.
        builder = new GuideBuilder();

        // The overlay uses alpha 150, a corner value of 10 with no padding on the highlight, and
        // ignores outside touches; with auto-dismiss off, only the click callbacks below close it.
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            // Both guide preferences are stored first, so a later bind's guide_app_new check stops
            // the guide from showing again; then the guide dialog opens, its next step opens the
            // gift dialog, and that dialog's next step starts LoginActivity.
            @Override
            public void onDismiss() {
                LogUtil.i("==onDismiss==");
                SPUtils.getInstance().put("guide_app_new", true);
                SPUtils.getInstance().put("guide_first_login", true);
                new NewUserGuideDialog(context, new NewUserGuideDialog.OnNextListener() {
                    @Override
                    public void onNext() {
                        new NewUserGiftDialog(context, new NewUserGiftDialog.OnNextListener() {
                            @Override
                            public void onNext() {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }).show();
                    }
                }).show();

            }
        });
        // A tap on the highlighted row and a tap on the component's own control both close the
        // guide through builder.dismissGuide().
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                builder.dismissGuide();
            }
        });
        BookShelfComponent component = new BookShelfComponent(new BookShelfComponent.OnGuideClickListener() {
            @Override
            public void onGuideClick() {
                LogUtil.i("==onGuideClick==");
                builder.dismissGuide();
            }
        });
        builder.addComponent(component);
        // setShouldCheckLocInWindow(true) is applied before show; the cast to Activity throws
        // ClassCastException if the constructor got a non-Activity context.
        MyGuide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) context);
    }
}
