/*
 * Runs the full-screen player for one audiobook, driving the shared PlayAudioManager singleton
 * through play, pause, chapter steps, seeking, speed, play model and a sleep countdown. initView
 * reads the book from the intent extras and builds the four operation tiles from the manager's
 * current settings. It then asks the presenter for the book detail, the chapter list and
 * recommendations, whose results arrive in the on...Success methods. Player events come back
 * through the PlayAudioListener callbacks, and playChapterPosition is kept in step with the
 * manager's chapter position on every chapter change. Paid chapters go through login or a buy
 * dialog before they play, and the handler/timer pair counts a timed close down second by second
 * on the fourth tile.
 */
package com.obdelia.cartoon.view.audio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.AudioYouLikeBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.OperationBean;
import com.obdelia.cartoon.bean.PlayEvent;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.PlayAudioContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.PlayAudioPresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.StringUtil;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.activity.AudioBuyCoinActivity;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.AudioRecommendAdapter;
import com.obdelia.cartoon.view.adapter.PlayOperationAdapter;
import com.obdelia.cartoon.view.dialog.BuyAudioChapterDialog;
import com.obdelia.cartoon.view.popwindow.AutoSettingPlayExitWindow;
import com.obdelia.cartoon.view.popwindow.SelectPlayChapterWindow;
import com.obdelia.cartoon.view.popwindow.SelectPlayExitWindow;
import com.obdelia.cartoon.view.popwindow.SelectPlaySpeedWindow;
import com.obdelia.cartoon.view.popwindow.SelectSharePopWindow;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.SharePointManagement;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayAudioActivity extends BaseMvpActivity<PlayAudioPresenter> implements PlayAudioContract.View, PlayAudioListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Intent extra keys read in initView; a Parcelable AudioBookDetailBean under BOOK_DETAIL wins
     * over a bare long under BOOKID.
     */
    public static final String PLAY_CHAPTER_POSITION = "playChapterPosition";
    public static final String BOOK_DETAIL = "book_detail";
    public static final String BOOKID = "bookid";
    @BindView(R.id.iv_bg_audio_detail)
    ImageView ivBgAudioDetail;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.iv_add_bookshelf)
    ImageView ivAddBookShelf;
    @BindView(R.id.tv_current_chapter)
    TextView tvCurrentChapter;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.rv_bander_use)
    RecyclerView rvBanderUse;//播放，倍速，等等
    @BindView(R.id.rv_new_data_like)
    RecyclerView recyclerViewYouLike;//为您推荐
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private SelectPlayChapterWindow chapterWindow;
    private AutoSettingPlayExitWindow datePopupWindow;

    /**
     * Index into chapterList of the chapter shown as current; the manager is told the same index
     * through setChapterPosition whenever it changes.
     */
    private int playChapterPosition;
    private String playChapterName;
    private AudioBookDetailBean bookDetailBean;
    /**
     * Close-setting choice: 0 none, 1 to 3 close after that many chapters, 4 to 8 fixed-minute
     * timers, 9 a custom time picked in showDateWindow.
     */
    private int playExitPosition;
    private PlayOperationAdapter playOperationAdapter;
    private AudioRecommendAdapter recommendAdapter;
    /**
     * Chapters finished since the close setting was last chosen; onCompletion uses it to count the
     * tile title down from "2集后" or "3集后".
     */
    private int exitPlayNum;

    /**
     * Recommendation page, starting at 1 and wrapping back to 1 after the last page reported in
     * audioYouLikeBean.
     */
    private int page;
    private AudioYouLikeBean audioYouLikeBean;
    /**
     * Play model cycled as 0, 1, 2, 0 by showPlayForModel; the same number is stored in the
     * manager and read back in onCompletion.
     */
    private int playModelPosition;
    private long bookId;
    private List<AudioChapterBean> chapterList;
    private boolean isPlayAll;
    private int playExitTime;

    private Bitmap mPosterBitmap;
    /**
     * Index into the six speeds 0.5, 0.75, 1.0, 1.25, 1.5 and 2.0; the default 2 is normal speed.
     */
    private int playSpeedPosition = 2;
    private String playMediaid;
    /**
     * Seconds left on the close countdown; the timed choices set it to minutes times 60, such as
     * 1800 for the 30-minute option.
     */
    private int audioTime;
    /**
     * Runs on the thread that builds the activity, so the countdown runnable and the tile refresh
     * happen on the UI thread. Any message, whatever its what value, rewrites the title of tile
     * index 3 with the formatted audioTime and redraws the grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String exitOperation = StringUtil.formatMinuteToTimeStr(audioTime);
            if (playOperationAdapter != null) {
                playOperationAdapter.getData().get(3).setTitle(exitOperation);
                playOperationAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Ticks once a second: it lowers audioTime by one and, while time remains, refreshes the tile
     * and reschedules itself. Starting from 600 it runs 600 times; the tick that reaches 0 stops
     * without a refresh, so the tile keeps the value from the tick before.
     */
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            audioTime--;
            LogUtil.i("---play---audioTime--->" + audioTime);
            if (audioTime > 0) {
                handler.sendEmptyMessage(0);
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };
    /**
     * Static, so the time of the last click is shared by every instance and by both click paths
     * that call isFastClick.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;
    private static final int CODE_RESULT_REQUEST = 161;

    /**
     * Reports a click as too fast when it comes less than 1000 ms after the previous call.
     * lastClickTime moves on every call, rejected or not, so clicks at 0, 600 and 1300 ms are all
     * but the first rejected: 600 and then 700 ms are both under the limit.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_audio;
    }

    /**
     * The presenter is created and attached first because every later step may call it. bookId
     * must be set before initRecyclerview, which compares it with the manager's book, and the
     * player listener is registered before any request that can start playback.
     */
    @Override
    public void initView() {
        mPresenter = new PlayAudioPresenter();
        mPresenter.attachView(this);
        isHideFlow = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookDetailBean = bundle.getParcelable(BOOK_DETAIL);
            if (bookDetailBean != null) {
                // With no detail bean the activity knows only the id; showBookInfo then requests
                // the detail and play waits for it.
                bookId = bookDetailBean.getListenid();
            } else {
                bookId = bundle.getLong(BOOKID);
            }
            // Without extras bookId stays 0, the chapter list is never requested and
            // playChapterPosition stays 0.
            playChapterPosition = bundle.getInt(PLAY_CHAPTER_POSITION, 0);
            isPlayAll = bundle.getBoolean("isPlayAll", false);
        }
        //设置广告
        initAdSdk();
        initRecyclerview();
        PlayAudioManager.getInstance().setPlayAudioListener(this);
        seekbar.setOnSeekBarChangeListener(this);
        // 显示书籍信息
        showBookInfo();
        initData();
    }


    /**
     * When StaticUtil.isCheck is set the ad block is hidden; otherwise ad data for type 7 is
     * loaded into the three ad views.
     */
    private void initAdSdk() {
        if (!StaticUtil.isCheck)
            AdManagement.getInstance().getAdData(this, 7, rlAd, flAd, ivAd);
        else
            rlAd.setVisibility(View.GONE);
    }

    /**
     * Page tracking is paired as start in onResume and end in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        TDStatistics.onPageStart("audio_player_page");
    }

    @Override
    public void onStop() {
        super.onStop();
        TDStatistics.onPageEnd("audio_player_page");
    }

    /**
     * Clearing the manager's listener stops the singleton from calling into this activity once it
     * is gone. The share poster is recycled and the countdown removed, and handler is nulled so no
     * queued tick can reach the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayAudioManager.getInstance().setPlayAudioListener(null);
        if (mPosterBitmap != null) {
            mPosterBitmap.recycle();
            mPosterBitmap = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timer);
            handler = null;
        }
    }

    /**
     * The empty RESULT_OK intent gives the caller the same result as the close button in
     * onViewClicked.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Recommendations are requested even when bookId is 0; chapters only for a real id.
     */
    private void initData() {
        page = 1;
        mPresenter.getYouLikeAudioBook(bookId, page);
        if (bookId != 0) {
            mPresenter.getAudioBookChapter(bookId);
        }
    }

    /**
     * Builds the recommendation grid and the four-tile operation grid. Tile indices 0 to 3 are
     * fixed, because the handler, onCompletion and the exit choices update index 3 and
     * showPlayForModel is called with index 1.
     */
    private void initRecyclerview() {
        float currentSpeed = 1.0f;
        // Settings are inherited only when the manager already holds this book; for any other
        // book, exit setting 0, model 0 and speed 1.0 are used.
        if (bookId == PlayAudioManager.getInstance().getBookId()) {
            playExitPosition = PlayAudioManager.getInstance().getCloseSetting();
            playModelPosition = PlayAudioManager.getInstance().getPlayModel();
            currentSpeed = PlayAudioManager.getInstance().getPlayer().getSpeed();
        }
        // For a running timed close (positions 4 to 9) the countdown resumes from the manager's
        // remaining close time instead of starting over.
        if (playExitPosition == 9 || playExitPosition == 4 || playExitPosition == 5 || playExitPosition == 6 || playExitPosition == 7 || playExitPosition == 8) {
            audioTime = PlayAudioManager.getInstance().getCloseTime();
            if (audioTime > 0) {
                handler.postDelayed(timer, 1000);
            }
        }
        recyclerViewYouLike.setLayoutManager(new GridLayoutManager(this, 3));
        recommendAdapter = new AudioRecommendAdapter(null);
        recyclerViewYouLike.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AudioBookDetailBean bean = recommendAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("bookId", bean.getListenid());
                bundle.putParcelable("book_detail", bean);
                startActivity(AudioDetailActivity.class, bundle);
            }
        });
        rvBanderUse.setLayoutManager(new GridLayoutManager(this, 4));
        List<OperationBean> list = new ArrayList<>();
        OperationBean bean1 = new OperationBean();
        bean1.setPosition(0);
        bean1.setTitle("播放列表");
        list.add(bean1);

        OperationBean bean2 = new OperationBean();
        bean2.setPosition(1);
        bean2.setType(playModelPosition);
        // A model outside 0 to 2 leaves the title unset.
        switch (playModelPosition) {
            case 0:
                bean2.setTitle("顺序播放");
                break;
            case 1:
                bean2.setTitle("单集循环");
                break;
            case 2:
                bean2.setTitle("循环播放");
                break;
        }
        list.add(bean2);

        OperationBean bean3 = new OperationBean();
        bean3.setPosition(2);
        // Exact float comparison works here because 0.5, 0.75, 1.0, 1.25, 1.5 and 2.0 are all
        // exact binary fractions; any other speed is shown as the normal-speed index 2. This table
        // must stay the mirror of the one in onSelectSpeed.
        if (currentSpeed == 0.5f) {
            playSpeedPosition = 0;
        } else if (currentSpeed == 0.75f) {
            playSpeedPosition = 1;
        } else if (currentSpeed == 1.0f) {
            playSpeedPosition = 2;
        } else if (currentSpeed == 1.25f) {
            playSpeedPosition = 3;
        } else if (currentSpeed == 1.5f) {
            playSpeedPosition = 4;
        } else if (currentSpeed == 2.0f) {
            playSpeedPosition = 5;
        } else {
            playSpeedPosition = 2;
        }
        bean3.setType(playSpeedPosition);
        bean3.setTitle("倍数播放");
        list.add(bean3);

        // Timed choices also get the generic title here; the first countdown tick replaces it with
        // the remaining time.
        OperationBean bean4 = new OperationBean();
        bean4.setPosition(3);
        if (playExitPosition == 1) {
            bean4.setTitle("1集后");
        } else if (playExitPosition == 2) {
            bean4.setTitle("2集后");
        } else if (playExitPosition == 3) {
            bean4.setTitle("3集后");
        } else {
            bean4.setTitle("定时关闭");
        }
        list.add(bean4);
        playOperationAdapter = new PlayOperationAdapter(list);
        rvBanderUse.setAdapter(playOperationAdapter);
        playOperationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tile grid shares the throttle with onViewClicked, so a tap on a tile right
                // after a button tap is dropped.
                if (isFastClick()) {
                    return;
                }
                switch (position) {
                    case 0:
                        // A new window is built on every tap so it always gets the current
                        // chapterList.
                        chapterWindow = new SelectPlayChapterWindow(PlayAudioActivity.this, chapterList, new SelectPlayChapterWindow.OnSelectChapterListener() {
                            @Override
                            public void onSelectChapter(int position) {
                                int price = chapterList.get(position).getPrice();
                                int buyStatus = chapterList.get(position).getBuy_status();
                                // A chapter with a price and buy status 0 is not played: a guest
                                // is sent to login, and a logged-in user gets the buy dialog.
                                // playChapterPosition is not changed beforehand, so cancel has
                                // nothing to undo, unlike the previous and next buttons.
                                if (price > 0 && buyStatus == 0) {
                                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                                        startActivityForResult(LoginActivity.class, CODE_RESULT_REQUEST);
                                    } else {
                                        BuyAudioChapterDialog dialog = BuyAudioChapterDialog.newInstance(price, chapterList.get(position).getSubhead());
                                        dialog.setListener(new BuyAudioChapterDialog.OnBuyListener() {
                                            @Override
                                            public void buy() {
                                                mPresenter.buyCurrentChapter(bookId, chapterList.get(position).getId(), position);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                        dialog.show(getSupportFragmentManager(), "buyAudioChapter");
                                    }
                                } else {
                                    playSelectChapterFromChapterList(position);
                                }
                            }

                            @Override
                            public void onChangePlayModel(int playModel) {
                                playModelPosition = playModel;
                                showPlayForModel(1);
                            }
                        });
                        // The window highlights the playing chapter before it is shown, dims the
                        // screen to half and slides in at the bottom of the root layout.
                        chapterWindow.setSelectPosition(playChapterPosition);
                        chapterWindow.setForStatus();
                        chapterWindow.backgroundAlpha(0.5f);
                        chapterWindow.showAtLocation((View) findViewById(R.id.rl_play_audio), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    // Tapping the model tile cycles the model one step, as 0 to 1, 1 to 2 and 2 to
                    // 0.
                    case 1:
                        showPlayForModel(position);
                        break;
                    case 2:
                        // The window opens on the current speed index; the chosen index is stored,
                        // marked on tile 2 and turned back into a speed for the manager.
                        SelectPlaySpeedWindow selectPlaySpeedWindow = new SelectPlaySpeedWindow(PlayAudioActivity.this, playSpeedPosition, new SelectPlaySpeedWindow.OnSelectSpeedListener() {
                            @Override
                            public void onSelectSpeed(int whichSpeed) {
                                playSpeedPosition = whichSpeed;
                                playOperationAdapter.getData().get(position).setType(whichSpeed);
                                playOperationAdapter.notifyDataSetChanged();
                                // Index to speed: 3 gives 1.25, for example, and an unknown index
                                // falls back to 1.0.
                                switch (whichSpeed) {
                                    case 0:
                                        PlayAudioManager.getInstance().setSpeed(0.5f);
                                        break;
                                    case 1:
                                        PlayAudioManager.getInstance().setSpeed(0.75f);
                                        break;
                                    case 2:
                                        PlayAudioManager.getInstance().setSpeed(1.0f);
                                        break;
                                    case 3:
                                        PlayAudioManager.getInstance().setSpeed(1.25f);
                                        break;
                                    case 4:
                                        PlayAudioManager.getInstance().setSpeed(1.5f);
                                        break;
                                    case 5:
                                        PlayAudioManager.getInstance().setSpeed(2.0f);
                                        break;
                                    default:
                                        PlayAudioManager.getInstance().setSpeed(1.0f);
                                        break;
                                }
                            }
                        });
                        selectPlaySpeedWindow.backgroundAlpha(0.5f);
                        selectPlaySpeedWindow.showAtLocation((View) findViewById(R.id.rl_play_audio), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 3:
                        SelectPlayExitWindow selectPlayExitWindow = new SelectPlayExitWindow(PlayAudioActivity.this, playExitPosition, new SelectPlayExitWindow.OnSelectExitListener() {
                            @Override
                            public void onSelectExit(int closeSetting) {
                                playExitPosition = closeSetting;
                                // A new choice restarts the chapter count used by onCompletion.
                                exitPlayNum = 0;
                                switch (playExitPosition) {
                                    case 0:
                                        // Choices 0 to 3 set only the manager's close mode and the
                                        // tile title; the 0 passed as time is unused by these
                                        // modes.
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.NO_Setting, 0);
                                        if (playOperationAdapter != null) {
                                            playOperationAdapter.getData().get(3).setTitle("定时关闭");
                                            playOperationAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 1:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Current_Chapter, 0);
                                        if (playOperationAdapter != null) {
                                            playOperationAdapter.getData().get(3).setTitle("1集后");
                                            playOperationAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 2:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Two_Chapter, 0);
                                        if (playOperationAdapter != null) {
                                            playOperationAdapter.getData().get(3).setTitle("2集后");
                                            playOperationAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 3:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Three_Chapter, 0);
                                        if (playOperationAdapter != null) {
                                            playOperationAdapter.getData().get(3).setTitle("3集后");
                                            playOperationAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    // Each timed choice passes minutes to the manager and seconds
                                    // to audioTime. It removes any pending tick first, because two
                                    // copies of the same runnable would each lower audioTime,
                                    // making it drop by two a second.
                                    case 4:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Time_10, 10);
                                        handler.removeCallbacks(timer);
                                        audioTime = 600;
                                        handler.postDelayed(timer, 1000);
                                        break;
                                    case 5:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Time_20, 20);
                                        handler.removeCallbacks(timer);
                                        audioTime = 1200;
                                        handler.postDelayed(timer, 1000);
                                        break;
                                    case 6:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Time_30, 30);
                                        handler.removeCallbacks(timer);
                                        audioTime = 1800;
                                        handler.postDelayed(timer, 1000);
                                        break;
                                    case 7:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Time_60, 60);
                                        handler.removeCallbacks(timer);
                                        audioTime = 3600;
                                        handler.postDelayed(timer, 1000);
                                        break;
                                    case 8:
                                        PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Time_90, 90);
                                        handler.removeCallbacks(timer);
                                        audioTime = 5400;
                                        handler.postDelayed(timer, 1000);
                                        break;
                                    // The custom time is applied only when the picker is confirmed
                                    // in showDateWindow.
                                    case 9:
                                        showDateWindow();
                                        break;
                                }
                            }
                        });
                        selectPlayExitWindow.backgroundAlpha(0.5f);
                        selectPlayExitWindow.showAtLocation((View) findViewById(R.id.rl_play_audio), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });

    }

    /**
     * Plays a chapter picked by index: the manager jumps to that chapter's media id, the index is
     * stored on both sides and a listen record is sent. Index 0 greys the previous button and the
     * last index greys the next one; in a one-chapter list the first branch wins, so next stays
     * active.
     */
    private void playSelectChapterFromChapterList(int position) {
        playChapterPosition = position;
        playChapterName = chapterList.get(playChapterPosition).getSubhead();
        tvCurrentChapter.setText(playChapterName);
        String mediaid = chapterList.get(playChapterPosition).getMediaid();
        PlayAudioManager.getInstance().moveTo(mediaid);
        PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
        setListenRecorder();
        if (playChapterPosition == 0) {
            btnPre.setImageResource(R.mipmap.ic_slow_empty);
            btnNext.setImageResource(R.mipmap.ic_fast);
        } else if (playChapterPosition == chapterList.size() - 1) {
            btnPre.setImageResource(R.mipmap.ic_slow);
            btnNext.setImageResource(R.mipmap.ic_fast_empty);
        } else {
            btnPre.setImageResource(R.mipmap.ic_slow);
            btnNext.setImageResource(R.mipmap.ic_fast);
        }
    }

    /**
     * Only logged-in users get a server listen record, and the chapter's displayorder is sent, not
     * its list index. The size check skips the call when chapters are absent or the index is past
     * the end.
     */
    private void setListenRecorder() {
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            if (chapterList != null && chapterList.size() > playChapterPosition) {
                mPresenter.setBookRecord(bookId, chapterList.get(playChapterPosition).getDisplayorder());
            }
        }
    }

    /**
     * position is the tile index to retitle. A model outside 0 to 2 keeps its value, but tile and
     * manager are still updated with it.
     */
    private void showPlayForModel(int position) {
        switch (playModelPosition) {
            case 0:
                playModelPosition = 1;
                playOperationAdapter.getData().get(position).setTitle("单集循环");
                break;
            case 1:
                playModelPosition = 2;
                playOperationAdapter.getData().get(position).setTitle("循环播放");
                break;
            case 2:
                playModelPosition = 0;
                playOperationAdapter.getData().get(position).setTitle("顺序播放");
                break;
        }
        playOperationAdapter.getData().get(position).setType(playModelPosition);
        playOperationAdapter.notifyDataSetChanged();
        PlayAudioManager.getInstance().setPlayModel(playModelPosition);
    }

    /**
     * The picker is built once and reused, so reopening it shows the previous choice; its ads are
     * reloaded each time it opens.
     */
    private void showDateWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new AutoSettingPlayExitWindow(this, playExitTime, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String hour = datePopupWindow.getHourdata();
                    String mintue = datePopupWindow.getMinutedata();
                    // Hours and minutes become whole minutes, so "1" and "30" give 90 minutes for
                    // the manager and 5400 seconds for audioTime. Integer.parseInt throws
                    // NumberFormatException if either string is not a number.
                    int time = Integer.parseInt(hour) * 60 + Integer.parseInt(mintue);
                    LogUtil.i("==time==>" + time);
                    PlayAudioManager.getInstance().setCloseSetting(PlayAudioManager.Time_Setting, time);
                    datePopupWindow.dismiss();
                    handler.removeCallbacks(timer);
                    audioTime = time * 60;
                    handler.postDelayed(timer, 1000);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing does not change the manager's close setting or the countdown.
                    datePopupWindow.dismiss();
                }
            });
        }
        datePopupWindow.initAdSdk();
        datePopupWindow.showAtLocation((View) findViewById(R.id.rl_play_audio), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The cover URL feeds both the blurred background and the cover, each with the same
     * placeholder. Shelf state comes from the local record for a guest and from the bean for a
     * logged-in user.
     */
    private void showBookInfo() {
        if (bookDetailBean != null) {
            tvBookTitle.setText(bookDetailBean.getTitle());
            tvCurrentChapter.setText(playChapterName);
            String imagefname = bookDetailBean.getImagefname();
            GlideSingleton.getInstance().loadImageview(this, imagefname, ivBgAudioDetail, R.mipmap.ic_img_bg);
            GlideSingleton.getInstance().loadImageview(this, imagefname, ivCover, R.mipmap.ic_img_bg);
            // A guest's shelf state lives in the local table, found by book id as a string and
            // IsAudioBook 1; the bean is marked so later clicks see it.
            if (TextUtils.isEmpty(Constant.TOKEN)) {
                BookReadRecordBean bookReadRecordBean = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetailBean.getListenid())),
                        BookReadRecordBeanDao.Properties.IsAudioBook.eq(1)).unique();
                if (bookReadRecordBean != null) {
                    if (bookReadRecordBean.getInBookShelf() == 1) {
                        ivAddBookShelf.setImageResource(R.mipmap.ic_added_bookshelf);
                        bookDetailBean.setIn_shelf(1);
                    }
                }
            } else {
                // The detail is fetched again even though a bean arrived, so the shelf icon
                // reflects the server's state once onGetAudioBookDetailSuccess runs.
                if (bookDetailBean.getIn_shelf() == 1) {
                    ivAddBookShelf.setImageResource(R.mipmap.ic_added_bookshelf);
                }
                //刷新详情 ，主要是获得书籍的是否加入书架的数据状态
                mPresenter.getAudioBookDetail(bookId);
            }
        } else {
            //没有，请求详情，设置数据
            mPresenter.getAudioBookDetail(bookId);
        }
    }

    @OnClick({R.id.iv_add_bookshelf, R.id.btn_pre, R.id.btn_next, R.id.btn_play, R.id.iv_back_title_layout, R.id.btn_go_back, R.id.btn_go_to, R.id.iv_share, R.id.tv_get_new_data_like})
    public void onViewClicked(View view) {
        // One throttle covers all nine views, so a second tap on any of them within a second is
        // ignored.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_bookshelf:
                TDStatistics.onEvent("audio_player_add_bookshelf");
                // Only a known book that is not yet on the shelf is added; otherwise the click
                // only counts the event.
                if (bookDetailBean != null && bookDetailBean.getIn_shelf() == 0) {
                    // A guest's shelf entry is a local row built here. Chapter data is copied only
                    // when the manager is playing this book, and the chapter name and displayorder
                    // only when the manager's index falls inside its list.
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        BookReadRecordBean bookReadRecordBean = new BookReadRecordBean();
                        bookReadRecordBean.setBookId(String.valueOf(bookDetailBean.getListenid()));
                        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
                            int chapterPos = PlayAudioManager.getInstance().getChapterPosition();
                            bookReadRecordBean.setChapterPos(chapterPos);
                            List<AudioChapterBean> audioChapterBeans = PlayAudioManager.getInstance().getChapterList();
                            if (audioChapterBeans != null && chapterPos < audioChapterBeans.size()) {
                                String chapterName = audioChapterBeans.get(chapterPos).getSubhead();
                                bookReadRecordBean.setChapterId(audioChapterBeans.get(chapterPos).getDisplayorder());
                                bookReadRecordBean.setChapterTitle(chapterName);
                            }
                        }
                        bookReadRecordBean.setIsAudioBook(1);
                        // The playback position is taken from the manager whichever book it holds,
                        // and the detail bean is kept as JSON in the row.
                        bookReadRecordBean.setPlayPosition(PlayAudioManager.getInstance().getCurrentPosition());
                        bookReadRecordBean.setBooInfo(GsonUtils.toJson(bookDetailBean));
                        bookReadRecordBean.setInBookShelf(1);
                        ivAddBookShelf.setImageResource(R.mipmap.ic_added_bookshelf);
                        bookDetailBean.setIn_shelf(1);
                        PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
                        // Written after the icon and flag are updated; insertOrReplace overwrites
                        // a row with the same key instead of failing.
                        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
                        showToast(this, "加入成功");
                        // The refresh_bookshelf event tells subscribers elsewhere that the shelf
                        // changed.
                        EventBean eventBean = new EventBean();
                        eventBean.setType("refresh_bookshelf");
                        EventBus.getDefault().post(eventBean);
                    } else {
                        // For a logged-in user the icon and flag change in onAddBookShelfSuccess,
                        // not here.
                        if (bookDetailBean.getIn_shelf() == 0) {
                            mPresenter.addBookShelf(bookId);
                        }
                    }
                }
                break;
            case R.id.iv_back_title_layout:
                TDStatistics.onEvent("audio_player_closed");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_share:
                TDStatistics.onEvent("audio_player_share");
                // The poster is captured from the cover view only once and reused for every share
                // until onDestroy recycles it.
                if (mPosterBitmap == null) {
                    mPosterBitmap = ImageUtils.view2Bitmap(ivCover);
                }
                SelectSharePopWindow selectSharePopWindow = new SelectSharePopWindow(this, new SelectSharePopWindow.OnSelectShareListener() {
                    @Override
                    public void onSelectShare(int shareType) {
                        // Share type 1 goes to WeChat friends and any other type to the moments
                        // feed; both share SHARELINK followed by the book's listen id.
                        if (shareType == 1) {
                            String shareUrl = Constant.SHARELINK + bookDetailBean.getListenid();
                            WXUtils.getInstance(PlayAudioActivity.this).shareLink(mPosterBitmap, shareUrl, bookDetailBean.getTitle(), bookDetailBean.getDescription(), bookDetailBean.getImagefname(), WXUtils.SHARE_WX_FRIENDS);
                        } else {
                            String shareUrl = Constant.SHARELINK + bookDetailBean.getListenid();
                            WXUtils.getInstance(PlayAudioActivity.this).shareLink(mPosterBitmap, shareUrl, bookDetailBean.getTitle(), bookDetailBean.getDescription(), bookDetailBean.getImagefname(), WXUtils.SHARE_WX_CIRCLE);
                        }
                        SharePointManagement.getInstance().setReadTime(2, bookDetailBean.getListenid());
                    }
                });
                selectSharePopWindow.backgroundAlpha(0.5f);
                selectSharePopWindow.showAtLocation((View) findViewById(R.id.rl_play_audio), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_pre:
                if (chapterList != null && chapterList.size() > 0) {
                    if (playChapterPosition > 0) {
                        // The index moves before the price check, so a paid chapter leaves it one
                        // step back. A guest restores it at once; a logged-in user restores it on
                        // cancel, or through onBuyError, which steps forward on code 203 because
                        // isPre is false here.
                        playChapterPosition--;
                        int needBuyStatus = chapterList.get(playChapterPosition).getPrice();
                        int buyStatus = chapterList.get(playChapterPosition).getBuy_status();
                        if (needBuyStatus > 0 && buyStatus == 0) {
                            if (TextUtils.isEmpty(Constant.TOKEN)) {
                                playChapterPosition++;
                                startActivityForResult(LoginActivity.class, CODE_RESULT_REQUEST);
                            } else {
                                BuyAudioChapterDialog dialog2 = BuyAudioChapterDialog.newInstance(needBuyStatus, chapterList.get(playChapterPosition).getSubhead());
                                dialog2.setListener(new BuyAudioChapterDialog.OnBuyListener() {
                                    @Override
                                    public void buy() {
                                        mPresenter.buyChapter(bookId, chapterList.get(playChapterPosition).getId(), playChapterPosition, false);
                                    }

                                    @Override
                                    public void cancel() {
                                        playChapterPosition++;
                                    }
                                });
                                dialog2.show(getSupportFragmentManager(), "buyAudioChapter");
                            }
                            return;
                        }
                        // For a free chapter the manager steps back in its own playlist, so the
                        // index here and the manager's item agree only while its playlist follows
                        // chapterList order.
                        tvCurrentChapter.setText(chapterList.get(playChapterPosition).getSubhead());
                        seekbar.setProgress(0);
                        PlayAudioManager.getInstance().moveToPrev();
                        setListenRecorder();
                        PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
                        // Leaving the last chapter re-enables next: with 10 chapters, going from 9
                        // to 8 reaches size minus 2. Reaching 0 greys previous.
                        if (playChapterPosition > 0) {
                            if (playChapterPosition == chapterList.size() - 2) {
                                btnNext.setImageResource(R.mipmap.ic_fast);
                            }
                        }
                        if (playChapterPosition == 0) {
                            btnPre.setImageResource(R.mipmap.ic_slow_empty);
                        }
                    } else {
                        ToastUtils.showShort("当前已是第一集");
                    }
                }
                break;
            case R.id.btn_play:
                // Any state other than started, such as paused or completed, is treated as stopped
                // and restarts the player; ic_stop is the icon shown while paused.
                if (PlayAudioManager.getInstance().getPlayerState() == IPlayer.started) {
                    PlayAudioManager.getInstance().pause();
                    btnPlay.setImageResource(R.mipmap.ic_stop);
                } else {
                    PlayAudioManager.getInstance().reStart();
                    btnPlay.setImageResource(R.mipmap.ic_playing);
                }
                break;
            case R.id.btn_next:
                if (chapterList != null && chapterList.size() > 0) {
                    if (playChapterPosition < chapterList.size() - 1) {
                        // Mirrors the previous button: the index moves first, a guest or a
                        // cancelled dialog steps it back, and isPre true makes onBuyError step it
                        // back on code 203.
                        playChapterPosition++;
                        int needBuyStatus = chapterList.get(playChapterPosition).getPrice();
                        int buyStatus = chapterList.get(playChapterPosition).getBuy_status();
                        if (needBuyStatus > 0 && buyStatus == 0) {
                            if (TextUtils.isEmpty(Constant.TOKEN)) {
                                playChapterPosition--;
                                startActivityForResult(LoginActivity.class, CODE_RESULT_REQUEST);
                            } else {
                                BuyAudioChapterDialog dialog2 = BuyAudioChapterDialog.newInstance(needBuyStatus, chapterList.get(playChapterPosition).getSubhead());
                                dialog2.setListener(new BuyAudioChapterDialog.OnBuyListener() {
                                    @Override
                                    public void buy() {
                                        mPresenter.buyChapter(bookId, chapterList.get(playChapterPosition).getId(), playChapterPosition, true);
                                    }

                                    @Override
                                    public void cancel() {
                                        playChapterPosition--;
                                    }
                                });
                                dialog2.show(getSupportFragmentManager(), "buyAudioChapter");
                            }
                            return;
                        }
                        tvCurrentChapter.setText(chapterList.get(playChapterPosition).getSubhead());
                        seekbar.setProgress(0);
                        PlayAudioManager.getInstance().moveToNext();
                        PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
                        setListenRecorder();
                        // Reaching index 1 re-enables previous and reaching the last index greys
                        // next; with 10 chapters that is index 9.
                        if (playChapterPosition == 1) {
                            btnPre.setImageResource(R.mipmap.ic_slow);
                        }
                        if (playChapterPosition == chapterList.size() - 1) {
                            btnNext.setImageResource(R.mipmap.ic_fast_empty);
                        }
                    } else {
                        ToastUtils.showShort("当前已是最后一集");
                    }
                }
                break;
            case R.id.btn_go_back:
                // The skip back and skip forward amounts are decided by the manager.
                PlayAudioManager.getInstance().playSlow();
                break;
            case R.id.btn_go_to:
                PlayAudioManager.getInstance().playFast();
                break;
            case R.id.tv_get_new_data_like:
                // Before any recommendation reply last_page counts as 1, so page stays 1. With
                // last_page 3, taps request pages 2, 3, 1, 2 and so on.
                page += 1;
                int last_page = audioYouLikeBean != null ? audioYouLikeBean.getLast_page() : 1;
                if (page > last_page) {
                    page = 1;
                }
                mPresenter.getYouLikeAudioBook(bookId, page);
                break;
        }
    }

    @Override
    public void onPrepared(AliListPlayer player) {
        btnPlay.setImageResource(R.mipmap.ic_playing);
        // The seek bar works in whole seconds while the player reports milliseconds. 185000 ms
        // gives max 185 and an end label of 03:05; from an hour on the label shows hours too.
        seekbar.setMax((int) (player.getDuration() / 1000));
        tvEndTime.setText(StringUtil.formatPlayTime(player.getDuration()));
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Only current-position reports are used. Milliseconds become whole seconds on the bar,
        // and setting progress fires onProgressChanged, which updates the elapsed-time label.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            if (seekbar != null) {
                seekbar.setProgress((int) (infoBean.getExtraValue() / 1000));
            }
        }
    }

    @Override
    public void onCompletion(boolean isCompletion, boolean isAutoPlay) {
        // Without chapters there is no index to advance, so completions are ignored.
        if (chapterList == null || chapterList.size() <= 0) {
            return;
        }
        // true means a chapter ended by itself; false is treated as playback stopping, and the
        // stop icon is shown.
        if (isCompletion) {
            exitPlayNum += 1;
            // With exit setting 2 the tile reads "1集后" after the first finished chapter; with 3 it
            // reads "2集后" and then "1集后". Setting 1 needs no countdown title.
            if (playExitPosition == 2) {
                if (exitPlayNum == 1) {
                    if (playOperationAdapter != null) {
                        playOperationAdapter.getData().get(3).setTitle("1集后");
                        playOperationAdapter.notifyDataSetChanged();
                    }
                }
            } else if (playExitPosition == 3) {
                if (exitPlayNum == 1) {
                    if (playOperationAdapter != null) {
                        playOperationAdapter.getData().get(3).setTitle("2集后");
                        playOperationAdapter.notifyDataSetChanged();
                    }
                } else if (exitPlayNum == 2) {
                    if (playOperationAdapter != null) {
                        playOperationAdapter.getData().get(3).setTitle("1集后");
                        playOperationAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Only screen state and the manager's chapter index advance here; this method makes no
            // move call. It happens in every play model except 1 (单集循环) while a later chapter exists.
            if (PlayAudioManager.getInstance().getPlayModel() != 1 && playChapterPosition < chapterList.size() - 1) {
                playChapterPosition++;
                if (chapterWindow != null) {
                    chapterWindow.setSelectPosition(playChapterPosition);
                }
                tvCurrentChapter.setText(chapterList.get(playChapterPosition).getSubhead());
                seekbar.setProgress(0);
                PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
                setListenRecorder();
                if (playChapterPosition == 1) {
                    btnPre.setImageResource(R.mipmap.ic_slow);
                }
                if (playChapterPosition == chapterList.size() - 1) {
                    btnNext.setImageResource(R.mipmap.ic_fast_empty);
                }
            } else {
                // At the last chapter, model 2 wraps the screen and the manager's index back to
                // chapter 0.
                if (PlayAudioManager.getInstance().getPlayModel() == 2) {
                    playChapterPosition = 0;
                    if (chapterWindow != null) {
                        chapterWindow.setSelectPosition(playChapterPosition);
                    }
                    tvCurrentChapter.setText(chapterList.get(playChapterPosition).getSubhead());
                    seekbar.setProgress(0);
                    PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
                    setListenRecorder();
                    if (playChapterPosition == 0) {
                        btnPre.setImageResource(R.mipmap.ic_slow_empty);
                        btnNext.setImageResource(R.mipmap.ic_fast);
                    }
                } else if (PlayAudioManager.getInstance().getPlayModel() == 0) {
                    btnPlay.setImageResource(R.mipmap.ic_stop);

                }
            }

        } else {
            btnPlay.setImageResource(R.mipmap.ic_stop);
            // When the manager reports close setting 0, the tile and playExitPosition go back to
            // no setting.
            if (PlayAudioManager.getInstance().getCloseSetting() == 0) {
                if (playOperationAdapter != null) {
                    playOperationAdapter.getData().get(3).setTitle("定时关闭");
                    playExitPosition = 0;
                    playOperationAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onError(int errorCode, String error, int msg) {
        // msg is the chapter index. 203 opens the coin purchase screen, and 201 plays chapter msg
        // as already bought. A negative msg only shows the toast.
        if (msg >= 0) {
            if (errorCode == 203) {
                showToast(this, error);
                startActivity(AudioBuyCoinActivity.class);
            } else if (errorCode == 201) {
                startPlay(msg);
            } else {
                showToast(this, error);
            }
        } else {
            showToast(this, error);
        }
    }


    /**
     * The chapter is marked bought in the local list before it plays, so later checks on price and
     * buy status let it through. The getNewData PlayEvent is posted for EventBus subscribers.
     */
    private void startPlay(int pos) {
        chapterList.get(pos).setBuy_status(1);
        playSelectChapterFromChapterList(pos);
        PlayEvent playEvent = new PlayEvent();
        playEvent.setOption("getNewData");
        EventBus.getDefault().post(playEvent);
    }

    /**
     * Updates the screen and the manager's stored index for a chapter the player has moved to,
     * without moving the player itself. Only the enabling of previous at index 1 and the greying
     * of next at the last index are handled; other button states are left as they were.
     */
    @Override
    public void onClickPlay(int pos) {
        playChapterPosition = pos;
        if (chapterWindow != null) {
            chapterWindow.setSelectPosition(playChapterPosition);
        }
        if (chapterList != null && chapterList.get(playChapterPosition) != null) {
            tvCurrentChapter.setText(chapterList.get(playChapterPosition).getSubhead());
            seekbar.setProgress(0);
            PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
            setListenRecorder();
            if (playChapterPosition == 1) {
                btnPre.setImageResource(R.mipmap.ic_slow);
            }
            if (playChapterPosition == chapterList.size() - 1) {
                btnNext.setImageResource(R.mipmap.ic_fast_empty);
            }
        }
    }

    /**
     * Called with the index of a paid chapter the player reached. A guest goes to login; a
     * logged-in user gets the buy dialog, and cancelling asks the manager to play again.
     */
    @Override
    public void onNeedBuyChapter(int pos) {
        int price = chapterList.get(pos).getPrice();
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            startActivityForResult(LoginActivity.class, CODE_RESULT_REQUEST);
        } else {
            BuyAudioChapterDialog dialog = BuyAudioChapterDialog.newInstance(price, chapterList.get(pos).getSubhead());
            dialog.setListener(new BuyAudioChapterDialog.OnBuyListener() {
                @Override
                public void buy() {
                    mPresenter.buyCurrentChapter(bookId, chapterList.get(pos).getId(), pos);
                }

                @Override
                public void cancel() {
                    PlayAudioManager.getInstance().rePlay();
                }
            });
            dialog.show(getSupportFragmentManager(), "buyAudioChapter");
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Progress is in seconds, so it is turned back into milliseconds for the label; this runs for
     * user drags and for the updates from onInfo alike.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvStartTime.setText(StringUtil.formatPlayTime(progress * 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tvStartTime.setText(StringUtil.formatPlayTime(seekBar.getProgress() * 1000));
    }

    /**
     * The seek is made only when the drag ends, so a drag does not seek at every step; the seconds
     * go back to milliseconds for the player.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            PlayAudioManager.getInstance().getPlayer().seekTo(seekBar.getProgress() * 1000);
        }
    }

    /**
     * chapterList is stored before the early return so onGetAudioBookDetailSuccess can replay this
     * call with it. playChapterPosition must be a valid index into the list, because get is called
     * on it without a check.
     */
    @Override
    public void onGetAudioBookChapterSuccess(List<AudioChapterBean> chapterBeans) {
        chapterList = chapterBeans;
        // Opened with a book id alone, play waits for the details, whose answer calls back here.
        if (bookDetailBean == null) {
            return;
        }
        if (chapterBeans != null && chapterBeans.size() > 0) {
            playChapterName = chapterBeans.get(playChapterPosition).getSubhead();
            tvCurrentChapter.setText(playChapterName);
            playMediaid = chapterBeans.get(playChapterPosition).getMediaid();
            if (playChapterPosition == 0) {
                btnPre.setImageResource(R.mipmap.ic_slow_empty);
                btnNext.setImageResource(R.mipmap.ic_fast);
            } else if (playChapterPosition == chapterBeans.size() - 1) {
                btnPre.setImageResource(R.mipmap.ic_slow);
                btnNext.setImageResource(R.mipmap.ic_fast_empty);
            } else {
                btnPre.setImageResource(R.mipmap.ic_slow);
                btnNext.setImageResource(R.mipmap.ic_fast);
            }
            // The same book: the manager keeps its playlist. With isPlayAll it resumes whatever it
            // holds. Otherwise it resumes only if its current media id is the requested chapter,
            // and it jumps to that chapter if not.
            if (bookId == PlayAudioManager.getInstance().getBookId()) {
                if (isPlayAll) {
                    if (PlayAudioManager.getInstance().getPlayerState() == IPlayer.started) {
                        showPlayingStatus();
                    } else {
                        PlayAudioManager.getInstance().reStart();
                        showPlayingStatus();
                    }
                } else {
                    String playId = PlayAudioManager.getInstance().getCurrentUid();
                    if (playId != null && playId.equals(playMediaid)) {
                        if (PlayAudioManager.getInstance().getPlayerState() == IPlayer.started) {
                            showPlayingStatus();
                        } else {
                            // The playing state is shown only when reStart reports success.
                            if (PlayAudioManager.getInstance().reStart()) {
                                showPlayingStatus();
                            }
                        }
                    } else {
                        PlayAudioManager.getInstance().moveTo(playMediaid);
                        setListenRecorder();
                    }
                }
                PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
            } else {
                // For another book, the whole chapter list replaces the manager's playlist before
                // play starts at the requested chapter, with the image and detail of bookDetailBean.
                PlayAudioManager.getInstance().addPlayUrl(chapterBeans);
                PlayAudioManager.getInstance().setBookId(bookId);
                PlayAudioManager.getInstance().setBookImg(bookDetailBean.getImagefname());
                PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
                PlayAudioManager.getInstance().setChapterPosition(playChapterPosition);
                PlayAudioManager.getInstance().start(playMediaid, false);
            }
        }
        //自动播放第一条数据的时候，说明已经开始消费
        setListenRecorder();
    }

    /**
     * The reply is kept even when its list is empty, so last_page is known for paging; an empty
     * list leaves the recommendations already shown.
     */
    @Override
    public void onGetYouLikeAudioBookSuccess(AudioYouLikeBean data) {
        if (data != null) {
            audioYouLikeBean = data;
            if (data.getData() != null && data.getData().size() > 0) {
                recommendAdapter.setList(data.getData());
            }
        }
    }

    /**
     * Does for a logged-in user what the guest path in onViewClicked does locally, without the
     * database row.
     */
    @Override
    public void onAddBookShelfSuccess(String data) {
        ivAddBookShelf.setImageResource(R.mipmap.ic_added_bookshelf);
        bookDetailBean.setIn_shelf(1);
        PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
        showToast(this, "加入成功");
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    /**
     * 添加书籍消费记录
     */
    @Override
    public void onSetBookRecordSuccess(String data) {
        LogUtil.i("==添加听书记录成功==>" + data);
    }

    @Override
    public void onGetAudioBookDetailSuccess(AudioBookDetailBean data) {
        // Computed before bookDetailBean is overwritten: it is true only when the chapters came
        // first while no detail was known. On the refresh done for a logged-in user the bean
        // already exists, so chapter handling is not replayed and playback is not started twice.
        boolean chaptersWaiting = bookDetailBean == null && chapterList != null;
        bookDetailBean = data;
        if (bookDetailBean.getIn_shelf() == 1) {
            ivAddBookShelf.setImageResource(R.mipmap.ic_added_bookshelf);
        }
        tvBookTitle.setText(bookDetailBean.getTitle());
        tvCurrentChapter.setText(playChapterName);
        String imagefname = bookDetailBean.getImagefname();
        GlideSingleton.getInstance().loadImageview(this, imagefname, ivBgAudioDetail, R.mipmap.ic_img_bg);
        GlideSingleton.getInstance().loadImageview(this, imagefname, ivCover, R.mipmap.ic_img_bg);
        if (chaptersWaiting) {
            onGetAudioBookChapterSuccess(chapterList);
        }
    }

    /**
     * Same steps as startPlay, with pos as the chapter just bought.
     */
    @Override
    public void onBuySuccess(int pos) {
        chapterList.get(pos).setBuy_status(1);
        playSelectChapterFromChapterList(pos);
        PlayEvent playEvent = new PlayEvent();
        playEvent.setOption("getNewData");
        EventBus.getDefault().post(playEvent);
    }

    /**
     * msg carries the chapter index, so only msg >= 0 is acted on. isPre is passed as true by the
     * next button and false by the previous button. On code 203 the index steps back or forward by
     * one accordingly, which undoes the step taken before the purchase. Code 201 plays chapter msg
     * as if it were already bought.
     */
    @Override
    public void onBuyError(int errorCode, String error, int msg, boolean isPre) {
        if (msg >= 0) {
            if (errorCode == 203) {
                if (isPre) {
                    playChapterPosition--;
                } else {
                    playChapterPosition++;
                }
                showToast(this, error);
                startActivity(AudioBuyCoinActivity.class);
            } else if (errorCode == 201) {
                startPlay(msg);
            } else {
                showToast(this, error);
            }
        }
    }


    /**
     * Fills the play icon, the bar maximum and the end label that onPrepared fills, reading the
     * duration from the manager's player for playback it already holds.
     */
    private void showPlayingStatus() {
        btnPlay.setImageResource(R.mipmap.ic_playing);
        seekbar.setMax((int) (PlayAudioManager.getInstance().getPlayer().getDuration() / 1000));
        tvEndTime.setText(StringUtil.formatPlayTime(PlayAudioManager.getInstance().getPlayer().getDuration()));
    }

    /**
     * Every finish, including the one reached through onBackPressed, uses the slide-out animation
     * and no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * After a successful login the chapter list is fetched again, and onGetAudioBookChapterSuccess
     * runs with the new data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == CODE_RESULT_REQUEST) && (resultCode == RESULT_OK)) {
            mPresenter.getAudioBookChapter(bookId);
        }
    }
}
