/*
 * Shows the chapter list of one audiobook; the user can reverse its order, jump by groups of ten
 * chapters, buy locked chapters and start playback in PlayAudioActivity. initView attaches the
 * presenter, registers for EventBus, builds both lists and then requests the chapters; replies
 * arrive in onGetAudioBookChapterSuccess, onBuySuccess and onError. Player state is read from
 * PlayAudioManager in onStart and updated from PlayEvent posts, and it drives currentBookPlaying
 * and the play-all button. Chapter positions given to the player are ascending indexes, so while
 * the list is reversed a row r maps to size - 1 - r.
 */
package com.obdelia.cartoon.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.AppManager;
import com.obdelia.cartoon.base.BaseMvpFragment;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.PlayEvent;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.AudioChapterContract;
import com.obdelia.cartoon.presenter.AudioChapterPresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.view.activity.AudioBuyCoinActivity;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.adapter.AudioChapterListAdapter;
import com.obdelia.cartoon.view.adapter.SelectChapterAdapter;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.dialog.BuyAudioChapterDialog;
import com.obdelia.cartoon.view.viewutil.NormalDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioChapterFragment extends BaseMvpFragment<AudioChapterPresenter> implements AudioChapterContract.View {
    @BindView(R.id.recyclerView_audio_chapter)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_audio_select_chapter)
    RecyclerView recyclerViewSelectChapter;

    @BindView(R.id.tv_total_chapter)
    TextView tvTotalChapter;
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.iv_select_chapter)
    ImageView ivSelectChapter;
    @BindView(R.id.iv_play_all)
    ImageView ivPlayAll;
    @BindView(R.id.tv_play_all)
    TextView tvPlayAll;

    /**
     * True while the adapter holds the chapters in ascending order; the sort button reverses the
     * adapter's list in place and flips this.
     */
    private boolean isZhengxu = true;//顺序还是倒序
    private boolean isShowSelectChapter;//展示选集
    /**
     * Adapter row index, not chapter index, so it has to be mapped when the list is reversed.
     */
    private int firstItemPosition;//第一个可见的item的下标
    private SelectChapterAdapter selectChapterAdapter;

    private long bookId;
    private AudioChapterListAdapter chapterListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Request code for the login screen; onActivityResult reloads the chapters when login returns
     * RESULT_OK.
     */
    private static final int CODE_RESULT_REQUEST = 0xA1;
    /**
     * Passed to PlayAudioActivity as "book_detail"; stays null unless the host calls
     * setBookDetailBean first.
     */
    private AudioBookDetailBean bookDetailBean;
    /**
     * Ascending chapter index of the chapter playing in this book, or -1 when none is known; it is
     * turned into a row index before it goes to the adapter.
     */
    private int playPosition = -1;//正在播放的集

    /**
     * True only while this fragment's book is playing; it decides whether the play-all button
     * pauses or starts, and whether updateUI may grey that button.
     */
    private boolean currentBookPlaying;

    public void setBookDetailBean(AudioBookDetailBean bookDetailBean) {
        this.bookDetailBean = bookDetailBean;
    }

    /**
     * bookId goes into the arguments bundle, and initData reads it back from there, using 0 if it
     * is absent.
     */
    public static AudioChapterFragment newInstance(long bookId) {
        AudioChapterFragment audioChapterFragment = new AudioChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bookId", bookId);
        audioChapterFragment.setArguments(bundle);
        return audioChapterFragment;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_chapter;
    }

    @Override
    public void initView(View v) {
        // The presenter must be attached before initData requests chapters; the EventBus
        // registration is undone in onDestroy.
        mPresenter = new AudioChapterPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        // Both adapters must exist before the chapter request, because its reply fills them.
        initRecyclerView();

        initData();
    }

    /**
     * Runs on the main thread for each PlayEvent. Every option except getNewData only acts when
     * the player's current book equals this fragment's bookId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(PlayEvent playEvent) {
        long bookId = PlayAudioManager.getInstance().getBookId();

        LogUtil.i("==event.getOption()==>" + playEvent.getOption());
        switch (playEvent.getOption()) {
            case "start":
                if (this.bookId == bookId){
                    currentBookPlaying = true;
                    ivPlayAll.setImageResource(R.mipmap.ic_play_stop);
                    tvPlayAll.setText("暂停播放");
                }

                break;
            case "pause":
                if (this.bookId == bookId){
                    ivPlayAll.setImageResource(R.mipmap.ic_play_black);
                    tvPlayAll.setText("播放全部");
                    currentBookPlaying = false;
                }
                break;
            case "stop":
                if (this.bookId == bookId){
                    ivPlayAll.setImageResource(R.mipmap.ic_play_black);
                    tvPlayAll.setText("播放全部");
                    currentBookPlaying = false;
                }
                break;
            case "restart":
                if (this.bookId == bookId){
                    currentBookPlaying = true;
                    ivPlayAll.setImageResource(R.mipmap.ic_play_stop);
                    tvPlayAll.setText("暂停播放");
                }
                break;
            case "next"://自动切换下一首
                // A "next" event only updates the list while the player is in the started state.
                if (PlayAudioManager.getInstance().getPlayerState() == IPlayer.started && this.bookId == bookId) {
                    currentBookPlaying = true;
                    ivPlayAll.setImageResource(R.mipmap.ic_play_stop);
                    tvPlayAll.setText("暂停播放");
                    // The event carries an ascending index; with 30 chapters reversed, chapter
                    // index 4 is highlighted at row 30 - 1 - 4 = 25.
                    playPosition = playEvent.getChapterPosition();
                    if (chapterListAdapter!=null){
                        chapterListAdapter.setPlayPosition(isZhengxu ? playPosition : chapterListAdapter.getData().size() - 1 - playPosition);
                        chapterListAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case "pre"://自动切换上一首
                break;
            // Refetches the chapter list for this book whatever book is playing.
            case "getNewData":
                mPresenter.getAudioBookChapter(this.bookId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the player so the button matches it when the fragment starts. If another book
        // is playing nothing changes, and if nothing plays the button is reset.
        if (PlayAudioManager.getInstance().isPlaying()){
            long bookId = PlayAudioManager.getInstance().getBookId();
            if (this.bookId == bookId){

                currentBookPlaying = true;
                ivPlayAll.setImageResource(R.mipmap.ic_play_stop);
                tvPlayAll.setText("暂停播放");
                playPosition = PlayAudioManager.getInstance().getChapterPosition();
                if (chapterListAdapter!=null){
                    chapterListAdapter.setPlayPosition(isZhengxu ? playPosition : chapterListAdapter.getData().size() - 1 - playPosition);
                    chapterListAdapter.notifyDataSetChanged();
                }
            }
        }else {
            ivPlayAll.setImageResource(R.mipmap.ic_play_black);
            tvPlayAll.setText("播放全部");
            currentBookPlaying = false;
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments bookId keeps 0 and that id is requested.
            bookId = arguments.getLong("bookId", 0);
        }
        mPresenter.getAudioBookChapter(bookId);
    }

    private void initRecyclerView() {
        // Four-column grid of ten-chapter group labels, shown in place of the chapter list.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 4);
        recyclerViewSelectChapter.setLayoutManager(layoutManager1);
        selectChapterAdapter = new SelectChapterAdapter(null);
        recyclerViewSelectChapter.setAdapter(selectChapterAdapter);
        selectChapterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Group g starts at ascending chapter g*10. Reversed, that chapter is at row size
                // - 1 - g*10: with 25 chapters, group 1 ("11~20") goes to row 14, which shows
                // chapter 11.
                int scrollPosition;
                if (isZhengxu) {
                    scrollPosition = position * 10;
                } else {
                    scrollPosition = chapterListAdapter.getData().size() - position * 10 - 1;
                }
                isShowSelectChapter = false;
                updateUI();
                LogUtil.i("===scrollPosition====>" + scrollPosition);
                // An offset of 0 puts the target row at the top of the list.
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }
        });
        NormalDecoration normalDecoration = new NormalDecoration(getContext(), 1);
        normalDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        recyclerView.addItemDecoration(normalDecoration);
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        chapterListAdapter = new AudioChapterListAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // A chapter is locked when its price is above 0 and buy_status is 0; other rows
                // play directly.
                int coin = chapterListAdapter.getData().get(position).getPrice();
                int status = chapterListAdapter.getData().get(position).getBuy_status();
                if (coin > 0 && status == 0) {
                    // With no login token the user is sent to log in; after a successful login the
                    // list is reloaded and the user has to tap again.
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startActivityForResult(LoginActivity.class, CODE_RESULT_REQUEST);
                    } else {
                        BuyAudioChapterDialog buyAudioChapter = BuyAudioChapterDialog.newInstance(coin, chapterListAdapter.getData().get(position).getSubhead());
                        // The row index goes to buyChapter and comes back as position in
                        // onBuySuccess or onError, which convert it to an ascending index.
                        int finalPosition = position;
                        buyAudioChapter.setListener(new BuyAudioChapterDialog.OnBuyListener() {
                            @Override
                            public void buy() {
                                mPresenter.buyChapter(bookId, chapterListAdapter.getData().get(finalPosition).getId(), finalPosition);
                            }

                            @Override
                            public void cancel() {
                            }
                        });

                        buyAudioChapter.show(getChildFragmentManager(), "buyAudioChapter");

                    }
                } else {

                    // Converts the tapped row to the ascending index the player expects.
                    int itemPosition;
                    //这里应该返回位置，然后 进入播放页，通过位置播放
                    if (!isZhengxu) {
                        itemPosition = chapterListAdapter.getData().size() - 1 - position;
                    } else {
                        itemPosition = position;
                    }
                    TDStatistics.onEvent("audio_details_do");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("book_detail", bookDetailBean);
                    bundle.putInt("playChapterPosition", itemPosition);
                    //相同的页面销毁
                    boolean haveActivity = AppManager.getAppManager().isHaveActivity(PlayAudioActivity.class);
                    if (haveActivity) {
                        AppManager.getAppManager().finishActivity(PlayAudioActivity.class);
                    }
                    startActivity(PlayAudioActivity.class, bundle);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                if (layoutManager1 instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager1;
                    linearManager.findLastVisibleItemPosition();
                    // Returns -1 when no row is visible.
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();


                }
            }
        });
    }

    /**
     * One handler for the sort button, the group toggle and play-all, chosen by view id.
     */
    @OnClick({R.id.ll_select_chapter, R.id.iv_paixu, R.id.ll_play_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_paixu: {
                // While the group grid is shown the sort button does nothing.
                if (isShowSelectChapter) {

                } else {
                    // The adapter's play row is recomputed from the ascending playPosition before
                    // the list is reversed: with 10 chapters, playPosition 2 becomes row 7.
                    if (isZhengxu) {
                        //倒序
                        isZhengxu = false;
                        ivPaixu.setImageResource(R.mipmap.chapter_title_daoxu);
                        //如果有正在播放
                        if (playPosition >= 0) {
                            chapterListAdapter.setPlayPosition(chapterListAdapter.getData().size() - 1 - playPosition);
                        }

                    } else {
                        isZhengxu = true;
                        ivPaixu.setImageResource(R.mipmap.chapter_title_zhengxu);
                        if (playPosition >= 0) {
                            chapterListAdapter.setPlayPosition(playPosition);
                        }
                        //正序
                    }
                    // Reverses the adapter's own list in place, then redraws every row.
                    Collections.reverse(chapterListAdapter.getData());
                    chapterListAdapter.notifyDataSetChanged();
                }

                break;
            }
            case R.id.ll_select_chapter:
                // Toggles between the chapter list and the group grid; updateUI applies the
                // change.
                if (isShowSelectChapter) {
                    isShowSelectChapter = false;
                } else {
                    isShowSelectChapter = true;
                }
                updateUI();
                break;
            case R.id.ll_play_all: {
                //判断当前是否有 正在播放的，或者暂停的
                if (currentBookPlaying) {
                    // Pausing also tells the host through playOption(1); the cast throws if the
                    // fragment is not attached to an AudioDetailActivity.
                    PlayAudioManager.getInstance().pause();
                    currentBookPlaying = false;
                    ivPlayAll.setImageResource(R.mipmap.ic_play_black);
                    tvPlayAll.setText("播放全部");
                    ((AudioDetailActivity) Objects.requireNonNull(getActivity())).playOption(1);

                } else {
                    // Does nothing while the group grid is shown or the list is empty.
                    if (!isShowSelectChapter && !chapterListAdapter.getData().isEmpty()) {
                        // Reads the first chapter's row, which is the last row when the list is
                        // reversed.
                        int firstRow = isZhengxu ? 0 : chapterListAdapter.getData().size() - 1;
                        int coin = chapterListAdapter.getData().get(firstRow).getPrice();
                        int status = chapterListAdapter.getData().get(firstRow).getBuy_status();
                        // A locked first chapter goes through the same login or purchase path as a
                        // tapped row; startPlay later maps firstRow back to ascending index 0.
                        if (coin > 0 && status == 0) {
                            if (TextUtils.isEmpty(Constant.TOKEN)) {
                                startActivityForResult(LoginActivity.class, CODE_RESULT_REQUEST);
                            } else {
                                BuyAudioChapterDialog buyAudioChapter = BuyAudioChapterDialog.newInstance(coin, chapterListAdapter.getData().get(firstRow).getSubhead());
                                buyAudioChapter.setListener(new BuyAudioChapterDialog.OnBuyListener() {
                                    @Override
                                    public void buy() {
                                        mPresenter.buyChapter(bookId, chapterListAdapter.getData().get(firstRow).getId(), firstRow);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });

                                buyAudioChapter.show(getChildFragmentManager(), "buyAudioChapter");

                            }
                        } else {
                            TDStatistics.onEvent("audio_details_do");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("book_detail", bookDetailBean);
                            // Play-all always starts from ascending chapter 0 and sets isPlayAll
                            // for the player screen.
                            bundle.putInt("playChapterPosition", 0);
                            bundle.putBoolean("isPlayAll", true);
                            //相同的页面销毁
                            boolean haveActivity = AppManager.getAppManager().isHaveActivity(PlayAudioActivity.class);
                            if (haveActivity) {
                                AppManager.getAppManager().finishActivity(PlayAudioActivity.class);
                            }
                            startActivity(PlayAudioActivity.class, bundle);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Switches between the list and the group grid. The play-all button is greyed while the grid
     * shows, unless this book is playing. The group adapter gets the ascending index of the first
     * visible row.
     */
    private void updateUI() {
        if (isShowSelectChapter) {
            if (!currentBookPlaying) {
                ivPlayAll.setImageResource(R.mipmap.ic_play_gray);
                tvPlayAll.setTextColor(getResources().getColor(R.color.color_CBCBCB));
            }
            ivSelectChapter.setImageResource(R.mipmap.ic_xiala_top);
            recyclerViewSelectChapter.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (isZhengxu) {
                selectChapterAdapter.setSelectPosition(firstItemPosition);
            } else {
                selectChapterAdapter.setSelectPosition(chapterListAdapter.getData().size() - 1 - firstItemPosition);
            }


        } else {
            if (!currentBookPlaying) {
                ivPlayAll.setImageResource(R.mipmap.ic_play_black);
                tvPlayAll.setTextColor(getResources().getColor(R.color.black_33));
            }
            ivSelectChapter.setImageResource(R.mipmap.ic_xiala);
            recyclerViewSelectChapter.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);


        }
    }


    @Override
    public void onGetAudioBookChapterSuccess(List<AudioChapterBean> list) {
        // A reload replaces the rows. New data is shown in the order it arrives, so a reversed
        // view is reset to ascending and the play row is restored from playPosition.
        if (chapterListAdapter.getData().size() > 0) {
            chapterListAdapter.getData().clear();
            if (!isZhengxu) {
                isZhengxu = true;
                ivPaixu.setImageResource(R.mipmap.chapter_title_zhengxu);
                if (playPosition >= 0) {
                    chapterListAdapter.setPlayPosition(playPosition);
                }
            }
        }
        //更新数据
        chapterListAdapter.setList(list);
        // The total shown is the number of chapters returned.
        tvTotalChapter.setText("共" + list.size() + "集");
        //更新选集数据
        int chapter_num = list.size() / 10;
        int chapter_num_last = list.size() % 10;
        List<String> chapterList = new ArrayList<>();
        for (int i = 1; i <= chapter_num * 10; i += 10) {
            chapterList.add(i + "~" + (i + 9));
        }
        if (chapter_num_last > 0) {
            chapterList.add((chapter_num * 10 + 1) + "~" + (chapter_num * 10 + chapter_num_last));
        }
        selectChapterAdapter.setList(chapterList);


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBuySuccess(int position) {
        // position is the adapter row that was bought.
        startPlay(position);
    }

    private void startPlay(int position) {
        // Marks the row bought locally, so it shows as unlocked without a refetch, then maps the
        // row to an ascending index and opens the player.
        chapterListAdapter.getData().get(position).setBuy_status(1);
        chapterListAdapter.notifyDataSetChanged();
        int itemPosition;
        //这里应该返回位置，然后 进入播放页，通过位置播放
        if (!isZhengxu) {
            itemPosition = chapterListAdapter.getData().size() - 1 - position;
        } else {
            itemPosition = position;
        }
        TDStatistics.onEvent("audio_details_do");
        Bundle bundle = new Bundle();
        bundle.putParcelable("book_detail", bookDetailBean);
        bundle.putInt("playChapterPosition", itemPosition);
        //相同的页面销毁
        boolean haveActivity = AppManager.getAppManager().isHaveActivity(PlayAudioActivity.class);
        if (haveActivity) {
            AppManager.getAppManager().finishActivity(PlayAudioActivity.class);
        }
        startActivity(PlayAudioActivity.class, bundle);
    }

    @Override
    public void onError(int errorcode, String msg, int position, AudioChapterContract.Type type) {
        // Only purchase errors get special handling; errors from other request types just show
        // their message.
        if (type.equals(AudioChapterContract.Type.BUY_CHAPTER)) {
            switch (errorcode) {
                // Not enough coins: shows the message and opens the coin purchase screen.
                case 203://金币不足
                    showToast(getContext(), msg);
                    startActivity(AudioBuyCoinActivity.class);
                    break;
                // Already bought, so it plays the chapter as if the purchase had succeeded.
                case 201:
                    //已购买，则 播放
                    startPlay(position);
                    break;
                default:
                    showToast(getContext(), msg);
                    break;

            }
        } else {
            showToast(getContext(), msg);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the login request code is handled; on success the list is refetched so
            // buy_status reflects the logged-in user.
            case CODE_RESULT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.getAudioBookChapter(bookId);
                }
                break;
        }
    }
}
