/*
 * Shows a bottom popup with a chapter list, a play-mode toggle and a sort-order toggle, and
 * reports the user's choices through OnSelectChapterListener. The constructor copies the given
 * chapters into its own list, inflates the layout, requests or hides the ad area, and builds the
 * list adapter. Chapter positions passed in through setSelectPosition and out through
 * onSelectChapter are indexes in the original order. While isZhengxu is false, the adapter's data
 * is reversed and each index is mirrored as size - 1 - index in both directions. setForStatus
 * seeds playModelPosition from PlayAudioManager; without that call the mode toggle starts from 0.
 */
package com.obdelia.cartoon.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.PlayChapterListAdapter;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.viewutil.NormalDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPlayChapterWindow extends PopupWindow {

    private Activity activity;
    private Context context;
    private View inflate;
    /**
     * Filled with the caller's chapters in the constructor, so adding to or removing from the
     * caller's list afterwards does not change this one.
     */
    private List<AudioChapterBean> chapterLists = new ArrayList<>();
    /**
     * selectPosition is the chosen chapter in original order; playModelPosition is the play mode,
     * 0, 1 or 2, shown by the mode toggle.
     */
    private int selectPosition, playModelPosition;
    private PlayChapterListAdapter adapter;
    private OnSelectChapterListener listener;
    private ImageView ivForStatus, ivAd;
    private TextView tvForStatus;
    /**
     * True while the list is in original order, and false after the sort toggle has reversed it.
     */
    private boolean isZhengxu = true;
    private RelativeLayout rlAd;
    private FrameLayout flAd;

    public SelectPlayChapterWindow(Context context, List<AudioChapterBean> chapterLists, OnSelectChapterListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.chapterLists.addAll(chapterLists);
        activity = (Activity) context;
        initWindow();
    }

    /**
     * Reads the current mode from PlayAudioManager and shows its icon and label. A value other
     * than 0, 1 or 2 is stored but leaves the display unchanged.
     */
    public void setForStatus() {
        playModelPosition = PlayAudioManager.getInstance().getPlayModel();
        switch (playModelPosition) {
            case 0:
                ivForStatus.setImageResource(R.mipmap.icon_for_play);
                tvForStatus.setText("顺序播放");
                break;
            case 1:
                ivForStatus.setImageResource(R.mipmap.icon_single_for_play);
                tvForStatus.setText("单集循环");
                break;
            case 2:
                ivForStatus.setImageResource(R.mipmap.icon_list_for);
                tvForStatus.setText("循环播放");
                break;
        }
    }

    /**
     * Takes an index in original order. When the list is reversed with 10 chapters, index 3 is
     * highlighted at row 10 - 1 - 3 = 6.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (isZhengxu) {
            adapter.setSelectPosition(this.selectPosition);
        } else {
            adapter.setSelectPosition(adapter.getData().size() - 1 - this.selectPosition);
        }
        adapter.notifyDataSetChanged();
    }

    private void initWindow() {
        inflate = LayoutInflater.from(context).inflate(R.layout.pop_play_chapter_select_layout, null);
        setContentView(inflate);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        initView();
    }

    private void initView() {

        // The ad views are looked up first because initAdSdk uses them right away.
        rlAd = inflate.findViewById(R.id.rl_ad);
        flAd = inflate.findViewById(R.id.fl_ad);
        ivAd = inflate.findViewById(R.id.iv_ad);

        initAdSdk();


        ivForStatus = inflate.findViewById(R.id.iv_for_status);
        tvForStatus = inflate.findViewById(R.id.tv_for_status);
        LinearLayout llForStatus = inflate.findViewById(R.id.ll_for_status);
        llForStatus.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the mode in effect before this tap. The local state then
                // advances from 0 to 1, from 1 to 2 and from 2 back to 0; a value outside that
                // range is left as it is.
                if (listener != null) {
                    listener.onChangePlayModel(playModelPosition);
                }
                switch (playModelPosition) {
                    case 0:
                        playModelPosition = 1;
                        ivForStatus.setImageResource(R.mipmap.icon_single_for_play);
                        tvForStatus.setText("单集循环");
                        break;
                    case 1:
                        playModelPosition = 2;
                        ivForStatus.setImageResource(R.mipmap.icon_list_for);
                        tvForStatus.setText("循环播放");
                        break;
                    case 2:
                        playModelPosition = 0;
                        ivForStatus.setImageResource(R.mipmap.icon_for_play);
                        tvForStatus.setText("顺序播放");
                        break;
                }
            }
        }));

        RecyclerView rvChapters = inflate.findViewById(R.id.rv_play_chapter);
        NormalDecoration itemDecoration = new NormalDecoration(context, 1);
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_rv_item_decoration_line);
        itemDecoration.setDrawable(drawable);
        rvChapters.addItemDecoration(itemDecoration);

        // selectPosition is still 0 here, because construction has not finished and no
        // setSelectPosition call can have run yet.
        adapter = new PlayChapterListAdapter(selectPosition, chapterLists);
        rvChapters.setLayoutManager(new LinearLayoutManager(context));
        rvChapters.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Converts the tapped row back to an original-order index, so with 10 chapters
                // reversed, row 6 reports 3. The popup closes after every chapter tap.
                if (isZhengxu) {
                    listener.onSelectChapter(position);
                } else {
                    listener.onSelectChapter(adapter.getData().size() - 1 - position);
                }
                dismiss();
            }
        });

        LinearLayout llPaixu = inflate.findViewById(R.id.ll_paixu);
        ImageView ivPaixu = inflate.findViewById(R.id.iv_paixu);
        TextView tvPaixu = inflate.findViewById(R.id.tv_paixu);
        llPaixu.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the order by reversing the adapter's data in place and moving the
                // highlight to the mirrored row, so the same chapter stays highlighted.
                // selectPosition itself keeps the original-order index throughout.
                if (isZhengxu) {
                    isZhengxu = false;
                    ivPaixu.setImageResource(R.mipmap.ic_chapter_title_daoxu);
                    tvPaixu.setText("倒序");
                    adapter.setSelectPosition(adapter.getData().size() - 1 - selectPosition);
                } else {
                    isZhengxu = true;
                    ivPaixu.setImageResource(R.mipmap.ic_chapter_title_zhengxu);
                    tvPaixu.setText("正序");
                    adapter.setSelectPosition(selectPosition);
                }
                Collections.reverse(adapter.getData());
                adapter.notifyDataSetChanged();
            }
        }));

    }

    /**
     * When StaticUtil.isCheck is true, no ad is requested and the ad container is hidden.
     */
    private void initAdSdk(){
        if (!StaticUtil.isCheck){
            AdManagement.getInstance().getAdData(context, 7, rlAd, flAd, ivAd);
        }else {
            rlAd.setVisibility(View.GONE);
        }
    }
    /**
     * Sets the host window's alpha and adds FLAG_DIM_BEHIND; the dismiss listener calls it with
     * 1.0f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    public interface OnSelectChapterListener {
        /**
         * position is an index in the original chapter order.
         */
        void onSelectChapter(int position);

        /**
         * playModel is the mode before the tap: 0, 1 or 2.
         */
        void onChangePlayModel(int playModel);
    }

}
