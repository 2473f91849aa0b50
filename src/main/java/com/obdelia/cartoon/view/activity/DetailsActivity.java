/*
 * Shows one book's detail page: cover, title, word count, status, description, keyword labels, a
 * preview of the first chapter, an optional trailer video, an ad slot and a row of similar books.
 * initView reads the book id from the intent, builds the views and asks DetailsPresenter for the
 * details and the recommendations. The presenter answers through the DetailsContract.View
 * callbacks, and onBookDetialSuccess fills the page and requests the chapter preview. The
 * bookshelf button works through the presenter when Constant.TOKEN is set and through the local
 * greenDAO read-record table when it is empty; both paths post a "refresh_bookshelf" EventBus
 * event. Reader launches use one request code, and returning from the reader reloads the details.
 */
package com.obdelia.cartoon.view.activity;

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
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.DetailsContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.DetailsPresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.ad.AdManagement;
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

/**
 * 书籍详情页
 */
public class DetailsActivity extends BaseMvpActivity<DetailsPresenter> implements
        DetailsContract.View, SurfaceHolder.Callback {
    /**
     * Keys for the intent extras read in initView. A missing souse defaults to 0 and is passed
     * unchanged to every detail request.
     */
    public static final String SOUSE = "souse";
    public static final String BOOKID = "bookid";
    public static final String CHAPTERID = "chpaterid";
    @BindView(R.id.iv_back_title_layout)
    ImageView titleBarBack;
    @BindView(R.id.tv_name_title_layout)
    TextView titleBarTitle;
    @BindView(R.id.iv_play_cover)
    ImageView ivPlayCover;
    @BindView(R.id.iv_play_video)
    ImageView ivPlay;
    @BindView(R.id.sv_player)
    SurfaceView surfaceView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
//    video part end
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bookshelf_add)
    TextView tvBookShelfAdd;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_chapter_info)
    TextView tvHours;
    @BindView(R.id.tv_word_num_and_book_state)
    TextView tvWords;
    @BindView(R.id.tv_type_author)
    TextView tvAuthor;
    @BindView(R.id.tv_sort_title)
    BLTextView tvSortTitle;
    @BindView(R.id.tv_bookName)
    TextView tvBookName;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.nsv_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.v_title_line)
    View vLine;
//    last time read part
    @BindView(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @BindView(R.id.chapter_text_short)
    TextView tvShortContent;
    @BindView(R.id.chapter_text_long)
    TextView tvLongContent;
    @BindView(R.id.ll_long_content)
    LinearLayout llLongContent;
//    detail abstract part
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandableTextView;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    private LabelAdapter labelAdapter;
    /**
     * Created in initView and stopped, released and nulled in onDestroy. The SurfaceHolder
     * callbacks attach it to the SurfaceView and detach it again.
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * The last state reported by the player's state listener. The play button compares it with
     * IPlayer.paused and a tap on the video compares it with IPlayer.started, so a stale value
     * picks the wrong action.
     */
    private int playerState;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_ad_detail)
    ImageView ivAd;
    @BindView(R.id.tv_rv_title)
    TextView tvRvTitle;
    /**
     * Stays null until the first onBookDetialSuccess. It is replaced on each reload and is also
     * changed in place when the shelf state toggles.
     */
    private BookDetialBean bookDetialBean;
    /**
     * Set after any shelf change, after a local record is found, or after a return from the
     * reader. It makes the back paths return RESULT_OK.
     */
    private boolean isNeedRefreshHome;
    private int souse;
    private long bookId;
    /**
     * The scroll distance past which the title bar shows the book name. It is computed lazily on
     * the first scroll because layout positions are 0 before layout; a computed 0 is recomputed on
     * the next scroll.
     */
    private int bookNameY;
    /**
     * Starts true so the first request shows the progress dialog. hideLoading clears it, so later
     * reloads run silently until a shelf action sets it again.
     */
    private boolean isShowLoading = true;
    /**
     * Shared by every reader launch so that onActivityResult can recognise a return from the
     * reader.
     */
    private static final int CODE_RESULT_REQUEST = 161;
    /**
     * False while the guide is showing, true after it is dismissed. onBackPressed reads it.
     */
    private boolean isGuided;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {
        // The player must exist before the surface callback is added, because surfaceCreated calls
        // setDisplay on it.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        surfaceView.getHolder().addCallback(this);
        // A missing book id defaults to 0, which initData treats as invalid.
        bookId = getIntent().getLongExtra(BOOKID, 0);
        souse = getIntent().getIntExtra(SOUSE, 0);
        titleBarTitle.setVisibility(View.INVISIBLE);
        initNestedScrollView();
        initRv();
        initAdSdk();
        initData();
        // The guide shows only when StaticUtil.isCheck is false and the stored "guide_app_new"
        // flag is false or absent.
        if (!StaticUtil.isCheck && !SPUtils.getInstance().getBoolean("guide_app_new", false)) {
            initGuide();
        }
    }
