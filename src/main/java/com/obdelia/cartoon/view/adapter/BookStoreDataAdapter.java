/*
 * Binds each book-store section (a RecommendBean) to one row whose inner RecyclerView gets a
 * layout manager and child adapter chosen by the section's shape string. For the "top" and
 * "top_audio" shapes, a header card shows the first content entry. Item and header taps open the
 * detail screen through the host BaseActivity, and most of them first log a per-channel statistics
 * event via tdData. The isFirstData and showTimes fields are shared by every row. So on the
 * recommend channel, the first guide-capable section bound after construction or setFirstData
 * claims the one-time onboarding guide, either here via showGuideView or by passing true into
 * EdtorSupportAdapter.
 */
package com.obdelia.cartoon.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.RecommendBean;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.AudioBookListActivity;
import com.obdelia.cartoon.view.guide.BookStoresComponent;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.obdelia.cartoon.view.viewutil.MyGuide;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The host context must be a BaseActivity, and for the guide also an Activity, because click
 * handlers and showGuideView cast getContext() to those types.
 */
public class BookStoreDataAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    private int channel;//频道 0:推荐/1:男生/2:女生
    /**
     * Id of the header entry captured when the guide is scheduled and sent in the guide_first
     * event; it holds the article id for "top" and the listen id for "top_audio".
     */
    private long bookId;//id
    /**
     * Starts true and is consumed by the first section that checks it on the recommend channel.
     * Because all rows share it, later sections never re-enable the guide until setFirstData is
     * called.
     */
    private boolean isFirstData=true;
    /**
     * Only ever goes from 0 to 1 here, so at most one guide is scheduled per reset even if a
     * header row is rebound while isFirstData is true again.
     */
    private int showTimes = 0;//显示次数

    /**
     * Every section inflates the same row layout; channel decides which statistics event tdData
     * logs and whether guides may appear.
     */
    public BookStoreDataAdapter(List<RecommendBean> data, int channel) {
        super(R.layout.layout_bookstore_child_child_headview, data);
        this.channel = channel;
    }

    /**
     * Call before binding fresh data to allow the guide again; showTimes must be reset too,
     * because the top cases check both flags before scheduling it.
     */
    public void setFirstData(boolean firstData) {
        isFirstData = firstData;
        showTimes = 0;
    }
    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        RecyclerView rvChildChild = helper.getView(R.id.rv_child_child);
        LinearLayout llPlatform = helper.getView(R.id.ll_platform_one);
        RelativeLayout rlPlayNum = helper.getView(R.id.rl_audio_play_num);
        TextView tvTitleType = helper.getView(R.id.tv_title_type);
        String title =item.getName();
        String type = item.getShape();
        List<ContentBean> content = item.getContent();
        helper.setText(R.id.tv_title_name, title);
        // Rows are recycled between sections, so the title-type label is hidden for every row and
        // only "top_audio" turns it back on.
        tvTitleType.setVisibility(View.GONE);
        // The shape string picks the layout. A null shape throws from the string switch, and a
        // shape with no case leaves the platform header and inner list as the recycled row last
        // had them.
        switch (type){
            case "module_eight":
                //不显示平台
                llPlatform.setVisibility(View.GONE);
                // Three columns, so for example nine entries fill three rows; every entry goes to
                // the grid because no header is shown.
                rvChildChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
                PlatformSupportAdapter adapterGride = new PlatformSupportAdapter(getContext(),content);
                rvChildChild.setAdapter(adapterGride);
                // Position indexes the child adapter's own data, which is this section's content
                // list.
                adapterGride.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(adapterGride.getData().get(position).getType(), adapterGride.getData().get(position).getArticleid(), 0);
                    }
                });
                break;
            // No break: "square" runs into the "cartoon" case and shares its two-column editor
            // grid.
            case "square"://方块布局

            case "cartoon":
                //不显示平台
                llPlatform.setVisibility(View.GONE);
                rvChildChild.setLayoutManager(new GridLayoutManager(getContext(), 2));
                EdtorSupportAdapter edtorSupportAdapter;
                // Only on the recommend channel (0) can the editor grid show its guide, and only
                // for the first such grid bound after a reset. isFirstData is cleared at once, so
                // later "cartoon" or "square" sections get false.
                if (channel==0){
                    if (isFirstData){
                        isFirstData=false;
                        edtorSupportAdapter = new EdtorSupportAdapter(getContext(), content,true);
                    }else{
                        edtorSupportAdapter = new EdtorSupportAdapter(getContext(), content,false);
                    }
                }else{
                    edtorSupportAdapter = new EdtorSupportAdapter(getContext(), content,false);
                }

                rvChildChild.setAdapter(edtorSupportAdapter);
                edtorSupportAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(edtorSupportAdapter.getData().get(position).getType(), edtorSupportAdapter.getData().get(position).getArticleid(), 0);
                    }
                });
                break;
            case "module_seven":
                //不显示平台
                llPlatform.setVisibility(View.GONE);
                // Single horizontal strip; items scroll sideways instead of wrapping into rows.
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
                layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
                rvChildChild.setLayoutManager(layoutManager1);
                BookRecommendInfoListAdapter adapter1 = new BookRecommendInfoListAdapter(content);
                rvChildChild.setAdapter(adapter1);
                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(adapter1.getData().get(position).getType(), adapter1.getData().get(position).getArticleid(), 0);
                    }
                });
                break;
            case "module_six":
                //不显示平台
                llPlatform.setVisibility(View.GONE);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                rvChildChild.setLayoutManager(layoutManager2);
                BookRecommendListAdapter adapter2 = new BookRecommendListAdapter(content);
                rvChildChild.setAdapter(adapter2);
                adapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(adapter2.getData().get(position).getType(), adapter2.getData().get(position).getArticleid(), 0);
                    }
                });
                break;
            case "module_five":
                //不显示平台
                llPlatform.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvChildChild.setLayoutManager(layoutManager);
                // This adapter takes the section's child list rather than content and receives the
                // channel; no click listener is attached here.
                BookRecommendHorVerListAdapter adapter3 = new BookRecommendHorVerListAdapter(item.getChild(),channel);
                rvChildChild.setAdapter(adapter3);
                break;
            case "module_nine":
                //不显示平台
                llPlatform.setVisibility(View.GONE);
                // Vertical list of content entries in this row.
                rvChildChild.setLayoutManager(new LinearLayoutManager(getContext()));
                BookRecommendVerListAdapter adapterlist = new BookRecommendVerListAdapter(getContext(),content);
                rvChildChild.setAdapter(adapterlist);

                adapterlist.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(adapterlist.getData().get(position).getType(), adapterlist.getData().get(position).getArticleid(), 0);
                    }
                });
                break;
            case "top":
                //显示平台top
                llPlatform.setVisibility(View.VISIBLE);
                rlPlayNum.setVisibility(View.INVISIBLE);
                // The first content entry fills the header card, so content must hold at least one
                // entry or get(0) throws; the remaining entries go to the grid below.
                helper.setText(R.id.tv_book_name_platform_support, content.get(0).getTitle());
                helper.setText(R.id.tv_book_desc_platform_support, content.get(0).getDescription());
                helper.setText(R.id.tv_book_author_platform_support, content.get(0).getAuthor());
                ImageView iv2 = helper.getView(R.id.iv_book_img_platform_support);
                GlideSingleton.getInstance().loadImageview(getContext(), content.get(0).getImagefname(), iv2,
                        R.mipmap.ic_img_bg);
                // The guide needs StaticUtil.isCheck off, the guide_app_new preference not yet
                // true, the recommend channel, and the shared first-data flag still set. The flag
                // is cleared even when showTimes already blocks the guide.
                if (!StaticUtil.isCheck&& !SPUtils.getInstance().getBoolean("guide_app_new",false)&&channel==0&&isFirstData){
                    isFirstData = false;
                    if (showTimes == 0) {
                        showTimes++;
                        bookId = content.get(0).getArticleid();
                        // Posted to the header view's queue so showGuideView runs after this bind
                        // returns, when the header can be located on screen.
                        llPlatform.post(new Runnable() {
                            @Override
                            public void run() {
                                showGuideView(llPlatform);
                            }
                        });
                    }
                }
                List<ContentBean> listCells = new ArrayList<>();
                // Starts at 1 to skip the header entry. For example, seven entries give a header
                // plus six cells, which is two rows of three; a single entry leaves the grid
                // empty.
                for (int i=1;i<content.size();i++){
                    listCells.add(content.get(i));
                }
                rvChildChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
                PlatformSupportAdapter adapters = new PlatformSupportAdapter(getContext(),listCells);
                rvChildChild.setAdapter(adapters);
                adapters.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(adapters.getData().get(position).getType(), adapters.getData().get(position).getArticleid(), 0);
                    }
                });
                // Tapping the header opens the first entry by article id after logging the
                // statistics event; DotOnclickListener wraps the plain listener.
                llPlatform.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tdData();
                        ((BaseActivity) getContext()).toDetailActivity(content.get(0).getType(),
                               content.get(0).getArticleid(),0);
                    }
                }));
                break;
            case "top_audio":
                //显示平台top
                llPlatform.setVisibility(View.VISIBLE);
                tvTitleType.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_book_name_platform_support, content.get(0).getTitle());
                helper.setText(R.id.tv_book_desc_platform_support, content.get(0).getDescription());
                helper.setText(R.id.tv_book_author_platform_support, content.get(0).getAuthor());
                rlPlayNum.setVisibility(View.VISIBLE);
                // The listen count is shown as its plain decimal string.
                helper.setText(R.id.tv_play_num, String.valueOf(content.get(0).getListens()));
                ImageView view3 = helper.getView(R.id.iv_book_img_platform_support);
                GlideSingleton.getInstance().loadImageview(getContext(), content.get(0).getImagefname(), view3,
                        R.mipmap.ic_img_bg);
                if (!StaticUtil.isCheck&& !SPUtils.getInstance().getBoolean("guide_app_new",false)&&channel==0&&isFirstData){
                    isFirstData = false;
                    if (showTimes == 0) {
                        showTimes++;
                        // The audio header stores the listen id for the guide event, while the
                        // header tap below still opens by article id.
                        bookId = content.get(0).getListenid();
                        llPlatform.post(new Runnable() {
                            @Override
                            public void run() {
                                showGuideView(llPlatform);
                            }
                        });
                    }
                }
                List<ContentBean> listCells1 = new ArrayList<>();
                for (int i=1;i<content.size();i++){
                    listCells1.add(content.get(i));
                }
                rvChildChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // Same split as "top": first entry in the header, the rest in a three-column audio
                // grid. These taps open details without calling tdData.
                PlatformAudioAdapter adapterAudio = new PlatformAudioAdapter(getContext(),listCells1);
                rvChildChild.setAdapter(adapterAudio);
                adapterAudio.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        ((BaseActivity) getContext()).toDetailActivity(adapterAudio.getData().get(position).getType(), adapterAudio.getData().get(position).getArticleid(), 0);
                    }
                });
                llPlatform.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) getContext()).toDetailActivity(content.get(0).getType(),content.get(0).getArticleid(),0);
                    }
                }));

                // The title-type label, visible only for this shape, opens the full audio book
                // list screen with no extras.
                tvTitleType.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), AudioBookListActivity.class);

                        getContext().startActivity(intent);
                    }
                }));
                break;
        }
    }
    /**
     * Logs a statistics event keyed by channel: 0 for recommend, 1 for male, 2 for female; any
     * other channel logs nothing. Called just before the detail screen opens.
     */
    private void tdData(){
        switch (channel){
            case 0:
                TDStatistics.onEvent("bookstore_page_recommend_book_details");
                break;
            case 1:
                TDStatistics.onEvent("bookstore_page_man_book_details");
                break;
            case 2:
                TDStatistics.onEvent("bookstore_page_woman_book_details");
                break;
        }
    }
    /**
     * Overlays a guide on targetView with the backdrop at alpha 150 and a rounded highlight padded
     * by 10. Outside touches and auto-dismiss are off, so the only dismissal set up here is
     * tapping the highlight. That tap posts a guide_first EventBean carrying bookId on the default
     * EventBus and then dismisses the guide.
     */
    public void showGuideView(View targetView) {
        final GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                EventBean eventBean = new EventBean();
                eventBean.setType("guide_first");
                eventBean.setBookId(bookId);
                EventBus.getDefault().post(eventBean);
                builder.dismissGuide();
            }
        });
        builder.addComponent(new BookStoresComponent());
        MyGuide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) getContext());
    }
}
