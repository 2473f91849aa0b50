/*
 * Shows one cartoon book's details: cover, title, word count, status, description, tags, latest
 * chapter, a promotional video and a row of recommended books. From here the user can start
 * reading, open the catalogue, or add the book to the bookshelf or remove it. initView reads the
 * book id from the intent and asks CartoonDetailsPresenter for the details and recommendations,
 * and the presenter answers through the View callbacks. onBookDetialSuccess stores the bean that
 * initDetailsView, initVideo and the shelf toggle all read afterwards. Shelf state is kept in a
 * local database record when Constant.TOKEN is empty and goes through the presenter otherwise; a
 * change posts a refresh_bookshelf event and sets isNeedRefreshHome so the caller gets RESULT_OK.
 * One AliPlayer is created in initView, bound to the SurfaceView through the SurfaceHolder
 * callbacks, and released in onDestroy.
 */
package com.obdelia.cartoon.view.cartoon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.noober.background.view.BLTextView;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.AppManager;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.ChapterListActivity;
import com.obdelia.cartoon.view.activity.LastReadActivity;
import com.obdelia.cartoon.view.ad.CartoonDetailsAd;
import com.obdelia.cartoon.view.adapter.DetailRecommendAdapter;
import com.obdelia.cartoon.view.adapter.LabelAdapter;
import com.obdelia.cartoon.view.guide.DetailComponent;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.ReadActivity;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartoonDetailsActivity extends BaseMvpActivity<CartoonDetailsPresenter> implements CartoonDetailsContract.View, SurfaceHolder.Callback {
    @BindView((R.id.iv_back_title_layout))
    ImageView titleBarBack;
    @BindView((R.id.tv_name_title_layout))
    TextView titleBarTitle;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_ad_detail)
    ImageView ivAd;
    @BindView(R.id.v_title_line)
    View vLine;
    @BindView(R.id.tv_bookName)
    TextView tvBookName;
    @BindView(R.id.tv_sort_title)
    BLTextView tvSortTitle;
    @BindView(R.id.tv_type_author)
    TextView tvAuthor;
    @BindView(R.id.tv_word_num_and_book_state)
    TextView tvWords;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandableTextView;
    @BindView((R.id.rv_label))
    RecyclerView rvLabel;
    @BindView((R.id.iv_cover))
    ImageView ivCover;
    @BindView((R.id.tv_read))
    TextView tvRead;
    @BindView((R.id.tv_bookshelf_add))
    TextView tvBookShelfAdd;
    @BindView((R.id.tv_rv_title))
    TextView tvRvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @BindView(R.id.tv_chapter_info)
    TextView tvHours;
    @BindView(R.id.chapter_text_short)
    TextView tvShortContent;
    @BindView(R.id.chapter_text_long)
    TextView tvLongContent;
    @BindView(R.id.ll_long_content)
    LinearLayout llLongContent;
    @BindView(R.id.nsv_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.iv_play_cover)
    ImageView ivPlayCover;
    @BindView(R.id.iv_play_video)
    ImageView ivPlay;
    /**
     * Created once in initView and set to null only in onDestroy; the null checks in onPause,
     * onDestroy and onClick rely on that.
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * Read from the BOOKID long extra with 0 as the default; 0 makes initData close the screen
     * instead of loading.
     */
    private long bookId;
    /**
     * Read from the SOUSE int extra (default 0) and passed unchanged to every getBookDetial call.
     */
    private int souse;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.sv_player)
    SurfaceView surfaceView;
    private LabelAdapter labelAdapter;
    /**
     * Last state reported by the player's state listener; the play button and the surface tap
     * compare it with IPlayer.started and IPlayer.paused to choose between pause, start and
     * prepare.
     */
    private int playerState;
    public static final String SOUSE = "souse";

    /**
     * Request code for every reader launched from here, so onActivityResult reloads the details
     * whenever any of them returns.
     */
    private static final int CODE_RESULT_REQUEST = 0xa1;
    /**
     * Set once the shelf state may have changed or a local record exists; the back paths then
     * return RESULT_OK so the caller can refresh.
     */
    private boolean isNeedRefreshHome;
    public static final String BOOKID = "bookid";
    /**
     * Starts true so the first load shows the progress dialog; hideLoading clears it, and only the
     * logged-in shelf toggle sets it again, so later reloads such as the one in onActivityResult
     * run without the dialog.
     */
    private boolean isShowLoading = true;
    private BookDetialBean bookDetialBean;
    public static final String CHAPTERID = "chpaterid";
    /**
     * False while the guide is showing or was never shown, and true after it is dismissed;
     * onBackPressed sets RESULT_OK while it is false.
     */
    private boolean isGuided;
    /**
     * Cached scroll threshold; 0 means not yet measured, so it is computed on a scroll event after
     * layout.
     */
    private int bookNameY;

    @Override
    public void initView() {
        // Order matters: the player must exist before the surface callback can call setDisplay on
        // it, and the ids must be read before initData uses them. The guide only appears when
        // StaticUtil.isCheck is false and the guide_app_new preference is not set.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        surfaceView.getHolder().addCallback(this);
        bookId = getIntent().getLongExtra(BOOKID, 0L);
        souse = getIntent().getIntExtra(SOUSE, 0);
        titleBarTitle.setVisibility(View.INVISIBLE);
        initNestedScrollView();
        initRv();
        initAdSdk();
        initData();
        if (!StaticUtil.isCheck && !SPUtils.getInstance().getBoolean("guide_app_new", false)) {
            initGuide();
        }
    }

    private void initRv() {
        // The tags row is horizontal and starts with a null list; initDetailsView fills it with
        // setList once details arrive.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        labelAdapter = new LabelAdapter(null);
        rvLabel.setAdapter(labelAdapter);
    }

    private void initNestedScrollView() {
        // Shows the title bar's title only after the book name has scrolled out of view, so the
        // name is not on screen twice.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Measured lazily because view bottoms are 0 before layout. For example, a vLine
                // bottom of 900 and a tvBookName bottom of 700 give 200, so the title appears once
                // scrollY passes 200 px. A result of 0 is measured again on the next event.
                if (bookNameY == 0) {
                    bookNameY = vLine.getBottom() - tvBookName.getBottom();
                }
                if (scrollY > bookNameY) {
                    if (titleBarTitle.getVisibility() != View.VISIBLE) {
                        titleBarTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (titleBarTitle.getVisibility() != View.INVISIBLE) {
                        titleBarTitle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void initGuide() {
        // Builds an overlay that highlights the Read button. Auto-dismiss is off, so the overlay
        // stays until the highlighted target is tapped; that tap opens the reader with the same
        // bundle as tv_read and then dismisses the guide.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvRead)
                .setAlpha(150)
                .setHighTargetCorner(65)
                .setHighTargetPadding(0)
                .setAutoDismiss(false);
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                Bundle bundle = new Bundle();
                bundle.putString(BOOKID, bookId + "");
                startActivityForResult(CartoonReadActivity.class, bundle, CODE_RESULT_REQUEST);
                builder.dismissGuide();
            }
        });
        // Keeps isGuided in step with the overlay: cleared when it appears, set when it goes away.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                isGuided = false;
            }

            @Override
            public void onDismiss() {
                LogUtil.i("==onDismiss==");
                isGuided = true;
            }
        });
        builder.addComponent(new DetailComponent());
        builder.createGuide().show(this);
    }

    protected void initData() {
        // The presenter is created and attached here, so no presenter call may run before
        // initData. A zero id shows a toast and closes the screen; otherwise both details and
        // recommendations are requested, and the answers arrive through onBookDetialSuccess and
        // onBookRecommendSuccess.
        mPresenter = new CartoonDetailsPresenter();
        mPresenter.attachView(this);
        if (bookId == 0) {
            showToast(this, "书籍ID异常");
            finish();
        } else {
            mPresenter.getBookDetial(bookId, souse);
            mPresenter.getBookRecommend(bookId);
        }
    }

    private void initAdSdk() {
        // When StaticUtil.isCheck is true the ad area is hidden and the ad SDK is not set up;
        // otherwise CartoonDetailsAd fills rlAd and flAd.
        if (!StaticUtil.isCheck) {
            CartoonDetailsAd.initAdSdk(this, rlAd, flAd);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }

    private void initDetailsView() {
        // Runs on each successful details load, including the reload after a reader returns, so
        // every view is set again from bookDetialBean; it ends by setting up the video.
        GlideSingleton.getInstance().loadImageview(this, bookDetialBean.getImagefname(), ivCover, R.mipmap.ic_img_bg);
        String finsh;
        // Only a finish flag of exactly 1 counts as finished; any other value shows the serial
        // label.
        if (bookDetialBean.getFinishflag() == 1) {
            finsh = "已完结";
        } else {
            finsh = "连载中";
        }
        titleBarTitle.setText(bookDetialBean.getTitle());
        tvBookName.setText(bookDetialBean.getTitle());
        String sort_title = bookDetialBean.getSort_title();
        if (TextUtils.isEmpty(sort_title)) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row keeps its layout when
            // there is no sort title.
            tvSortTitle.setVisibility(View.INVISIBLE);
        } else {
            tvSortTitle.setText(sort_title);
        }
        tvAuthor.setText(bookDetialBean.getAuthor());
        String wordNum;
        // Counts above 10000 are shown in units of ten thousand with one decimal: 123456 becomes
        // 12.3456 and formats as 12.3 followed by 万. Exactly 10000 is not above the limit and
        // shows as 10000.
        if (bookDetialBean.getWordtotal() > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            long wordTotal = bookDetialBean.getWordtotal();
            wordNum = df.format(wordTotal * 0.0001) + "万";
        } else {
            wordNum = bookDetialBean.getWordtotal() + "";
        }
        tvWords.setText( wordNum + "字 ｜ " + finsh);
        expandableTextView.setText(bookDetialBean.getDescription());
        tvHours.setText("连载至" + bookDetialBean.getChapter_count() + "章" + " · " + bookDetialBean.getLatest_update_time());
        // getKeyword() is used directly, so a null list here would throw; an empty list hides the
        // tags row.
        if (bookDetialBean.getKeyword().size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            labelAdapter.setList(bookDetialBean.getKeyword());
        } else {
            rvLabel.setVisibility(View.GONE);
        }
        //是否在书架判断
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            // Logged out: the shelf flag comes from the local record keyed by the article id as a
            // string, and the bean's in_shelf is overwritten so the toggle in onClick works from
            // the local state. Logged in: the in_shelf value from the server is shown as it is.
            BookReadRecordBean recordBean = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetialBean.getArticleid()))).unique();
            if (recordBean != null) {

                if (recordBean.getInBookShelf() == 1) {
                    tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
                    bookDetialBean.setIn_shelf(true);
                } else {
                    tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
                    bookDetialBean.setIn_shelf(false);
                }
                // Any local record, shelved or not, marks the caller for refresh.
                isNeedRefreshHome = true;
            } else {
                tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
                bookDetialBean.setIn_shelf(false);
            }
        } else {
            if (bookDetialBean.isIn_shelf()) {
                tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));

            } else {
                tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
            }
        }
        // Video setup reads the bean's final fields, so it runs last.
        initVideo();
    }

    @Override
    protected void onPause() {
        // Pausing when the screen leaves the foreground moves the player to the paused state, so
        // the play button shown here resumes it with start().
        super.onPause();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    private void initVideo() {
        // Only a non-empty video URL shows the video area, attaches the listeners and sets the
        // data source. Nothing plays until the play button calls prepare, and the prepared
        // callback then starts playback. Without a URL the area keeps the visibility set in the
        // layout.
        String video = bookDetialBean.getVideo();
        if (!TextUtils.isEmpty(video)) {
            rlVideo.setVisibility(View.VISIBLE);
            GlideSingleton.getInstance().loadImageview(this, bookDetialBean.getVideo_image(), ivPlayCover, R.mipmap.ic_banner);
            // Completion and error both drop the keep-screen-on flag added when playback started
            // and bring back the play button.
            aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            });
            aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            });
            // Starting in onPrepared lets one tap on the play button begin playback: prepare loads
            // the stream, and playback starts as soon as it is ready.
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    aliyunVodPlayer.start();
                }
            });

            aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int i, int i1) {
                }
            });
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {

                }
            });
            aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                }
            });
            aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int i) {
                    playerState = i;
                    // Reaching the started state keeps the screen on and hides both the play button
                    // and the cover image. The completion and error handlers clear the flag and bring
                    // the button back, but the cover stays hidden.
                    if (i == IPlayer.started) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        ivPlay.setVisibility(View.GONE);
                        if (ivPlayCover.getVisibility()!=View.GONE){
                            ivPlayCover.setVisibility(View.GONE);
                        }
                    }

                }
            });
            // A later details load runs this again, replacing the listeners and the data source on
            // the same player.
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(video);
            aliyunVodPlayer.setDataSource(urlSource);

        }
    }

    @Override
    public void onBackPressed() {
        // Two separate conditions can set RESULT_OK: a possible shelf change, or a guide that has
        // not been dismissed. Otherwise the result is left unchanged before the normal back
        // handling runs.
        if (isNeedRefreshHome) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }

        if (!isGuided) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back_title_layout, R.id.tv_read, R.id.rl_add_bookshelf, R.id.rl_catalog,
            R.id.iv_play_video, R.id.sv_player, R.id.rl_to_short_content, R.id.tv_to_long_content,
            R.id.tv_to_read_next_chapter})
    @Override
    public void onClick(View v) {
        // One handler for all bound views, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                // The title-bar back arrow returns RESULT_OK only for a shelf change, while the
                // system back key also considers the guide.
                TDStatistics.onEvent("book_details_button_return");
                if (isNeedRefreshHome) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.tv_read:
                TDStatistics.onEvent("book_details_immediately_read");
                // Reader screens tracked by AppManager are closed before the new reader starts.
                // The book id goes as a string, and the return comes back through
                // onActivityResult.
                AppManager.getAppManager().finishActivity(LastReadActivity.class);
                AppManager.getAppManager().finishActivity(ReadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(BOOKID, bookId + "");
                startActivityForResult(CartoonReadActivity.class, bundle, CODE_RESULT_REQUEST);
                break;
            case R.id.rl_catalog:
                // Opens the chapter list with the id as a long and chapter_cartoon set to true; no
                // result is awaited.
                Bundle bundle5 = new Bundle();
                bundle5.putLong(BOOKID, bookId);
                bundle5.putBoolean("chapter_cartoon", true);
                startActivity(ChapterListActivity.class, bundle5);
                break;
            case R.id.rl_add_bookshelf:
                // Ignored until details have loaded, because the toggle reads and writes
                // bookDetialBean.
                if (bookId != 0 && bookDetialBean != null) {
                    TDStatistics.onEvent("book_details_button_add_bookshelf");
                    // Logged-out users toggle the shelf locally. An existing record keeps its
                    // reading progress. The record is written with insertOrReplace, then a
                    // refresh_bookshelf event is posted so other screens can reload.
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        BookReadRecordBean bookReadRecordBean = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                                .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetialBean.getArticleid()))).unique();
                        // A missing record is created with empty reading progress before the shelf
                        // flag is set.
                        if (bookReadRecordBean == null) {
                            bookReadRecordBean = new BookReadRecordBean();
                            bookReadRecordBean.setBookId(String.valueOf(bookDetialBean.getArticleid()));
                            bookReadRecordBean.setChapterId(0);
                            bookReadRecordBean.setIsAudioBook(2);
                            bookReadRecordBean.setChapterPos(1);
                            bookReadRecordBean.setPlayPosition(0L);
                            bookReadRecordBean.setChapterTitle(null);
                        }
                        // The whole bean is stored as JSON on every toggle, so the record carries
                        // the latest details.
                        bookReadRecordBean.setBooInfo(GsonUtils.toJson(bookDetialBean));

                        if (bookDetialBean.isIn_shelf()) {
                            bookReadRecordBean.setInBookShelf(0);
                            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
                            bookDetialBean.setIn_shelf(false);
                        } else {
                            bookReadRecordBean.setInBookShelf(1);
                            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
                            bookDetialBean.setIn_shelf(true);
                        }
                        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
                        isNeedRefreshHome = true;
                        EventBean bean1 = new EventBean();
                        bean1.setType("refresh_bookshelf");
                        EventBus.getDefault().post(bean1);
                    } else {
                        // Logged in: the change is requested from the server with the loading
                        // dialog enabled. The label and flag change only in onDeleteSuccess or
                        // onAddBookShelfSuccess, so a failed request leaves them as they were
                        // while onError shows the message.
                        isShowLoading = true;
                        if (bookDetialBean.isIn_shelf()) {
                            mPresenter.deleteBook(bookId);
                        } else {
                            mPresenter.addBookShelf(bookId);
                        }
                    }
                }

                break;

            case R.id.tv_to_long_content:
                // The long text view holds the same content as the short one; these two ids show
                // and hide the expanded panel.
                llLongContent.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_to_short_content:
                llLongContent.setVisibility(View.GONE);
                break;
            case R.id.tv_to_read_next_chapter:
                // Same reader cleanup as tv_read, but opens ReadActivity at a fixed chapter id
                // with is_select_chapter set, again awaiting a result.
                AppManager.getAppManager().finishActivity(LastReadActivity.class);
                AppManager.getAppManager().finishActivity(ReadActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putLong(BOOKID, bookId);
                bundle1.putLong(CHAPTERID, 2);
                bundle1.putBoolean("is_select_chapter", true);
                startActivityForResult(ReadActivity.class, bundle1, CODE_RESULT_REQUEST);
                break;
            case R.id.sv_player:
                // A tap on the video surface pauses only while playing. The started-state listener
                // hid the play button, so it is shown again here.
                if (aliyunVodPlayer != null && playerState == IPlayer.started) {
                    aliyunVodPlayer.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_play_video:
                if (aliyunVodPlayer != null) {
                    // A paused player resumes with start; any other state goes through prepare and
                    // then starts in onPrepared.
                    if (playerState == IPlayer.paused) {
                        aliyunVodPlayer.start();
                    } else {
                        aliyunVodPlayer.prepare();
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before it is released, and nulling the field makes any later null
        // check skip it.
        super.onDestroy();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    @Override
    public void onBookDetialSuccess(BookDetialBean data) {
        // The bean is stored before the views are built because initDetailsView, initVideo and the
        // shelf toggle all read this field.
        bookDetialBean = data;
        initDetailsView();
    }

    @Override
    public void onBookRecommendSuccess(List<BookDetialBean> data) {
        // Builds a new horizontal adapter on each call. Tapping an item opens another instance of
        // this activity for that book's article id, passed as the long BOOKID extra that initView
        // reads.
        tvRvTitle.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DetailRecommendAdapter detailsRecAdapter = new DetailRecommendAdapter(data);
        recyclerView.setAdapter(detailsRecAdapter);
        detailsRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TDStatistics.onEvent("book_details_similar_book");
                Bundle bundle = new Bundle();
                bundle.putLong(BOOKID, detailsRecAdapter.getData().get(position).getArticleid());
                startActivity(CartoonDetailsActivity.class, bundle);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDeleteSuccess(String data) {
        // The server removed the book: the label and bean show it, the caller is marked for
        // refresh and refresh_bookshelf is broadcast.
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
        bookDetialBean.setIn_shelf(false);
        isNeedRefreshHome = true;
        EventBean bean = new EventBean();
        bean.setType("refresh_bookshelf");
        EventBus.getDefault().post(bean);


    }

    @SuppressLint("CheckResult")
    @Override
    public void onAddBookShelfSuccess(String data) {
        // Mirror of onDeleteSuccess for a successful add.
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
        bookDetialBean.setIn_shelf(true);
        isNeedRefreshHome = true;
        EventBean bean = new EventBean();
        bean.setType("refresh_bookshelf");
        EventBus.getDefault().post(bean);

    }

    @Override
    public void onBookInfoSuccess(BookInfoBean data) {
        // The same trimmed chapter text fills both the short preview and the long panel; a null
        // content would throw at trim.
        tvChapterTitle.setText(data.getSubhead());
        tvShortContent.setText(data.getContent().trim());
        tvLongContent.setText(data.getContent().trim());
    }

    @Override
    public void onError(int code,String message) {
        // Closes any open progress dialog before showing the server message, so a failed request
        // does not leave it on screen.
        dismissProgressDialog();
        showToast(this, message);
    }

    @Override
    public void onGetShowAdSuccess(AdBean data) {

    }

    @Override
    public void onGetShowAdError() {

    }

    @Override
    public void onSuccessRecommend(List<BookDetialBean> data) {
        // Same list setup as onBookRecommendSuccess, but it sends no analytics event and builds
        // the intent itself.
        tvRvTitle.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DetailRecommendAdapter detailsRecAdapter = new DetailRecommendAdapter(data);
        recyclerView.setAdapter(detailsRecAdapter);
        detailsRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong(BOOKID, detailsRecAdapter.getData().get(position).getArticleid());
                Intent intent = new Intent(CartoonDetailsActivity.this, CartoonDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

    }

    @Override
    public void showLoading() {
        // The dialog is shown only while isShowLoading is true.
        if (isShowLoading) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Clearing the flag here means only the first load and the logged-in shelf toggles show
        // the dialog.
        isShowLoading = false;
        dismissProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cartoon_details;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a screen started with this request code reloads the details and marks
        // the caller for refresh, whatever the resultCode; an unfinished guide shows again.
        if (requestCode == CODE_RESULT_REQUEST) {
            // Reloading the details runs initDetailsView again, which refreshes the shelf label
            // from the local record or the server.
            mPresenter.getBookDetial(bookId, souse);
            isNeedRefreshHome = true;
            if (!StaticUtil.isCheck && !SPUtils.getInstance().getBoolean("guide_app_new", false)) {
                initGuide();
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Each new surface becomes the player's display; surfaceDestroyed detaches it when the
        // surface goes away.
        aliyunVodPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // Redraw after a size or format change so the current frame is drawn again on the resized
        // surface.
        aliyunVodPlayer.redraw();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        aliyunVodPlayer.setDisplay(null);
    }
}