// label list
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        // The label list starts empty; initDetailsView fills it from the book's keywords.
        labelAdapter = new LabelAdapter(null);
        rvLabel.setAdapter(labelAdapter);
    }

    private void initNestedScrollView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (bookNameY == 0) {
                    // Example: if vLine's bottom is 600 and tvBookName's bottom is 400, the
                    // threshold is 200.
                    bookNameY = vLine.getBottom() - tvBookName.getBottom();
                }
                // Continuing the example, scrollY 201 shows the title in the bar and 200 or less
                // hides it. The visibility checks avoid redundant setVisibility calls on every
                // scroll event.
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

    /**
     * Highlights the read button with a rounded cutout. Auto-dismiss is off, so only a tap on the
     * target closes the guide.
     */
    private void initGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvRead)
                .setAlpha(150)
                .setHighTargetCorner(65)
                .setHighTargetPadding(0)
                .setAutoDismiss(false);
        // A tap on the highlighted button does what the read button does: it opens the reader with
        // this request code and then dismisses the guide.
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                Bundle bundle = new Bundle();
                bundle.putLong("bookid", bookId);
                startActivityForResult(ReadActivity.class, bundle, CODE_RESULT_REQUEST);
                builder.dismissGuide();
            }
        });
        // Keeps isGuided in step with the overlay, so back navigation can tell whether the guide
        // was still up.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus nulling protects against a second release. The surface callbacks
        // dereference the field without a check.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }

    }

    protected void initData() {
        mPresenter = new DetailsPresenter();
        mPresenter.attachView(this);
        // An id of 0 means the extra was missing, so the page closes after a toast and no request
        // is sent.
        if (bookId == 0){
            showToast(this,"书籍ID异常");
            finish();
        }else {
            // Both requests go out together. Their callbacks can arrive in either order, and they
            // write to separate views.
            mPresenter.getBookDetial(bookId, souse);
            mPresenter.getBookRecommend(bookId);
        }
    }

    //    AD part
    private void initAdSdk() {
        // The ad slot is loaded only when StaticUtil.isCheck is false; otherwise the ad container
        // is hidden entirely.
        if (!StaticUtil.isCheck) {
            AdManagement.getInstance().getAdData(this, 4, rlAd, flAd, ivAd);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }

    private void initDetailsView() {
        // Called on every detail response, including the reload after the reader, so every view is
        // overwritten rather than appended.
        GlideSingleton.getInstance().loadImageview(this, bookDetialBean.getImagefname(), ivCover, R.mipmap.ic_img_bg);
        String finish = bookDetialBean.getFinishflag() == 1 ? "已完结" : "连载中";
        titleBarTitle.setText(bookDetialBean.getTitle());
        tvBookName.setText(bookDetialBean.getTitle());
        String sort = bookDetialBean.getSort_title();
        // An empty sort title hides the badge with INVISIBLE, which keeps its space. The badge is
        // never made visible again here.
        if (TextUtils.isEmpty(sort)) {
            tvSortTitle.setVisibility(View.INVISIBLE);
        } else {
            tvSortTitle.setText(sort);
        }
        tvAuthor.setText(bookDetialBean.getAuthor());
        String numString;
        // Only counts strictly above 10000 are scaled. For example, 123456 becomes 12.3456 and is
        // formatted as "12.3万", while exactly 10000 stays "10000". DecimalFormat uses half-even
        // rounding.
        if (bookDetialBean.getWordtotal() > 10000) {
            // 创建DecimalFormat格式化对象，设置保留1位小数
            DecimalFormat df = new DecimalFormat("0.0");
            String wordsInWan = df.format(bookDetialBean.getWordtotal() * 0.0001);
            numString = wordsInWan + "万";
        } else {
            numString = bookDetialBean.getWordtotal() + "";
        }
        tvWords.setText(numString + "字" + " ｜ " + finish);
        expandableTextView.setText(bookDetialBean.getDescription());
        String time = bookDetialBean.getChapter_count() + "章 · " + bookDetialBean.getLatest_update_time();
        tvHours.setText("连载至" + time);
//label
        if (bookDetialBean.getKeyword().size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            labelAdapter.setList(bookDetialBean.getKeyword());
        } else {
            rvLabel.setVisibility(View.GONE);
        }

        // With no token the shelf state comes from the local read record matched by the article id
        // as a string, and any server value in the bean is overwritten.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            BookReadRecordBean bookReadRecordBean = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                    .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetialBean.getArticleid()))).unique();
            if (bookReadRecordBean != null) {
                if (bookReadRecordBean.getInBookShelf() == 1) {
                    tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
                    bookDetialBean.setIn_shelf(true);
                } else {
                    tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
                    bookDetialBean.setIn_shelf(false);
                }
                // Any existing local record, on or off the shelf, marks home for refresh.
                isNeedRefreshHome = true;
            } else {
                tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
                bookDetialBean.setIn_shelf(false);
            }
        } else {
            // With a token the server's in_shelf flag from the detail response is trusted as-is.
            if (bookDetialBean.isIn_shelf()) {
                tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
            } else {
                tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
            }
        }

//        video part
        initVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The play button reappears so the user can resume; playerState is updated through the
        // state listener.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    private void initVideo() {
        String video = bookDetialBean.getVideo();
        // Without a video URL the video block keeps its layout visibility and no listeners or
        // source are set on the player.
        if (!TextUtils.isEmpty(video)) {
            rlVideo.setVisibility(View.VISIBLE);
            GlideSingleton.getInstance().loadImageview(this, bookDetialBean.getVideo_image(), ivPlayCover, R.mipmap.ic_banner);
            // Completion and error both drop the keep-screen-on flag and restore the play button,
            // so the screen can turn off again.
            aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    //播放完成事件
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            });
            aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    //出错事件
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            });
            // prepare is started only by the play button. Once preparation finishes, playback
            // begins automatically.
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    //准备成功事件
                    aliyunVodPlayer.start();
                }
            });
            aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int i, int i1) {
                    //视频分辨率变化回调
                }
            });
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    //视频首帧显示回调
                }
            });
            aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    //缓冲进度、当前播放位置、循环开始，循环完成等信息回调
                }
            });
            // Every state is recorded, but only the started state changes the UI: it keeps the
            // screen on and hides the play button and cover. The cover stays hidden for the rest
            // of the page's life.
            aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    playerState = newState;
                    if (newState == IPlayer.started) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        ivPlay.setVisibility(View.GONE);
                        if (ivPlayCover.getVisibility() != View.GONE){
                            ivPlayCover.setVisibility(View.GONE);
                        }
                    }
                }
            });
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(video);
            // The source is only set here; nothing plays until the play button triggers prepare.
            aliyunVodPlayer.setDataSource(urlSource);
        }
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onBackPressed() {
        // Either condition alone returns RESULT_OK: a shelf or reading change, or a guide that was
        // shown and not dismissed. isGuided starts false, so it is also RESULT_OK when no guide
        // was shown.
        if (isNeedRefreshHome) {
            setResult(RESULT_OK, new Intent());
        }
        if (!isGuided) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back_title_layout, R.id.rl_catalog, R.id.tv_read, R.id.rl_add_bookshelf,
            R.id.rl_to_short_content, R.id.tv_to_long_content, R.id.tv_to_read_next_chapter, R.id.sv_player,
        R.id.iv_play_video})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_video:
                if (aliyunVodPlayer!=null){
                    // A paused player resumes from its position. Any other state, such as idle,
                    // prepared or completed, goes through prepare, and onPrepared then starts
                    // playback.
                    if (playerState == IPlayer.paused){
                        aliyunVodPlayer.start();
                    }else{
                        aliyunVodPlayer.prepare();
                    }
                }
                break;
            case R.id.sv_player:
                // A tap on the video pauses it only while it is playing; taps in other states do
                // nothing.
                if (aliyunVodPlayer!=null && playerState == IPlayer.started){
                    aliyunVodPlayer.pause();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    ivPlay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_back_title_layout:
                //返回
                TDStatistics.onEvent("book_details_button_return");
                // Unlike the system back key, this path ignores isGuided and returns RESULT_OK
                // only after a shelf or reading change.
                if (isNeedRefreshHome) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.rl_catalog:
                Bundle bundle1 = new Bundle();
                bundle1.putLong("bookid", bookId);
                startActivity(ChapterListActivity.class, bundle1);
                break;
            case R.id.tv_read:
                //立即阅读
                TDStatistics.onEvent("book_details_immediately_read");
                // Closes any open reader screens before opening a fresh one, so only one reader
                // sits on the back stack.
                AppManager.getAppManager().finishActivity(LastReadActivity.class);
                AppManager.getAppManager().finishActivity(ReadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("bookid", bookId);
                startActivityForResult(ReadActivity.class, bundle, CODE_RESULT_REQUEST);
                break;
            case R.id.rl_add_bookshelf:
                //添加书籍到书架
                TDStatistics.onEvent("book_details_button_add_bookshelf");
                // With a token the server owns the shelf state and the UI updates in
                // onDeleteSuccess or onAddBookShelfSuccess. Re-enabling isShowLoading shows the
                // dialog for that request.
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                    isShowLoading = true;
                    if (bookDetialBean.isIn_shelf()) {
                        mPresenter.deleteBook(bookId);
                    } else {
                        mPresenter.addBookShelf(bookId);
                    }
                } else {
                        // An existing record keeps its reading progress. A new record carries
                        // chapter 0, position 0 and play position 0. Both get the whole detail
                        // bean as JSON. insertOrReplace puts it in place of any row with the same key.
                        BookReadRecordBean temp = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                                .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetialBean.getArticleid()))).unique();
                        if (temp == null) {
                            temp = new BookReadRecordBean();
                            temp.setBookId(String.valueOf(bookDetialBean.getArticleid()));
                            temp.setChapterId(0);
                            temp.setChapterPos(0);
                            temp.setPlayPosition(0L);
                            temp.setChapterTitle(null);
                        }
                        temp.setBooInfo(GsonUtils.toJson(bookDetialBean));
                        // Toggles the state: the record's flag, the button text and the bean's
                        // in_shelf all flip together so they stay consistent.
                        if (bookDetialBean.isIn_shelf()){
                            temp.setInBookShelf(0);
                            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
                            bookDetialBean.setIn_shelf(false);
                        }else{
                            temp.setInBookShelf(1);
                            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
                            bookDetialBean.setIn_shelf(true);
                        }
                        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(temp);
                        // Matches the server path: home refresh is flagged and a
                        // "refresh_bookshelf" event is posted for other screens.
                        isNeedRefreshHome = true;
                        EventBean eventBean = new EventBean();
                        eventBean.setType("refresh_bookshelf");
                        EventBus.getDefault().post(eventBean);
                }
                break;
            case R.id.rl_to_short_content:
                llLongContent.setVisibility(View.GONE);
                break;
            case R.id.tv_to_long_content:
                llLongContent.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_to_read_next_chapter:
                AppManager.getAppManager().finishActivity(LastReadActivity.class);
                AppManager.getAppManager().finishActivity(ReadActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putLong("bookid", bookId);
                // Opens the reader with the fixed chapter value 2 and is_select_chapter true,
                // under the key spelled "chpaterid".
                bundle2.putLong("chpaterid",2);
                bundle2.putBoolean("is_select_chapter",true);
                startActivityForResult(ReadActivity.class, bundle2, CODE_RESULT_REQUEST);
                break;
        }
    }

    @Override
    public void onBookDetialSuccess(BookDetialBean bookDetialBean) {
        // The bean must be stored before initDetailsView, which reads it throughout.
        this.bookDetialBean = bookDetialBean;
        initDetailsView();
        // The chapter preview is requested only after the details arrive, so it runs again on
        // every reload.
        mPresenter.getBookInfo(bookId, 1L);
    }

    @Override
    public void onBookRecommendSuccess(List<BookDetialBean> books) {
        // The title and list start hidden and appear only when recommendations arrive.
        tvRvTitle.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DetailRecommendAdapter detailsRecAdapter = new DetailRecommendAdapter(books);
        recyclerView.setAdapter(detailsRecAdapter);
        detailsRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TDStatistics.onEvent("book_details_similar_book");
                Bundle bundle = new Bundle();
                // Each similar book opens a new DetailsActivity on top of this one instead of
                // reusing it.
                bundle.putLong("bookid", detailsRecAdapter.getData().get(position).getArticleid());
                startActivity(DetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void onDeleteSuccess(String success) {
        // The server confirmed removal, so the UI, the bean and the refresh state follow the same
        // steps as a local toggle off.
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
        bookDetialBean.setIn_shelf(false);
        isNeedRefreshHome = true;
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onAddBookShelfSuccess(String success) {
        // The mirror of onDeleteSuccess for a confirmed add.
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
        bookDetialBean.setIn_shelf(true);
        isNeedRefreshHome = true;
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onBookInfoSuccess(BookInfoBean bookDetialBeanBean) {
        tvChapterTitle.setText(bookDetialBeanBean.getSubhead());
        // The same trimmed text fills the short and long views. The tv_to_long_content and
        // rl_to_short_content buttons only switch the long block's visibility.
        tvShortContent.setText(bookDetialBeanBean.getContent().trim());
        tvLongContent.setText(bookDetialBeanBean.getContent().trim());
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The dialog is dismissed here as well, because a failed request may never reach
        // hideLoading.
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only while isShowLoading is set.
        if (isShowLoading) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Clearing the flag here makes later automatic reloads, such as the one after the reader,
        // run without a dialog.
        isShowLoading = false;
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every reader launch uses CODE_RESULT_REQUEST, so returning from it for any result
        // reloads the details and marks home for refresh; an unfinished guide shows again.
        if (requestCode == CODE_RESULT_REQUEST) {
            // Reloading runs onBookDetialSuccess again, which redraws the page, re-reads the shelf
            // state and sets the video source again.
            mPresenter.getBookDetial(bookId, souse);
            isNeedRefreshHome = true;
            // The guide shows again under the same conditions as in initView, so it keeps coming
            // back until the stored flag is set.
            if (!StaticUtil.isCheck && !SPUtils.getInstance().getBoolean("guide_app_new", false)) {
                initGuide();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Gives the player the surface once it exists; rendering needs a display.
        aliyunVodPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Asks the player to redraw after the surface size or format changes.
        aliyunVodPlayer.redraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaches the display before the surface is destroyed, so the player stops rendering to
        // it.
        aliyunVodPlayer.setDisplay(null);
    }
}
