/*
 * Shows a comic as one vertical strip of page images that grows a chapter at a time, with a
 * chapter catalog in a side drawer and a prompt to shelve the book on exit. Loading runs as a
 * callback chain through the presenter: book info, then the catalog, then the pages of the
 * starting chapter, each step started by the previous success handler. The strip spans chapters
 * first_position through chapter_position, and reaching or tapping an edge fetches the
 * neighbouring chapter and prepends or appends its pages. Catalog picks and the next/previous
 * buttons clear the strip and start again. Edge loads wait on isDataSuc, and mLoadUp tells the
 * page callbacks which end the last request was for. Every catalog lookup maps a 1-based chapter
 * number to a row through the order label, because reversing the catalog reorders the list in
 * place.
 */
package com.obdelia.cartoon.view.cartoon;

import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.utils.ThreadPoolUtils;
import com.obdelia.cartoon.view.cartoon.adapter.CartoonLogAdapter;
import com.obdelia.cartoon.view.cartoon.adapter.CartoonViewAdapter;
import com.obdelia.cartoon.view.cartoon.bean.CartoonDataBean;
import com.obdelia.cartoon.view.cartoon.utils.CartoonRvAdUtils;
import com.obdelia.cartoon.view.cartoon.utils.DialogUtils;
import com.obdelia.cartoon.view.cartoon.utils.TopSmoothScroller;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.viewutil.MyRVItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * @Description 漫画阅读界面
 */
public class CartoonReadActivity extends BaseMvpActivity<CartoonPresenter> implements CartoonContract.View {
    @BindView(R.id.cartoon_rl_titleBack)
    RelativeLayout titleBack; //顶部返回键
    @BindView(R.id.carToon_catalog)
    TextView cataLog;  //目录
    @BindView(R.id.cartoon_title)
    TextView cartoonTitle; //漫画名称
    @BindView(R.id.tv_order1)
    TextView tvOrder; //正序，倒序
    @BindView(R.id.dialog_lv_dir)
    RecyclerView dialog_lv_dir; //目录数据展示
    @BindView(R.id.cartoon_tophua)
    TextView topHua; //上一话
    @BindView(R.id.cartoon_nexthua)
    TextView nextHua; //下一话
    @BindView(R.id.cartoonRlddmrakYindao)
    ImageView cartoonRlddmrakYindao; //漫画引导页
    @BindView(R.id.cartoon_drawerLayout)
    DrawerLayout drawerLayout; //抽屉布局
    @BindView(R.id.cartoonVerticalYindao)
    ImageView cartoonVerticalYindao; //垂直引导页
    @BindView(R.id.cartoonYindao)
    ImageView cartoonYindao; //上下滑动引导页
    @BindView(R.id.iv_close)
    ImageView ivcloce; //抽屉关闭按钮
    @BindView(R.id.cartoonRecyclerView)
    ZoomRecyclerView cartoonRecyclerView; //漫画列表展示
    @BindView(R.id.cartoon_tv_huafen)
    TextView cartoonTvHuaFen; //1/18章
    @BindView(R.id.cartoon_tv_hua)
    TextView cartoonTvHua; //第几话
    @BindView(R.id.tvBookReadIntroduce)
    TextView tvBookReadIntriduce; //简介
    @BindView(R.id.cartoon_tv_titles)
    TextView tvTitlesChapter; //章节标题
    @BindView(R.id.download_book)
    TextView downLoadBook; //下载漫画
    @BindView(R.id.wenman)
    ImageView wenman;
    @BindView(R.id.main2_all)
    RelativeLayout main2_all; //阅读界面整个布局

    /**
     * Pages of every chapter now in the strip, top to bottom. Each carries its chapter id, 1-based
     * page number, page count and subhead, set in onCarToonPageSuccess and read back by the scroll
     * listener to label the header.
     */
    private List<CartoonDataBean.ContentBean> allContentList = new ArrayList<>();
    private CartoonViewAdapter mAdapterCartoon; //漫画列表适配器
    private TopSmoothScroller topSmoothScroller;
    private LinearLayoutManager linearLayoutManager;

    private List<ChaptersBean> mCataLogBeanList;//目录数据数据集合

    private AdBean mAdBean; //广告开关控制信息
    /**
     * Matched against the adCode passed to the render callback to pick the middle or end ad slot
     * of the strip adapter.
     */
    private String adPlaceIdReadMiddle = "YOUR_AD_PLACE_ID_MIDDLE"; //中部广告id
    private String adPlaceIdReadEnd = "YOUR_AD_PLACE_ID_END"; //尾部广告id

    private GestureDetector mGestureDetector; //手势
    private boolean isGestureScrolling;
    private CartoonLogAdapter cataLogAdapter; //目录适配器
    private DialogUtils addSheflf;
    private TextView not_add_shelf; //取消加入书架
    private TextView add_shelf; //加入书架
    private TextView tv_add_shelf_msg; //提示语
    private CartoonRvAdUtils adUtils; //漫画广告

    private UserBean userBean;
    private BookDetialBean mBookInfoBean;
    private String articleid, count_source; //articleid 漫画id，count_source阅读来源
    public static final String SOUSE = "souse"; //阅读来源
    public static final String BOOKID = "bookid";
    public static final String CHAPTER_NO = "chapter_no"; //外部直接跳入指定章节
    private int chapter_in_no;// 从外面直接查看第几话 1，2，3...
    /**
     * 1-based chapter number, always counted in the catalog's original order, even after the list
     * is reversed for display. It is the last chapter in the strip, where the bottom edge appends.
     */
    private int chapter_position = 1;
    /**
     * The first chapter in the strip, counted as chapter_position, where the top edge prepends.
     */
    private int first_position = 1;
    /**
     * chapter_position as of the last page load that succeeded, put back when a load fails.
     */
    private int mLastChapterPosition = 1;
    int yindao = 0; //点击次数，用于引导蒙版逻辑
    /**
     * Copied from the book info in initCartoonInfo. It decides whether leaving shows the shelf
     * dialog, and it is sent with each recent-read report.
     */
    private boolean isInShelf; //是否加入书架
    /**
     * Direction of the latest edge request, true when prepending. The page callbacks read it to
     * choose the chapter id, where to insert, and which counter to undo on failure.
     */
    private boolean mLoadUp;
    int _talking_data_codeless_plugin_modified;
    private View add_shelf_view;
    /**
     * False from the moment getCartoonData sends a page request until either page callback runs.
     * The edge-triggered loads in the scroll and tap handlers wait for it to be true.
     */
    private boolean isDataSuc = false;

    @Override
    public void initView() {
        // A missing CHAPTER_NO extra yields 0, which onCatalogListSuccess treats as no requested
        // chapter, so it falls back to the saved one.
        articleid = getIntent().getStringExtra(BOOKID);
        count_source = getIntent().getStringExtra(SOUSE);
        chapter_in_no = getIntent().getIntExtra(CHAPTER_NO, 0);

        // Both adapters must exist before any presenter callback, since onCatalogListSuccess and
        // onCarToonPageSuccess use them directly.
        initRv();
        initGuide();
        mPresenter = new CartoonPresenter();
        mPresenter.attachView(this);
        // Without a token, ads are requested at once. With one, the user info reply decides:
        // onSuccessUserInfo asks for ads only when vip status is not 1, and a failed lookup asks
        // anyway.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            mPresenter.getShowAd(); //未登录时请求广告
        } else {
            mPresenter.getUserInfo(); //登录时请求用户信息
        }
        // Starts the load chain: a successful info reply calls initCartoonInfo, which requests the
        // catalog, and the catalog reply requests the first chapter's pages.
        mPresenter.getCartoonInfo(articleid);
    }

    // 请求广告
    private void initAdUtil() {
        // The callback routes each rendered ad view by its place id into the strip adapter's
        // middle or end slot. Ad codes that match neither field are ignored.
        adUtils = CartoonRvAdUtils.getInstance();
        adUtils.setAdLCallBck(new CartoonRvAdUtils.GetAdLCallBck() {
            @Override
            public void onRenderSuccess(View view, float width, float height, String adCode) {
                if (adCode.equals(adPlaceIdReadMiddle)) {
                    mAdapterCartoon.setmCenterAdView(view);
                } else if (adCode.equals(adPlaceIdReadEnd)) {
                    mAdapterCartoon.setmEndAdView(view);
                }
            }

            @Override
            public void onRenderFail(View view, String adCode, int errorCode, String errorMessage) {
                System.out.println();
            }
        });
    }

    private void initRv() {
        topSmoothScroller = new TopSmoothScroller(CartoonReadActivity.this);
        // The catalog field is still null here; onCatalogListSuccess later hands the real list
        // over with setList.
        cataLogAdapter = new CartoonLogAdapter(mCataLogBeanList);
        dialog_lv_dir.setLayoutManager(new LinearLayoutManager(this));
        MyRVItemDecoration decoration = new MyRVItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        dialog_lv_dir.addItemDecoration(decoration);
        dialog_lv_dir.setAdapter(cataLogAdapter);

        // The strip adapter is given allContentList; later code changes that list and then calls
        // notifyDataSetChanged.
        mAdapterCartoon = new CartoonViewAdapter(allContentList);
        linearLayoutManager = new LinearLayoutManager(this);
        cartoonRecyclerView.setLayoutManager(linearLayoutManager);
        cartoonRecyclerView.setAdapter(mAdapterCartoon);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onErrorCatalog(int code, String msg) {
    }

    @Override
    public void onCatalogListSuccess(List<ChaptersBean> chaptersBeans) {
        // A null list stops the chain here: no chapter position is chosen and no pages are
        // requested.
        if (chaptersBeans != null) {
            mCataLogBeanList = chaptersBeans;
            cataLogAdapter.setList(mCataLogBeanList);
            //chapter_no有值时直接定位到该话
            if (chapter_in_no != 0) {
                // A chapter requested by the caller is matched by catalog id, and the match's row
                // index plus one becomes chapter_position, read in the list's order at this
                // moment. With no match, chapter_position keeps its earlier value.
                for (int i = 0; i < mCataLogBeanList.size(); i++) {
                    if (String.valueOf(mCataLogBeanList.get(i).getId()).equals(chapter_in_no + "")) {
                        chapter_position = i + 1;  // chapter_position 第几个章节
                        break;
                    }
                }
            } else { // 否则从缓存中读取上次阅读的章节
                // Otherwise the chapter id saved under "cartoonChapter" plus the book id is looked
                // up the same way. The back and leave paths write that key. The default "0" means
                // nothing was saved, so the first chapter is used.
                String cartoonChapter = SPUtils.getInstance().getString("cartoonChapter" + articleid, "0");
                int i = Integer.parseInt(cartoonChapter);
                if (i != 0) {
                    for (int j = 0; j < mCataLogBeanList.size(); j++) {
                        if (String.valueOf(mCataLogBeanList.get(j).getId()).equals(cartoonChapter)) {
                            chapter_position = j + 1;
                            break;
                        }
                    }
                } else {
                    chapter_position = 1;
                }
            }
            // Reports the starting chapter before its pages load. It is then recorded as the last
            // good position, so a failed first load falls back to it.
            getRecentRead(chapter_position);
            mLastChapterPosition = chapter_position;
            getCartoonData(articleid, chapter_position, count_source);
        }
    }

    private void getRecentRead(int pos) {
        // Only sent when logged in. The row uses the same mapping as catalogIndex.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            int index;
            if (tvOrder.getText().equals("倒序")) {
                index = pos - 1;
            } else {
                index = mCataLogBeanList.size() - pos;
            }
            mPresenter.getRecentReadCartoon(articleid, Constant.TOKEN, mCataLogBeanList.get(index).getId() + "", isInShelf);
        }

    }

    @Override
    public void onErrorCarToonInfo(int code, String msg) {
        // Shows the server message. The chain stops here, so no catalog or pages are requested.
        dismissProgressDialog();
        showToast(CartoonReadActivity.this, msg);
    }

    @Override
    public void onCarToonInfoSuccess(BookDetialBean bookDetialBean) {
        if (bookDetialBean != null) {
            initCartoonInfo(bookDetialBean);
        } else {
            // A null body closes the screen, because the catalog request is only made from
            // initCartoonInfo.
            showToast(CartoonReadActivity.this, "加载失败,请重新加载");
            finish();
        }
    }

    @Override
    public void onCarToonPageSuccess(CartoonDataBean cartoonDataBean) {
        if (cartoonDataBean != null && cartoonDataBean.getContent() != null) {
            // The chapter just fetched is first_position for an upward load and chapter_position
            // otherwise. Its catalog id is stamped on every page so later code can tell which
            // chapter a visible page belongs to.
            String cpterId = mCataLogBeanList.get(catalogIndex(mLoadUp ? first_position : chapter_position)).getId() + "";
            List<CartoonDataBean.ContentBean> contentBeans = cartoonDataBean.getContent();
            for (int i = 0; i < contentBeans.size(); i++) {
                contentBeans.get(i).setChapterid(cpterId);
                // Page numbers are 1-based within the chapter. With 18 pages they run 1 to 18 and
                // each stores size 18, giving header text such as "5/18".
                contentBeans.get(i).setChaterPosition(i + 1);
                contentBeans.get(i).setListSize(contentBeans.size());
                contentBeans.get(i).setSubhead(cartoonDataBean.getSubhead());
            }
            if (mLoadUp) {
                // Prepending shifts every old page down by the new count. Scrolling to the new
                // chapter's last page, index count minus one, brings the page directly above the
                // reader's old top page into view.
                allContentList.addAll(0, contentBeans);
                cartoonRecyclerView.scrollToPosition(contentBeans.size() - 1);
            } else {
                // An empty strip means a fresh start, so the view is reset to the top before the
                // pages go in.
                if (allContentList.size() == 0) {
                    cartoonRecyclerView.scrollToPosition(0);
                }
                allContentList.addAll(contentBeans);
            }
            // The sizes match only when the strip held nothing before this chapter. A fresh start
            // therefore resets first_position and the header to page 1 of this chapter, e.g.
            // "1/18".
            if (allContentList.size() == contentBeans.size()) {
                first_position = chapter_position;
                tvTitlesChapter.setText(cartoonDataBean.getSubhead());
                cartoonTvHuaFen.setText("1/" + contentBeans.size());
                cartoonTvHua.setText(cartoonDataBean.getSubhead());
            }
            mAdapterCartoon.notifyDataSetChanged();
            isDataSuc = true;
            // Marks this position as good for onErrorCarToonPage to fall back to, then reports the
            // chapter just loaded as recently read.
            mLastChapterPosition = chapter_position;
            getRecentRead(mLoadUp ? first_position : chapter_position);
        }
    }

    @Override
    public void onErrorCarToonPage(int code, String msg) {
        showToast(CartoonReadActivity.this, msg);
        // Reopens the edge triggers, so scrolling or tapping at an edge can try again.
        isDataSuc = true;
        // Undoes the step taken before the failed request. A load upward had decremented
        // first_position; any other load gets back the chapter_position of the last load that
        // succeeded.
        if (mLoadUp) {
            first_position++;
        } else {
            chapter_position = mLastChapterPosition;
        }

    }

    @Override
    public void onAddCartoonBookshelfSuc(String msg) {
        //回退首页刷新书架
        EventBean bookListEvent = new EventBean();
        // The event tells listeners elsewhere to reload the shelf. The screen closes either way,
        // since the error path below also finishes.
        bookListEvent.setType("refresh_bookshelf");
        EventBus.getDefault().post(bookListEvent);
        finish();
    }

    @Override
    public void onErrorAddCartoonBookshelf(int code, String msg) {
        showToast(CartoonReadActivity.this, msg);
        finish();
    }

    @Override
    public void onGetShowAdSuccess(AdBean adBean) {
        // A null reply leaves ads off. Otherwise initAdUtil installs the render callback first,
        // and each slot is initialised only if its switch in the reply is on.
        mAdBean = adBean;
        if (mAdBean != null) {
            initAdUtil(); //初始化广告
            if (mAdBean.isAd_cartoon_read_chapter_middle()) {
                adUtils.initAdSdk(this, adPlaceIdReadMiddle);
            }
            if (mAdBean.isAd_cartoon_read_chapter_end()) {
                adUtils.initAdSdk(this, adPlaceIdReadEnd);
            }
        }
    }

    @Override
    public void onGetShowAdError() {

    }

    @Override
    public void onSuccessUserInfo(UserBean user) {
        userBean = user;
        if (userBean.getVip_status() != 1) {
            mPresenter.getShowAd();
        }
    }

    @Override
    public void onErrorUserInfo(int code, String msg) {
        mPresenter.getShowAd();
    }

    private void initCartoonInfo(BookDetialBean bookDetialBean) {
        mBookInfoBean = bookDetialBean;
        // Without a token, the shelf flag comes from the local read record for this book:
        // InBookShelf 1 means shelved, and any other value or no record means not. With a token,
        // the server's flag stands.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            BookReadRecordBean recordBean = DaoDbHelper.getInstance()
                    .getSession().getBookReadRecordBeanDao().queryBuilder()
                    .where(BookReadRecordBeanDao.Properties.BookId.eq(articleid)).unique();
            if (recordBean != null) {
                if (recordBean.getInBookShelf() == 1) {
                    bookDetialBean.setIn_shelf(true);
                } else {
                    bookDetialBean.setIn_shelf(false);
                }
            } else {
                bookDetialBean.setIn_shelf(false);
            }
        }
        // The catalog is requested only after book info is stored, so mBookInfoBean and isInShelf
        // are already set by the time pages load.
        isInShelf = bookDetialBean.isIn_shelf();
        initTitleView();
        initCartoonView();
        initDrawerLayout();
        initBookShelfDialog();//添加到书架Dialog
        mPresenter.getCartoonCataList(articleid); //请求漫画目录
    }

    //获取列表数据
    private void getCartoonData(String articleid, int chapter_position, String count_source) {
        // Sends the page request and the read-point request for the same catalog row, and clears
        // isDataSuc so the edge triggers pause until a page callback runs.
        mPresenter.getCartoonPage(articleid, mCataLogBeanList.get(catalogIndex(chapter_position)).getId() + "", count_source);
        isDataSuc = false;
        mPresenter.getReadPoint(articleid, mCataLogBeanList.get(catalogIndex(chapter_position)).getId() + "");
    }

    // The row of 1-based chapter n in mCataLogBeanList, which is reversed in place while "正序" shows.
    private int catalogIndex(int n) {
        // With 10 chapters, chapter 3 maps to row 2 under the "倒序" label and to row 7 otherwise.
        return tvOrder.getText().equals("倒序") ? n - 1 : mCataLogBeanList.size() - n;
    }

    private void initBookShelfDialog() {
        // The dialog view is built once here and reused by onBackPressed, which sets its message
        // and shows it. Its two buttons route to onClick through the DotOnclickListener wrapper.
        addSheflf = new DialogUtils();
        add_shelf_view = getLayoutInflater().inflate(R.layout.addshelf_dialog, null);
        not_add_shelf = add_shelf_view.findViewById(R.id.not_add_shelf);
        add_shelf = add_shelf_view.findViewById(R.id.add_shelf);
        not_add_shelf.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        add_shelf.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_add_shelf_msg = add_shelf_view.findViewById(R.id.tv_add_shelf_msg);
        addSheflf.displayDialog(this, add_shelf_view, Gravity.CENTER, true, false);
    }

    private void initDrawerLayout() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initCartoonView() {
        // Tap counter for the first-run guide overlay. Tap 1 shows the bars and swaps the swipe
        // guide for the vertical one, tap 2 hides both guides, and tap 3 and later toggle the bars
        // through gone() and hide the overlay.
        main2_all.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yindao++;
                //显示顶部与底部
                visibility(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));
                cartoonYindao.setVisibility(View.GONE);
                cartoonVerticalYindao.setVisibility(View.VISIBLE);

                if (yindao == 2) {
                    visibility(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));
                    cartoonYindao.setVisibility(View.GONE);
                    cartoonVerticalYindao.setVisibility(View.GONE);
                } else if (yindao >= 3) {
                    //隐藏顶部与底部
                    gone(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));
                    main2_all.setVisibility(View.GONE);
                }
            }
        }));
        cartoonRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * @param recyclerView
             * @param newState 0:停止滑动后 1:滑动中 2:飞速滚动用手指拨了一下屏幕后
             */
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //canScrollVertically()判断是否还可以滚动 true 可以，false 不可
                boolean canScrollDown = recyclerView.canScrollVertically(1);
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                if (!canScrollDown && isDataSuc && newState == RecyclerView.SCROLL_STATE_IDLE && mCataLogBeanList != null) { //控件不能向下滚动了
                    // chapter_position is the strip's last chapter, so the catalog size marks the
                    // end of the book.
                    if (chapter_position == mCataLogBeanList.size()) {
                        showToast(CartoonReadActivity.this, "已是最后一章");
                    } else {
                        mLoadUp = false;
                        // Advanced before the request; a failed load restores it from
                        // mLastChapterPosition.
                        chapter_position++;
                        getCartoonData(articleid, chapter_position, count_source);
                    }
                }
                if (!canScrollUp  && isDataSuc && newState == RecyclerView.SCROLL_STATE_IDLE && mCataLogBeanList != null) { //控件不能向上滚动了
                    if (first_position == 1) {
                        showToast(CartoonReadActivity.this, "已是第一章");
                    } else {
                        mLoadUp = true;
                        // Stepped back before the request; a failed upward load adds the one back.
                        first_position--;
                        getCartoonData(articleid, first_position, count_source);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (cartoonTvHua != null && cartoonTvHuaFen != null
                        && allContentList != null && linearLayoutManager != null) {
                    // The label follows the lowest visible page, using that page's stored number
                    // and chapter size, e.g. "5/18".
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    if (allContentList.size() > position && position >= 0) {
                        // Scrolling hides the bars. gone() toggles, so it is only called while the
                        // top bar shows.
                        if (findViewById(R.id.llBookReadTop).getVisibility() == View.VISIBLE) {
                            gone(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));
                        }
                        cartoonTvHuaFen.setText(allContentList.get(position).getChaterPosition()
                                + "/" + allContentList.get(position).getListSize());
                        cartoonTvHua.setText(allContentList.get(position).getSubhead());
                        tvTitlesChapter.setText(allContentList.get(position).getSubhead());
                    }
                }


            }
        });
        // Every touch goes to the gesture detector assigned below. The field is read when an event
        // arrives and is set by then. The event is consumed only when the detector reports it
        // handled.
        cartoonRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("add", "ACTION_DOWN: ");

                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("add", "ACTION_UP: ");
                        isGestureScrolling = false;
                        break;
                }
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        });
        //实例化手势
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i("add", "onScroll: ");
                isGestureScrolling = true;
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps are split by thirds of the screen height. With an 1800 px screen, y below
                // 600 pages up by 900 px, y between 600 and 1200 toggles the bars, and anything
                // else pages down by 900 px.
                View childViewUnder = cartoonRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (null != childViewUnder) {//在 RecyclerView 的内容范围内点击
                    int adapterPosition = cartoonRecyclerView.getChildLayoutPosition(childViewUnder);
                    if (e.getY() < ScreenUtils.getScreenHeight() / 3) {//上侧点击
                        if (adapterPosition > 0) {
                            cartoonRecyclerView.smoothScrollBy(-1, -ScreenUtils.getScreenHeight() / 2);
                        }
                        // 判断数据是否加载完成
                        if (isDataSuc && adapterPosition == 0 && mCataLogBeanList != null
                                && first_position != 1) {
                            mLoadUp = true;
                            Log.i("add", "before: ");
                            getCartoonData(articleid, --first_position, count_source);
                        }
                    } else if (e.getY() > ScreenUtils.getScreenHeight() / 3
                            && e.getY() < ScreenUtils.getScreenHeight() / 3 * 2) { //中间点击
                        gone(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));

                    } else {//下侧点击
                        if (adapterPosition < allContentList.size() - 1) {
                            cartoonRecyclerView.smoothScrollBy(-1, ScreenUtils.getScreenHeight() / 2);
                        }
                        // 判断数据是否加载完成
                        if (isDataSuc && adapterPosition == allContentList.size() - 1
                                && mCataLogBeanList != null
                                && chapter_position != mCataLogBeanList.size()) {
                            mLoadUp = false;
                            Log.i("add", "after: ");
                            getCartoonData(articleid, ++chapter_position, count_source);
                        }
                    }
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoom is handled by the ZoomRecyclerView, given the tap's event.
                cartoonRecyclerView.onDoubleTapRecyclerView(e);//双击图片放大
                return super.onDoubleTap(e);
            }
        });

        cataLogAdapter.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(@NotNull final BaseQuickAdapter<?, ?> adapter, @NotNull View view, final int position) {
               // Converts the tapped row to a 1-based chapter number. With 10 chapters, row 2 is
               // chapter 3 under the "倒序" label and chapter 8 otherwise.
               int index;
               if (tvOrder.getText().equals("倒序")) { // 正序
                   index = position + 1;
               } else { //倒序
                   index = mCataLogBeanList.size() - position;
               }
                // Picking a chapter other than the current one clears the strip. The page callback
                // then treats the result as a fresh start and sets first_position to the new
                // chapter.
                if (chapter_position != index) {
                    mLoadUp = false;
                    allContentList.clear();
                    chapter_position = index;
                    if (tvOrder.getText().equals("倒序")) { // 正序
                        getCartoonData(articleid, chapter_position, count_source);
                    } else { //倒序
                        // Here the page is fetched by the tapped row directly, which is the row
                        // catalogIndex would give. isDataSuc is cleared here because
                        // getCartoonData is bypassed, and no read-point request is sent.
                        isDataSuc = false;
                        mPresenter.getCartoonPage(articleid, mCataLogBeanList.get(position).getId() + "", count_source);
                    }

                }
                // The drawer list keeps the tapped row in view, and the drawer closes even when
                // the chapter was already showing.
                dialog_lv_dir.scrollToPosition(position);
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * 引导
     */
    private void initGuide() {
        // The flag is stored the first time the guide shows, so the overlay, swipe guide and bars
        // appear on first open only. On later opens gone() flips the bars and the overlay is
        // hidden.
        boolean cartoonGuide = SPUtils.getInstance().getBoolean("cartoonGuide", false);
        if (cartoonGuide) {
            //隐藏顶部与底部
            gone(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));
            main2_all.setVisibility(View.GONE);
        } else {
            main2_all.setVisibility(View.VISIBLE);
            cartoonYindao.setVisibility(View.VISIBLE);
            //显示顶部与底部
            visibility(findViewById(R.id.llBookReadTop), findViewById(R.id.llBookReadBottom));
            SPUtils.getInstance().put("cartoonGuide", true);
        }
    }

    /**
     * Toggles each non-null view: a shown view is hidden along with the status bar, and a hidden
     * one is shown with the status bar back. A null or empty array does nothing.
     */
    protected void gone(View... views) {
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    if (view.getVisibility() != View.GONE) {//显示 -》隐藏
                        hideStatusBar();
                        view.setVisibility(View.GONE);
                    } else {//隐藏 -》 显示
                        showStatusBar();
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows every non-null view. Unlike gone(), it never hides anything and leaves the status bar
     * alone.
     */
    protected void visibility(View... views) {
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void hideStatusBar() {
        // The fullscreen window flag hides the status bar; showStatusBar clears it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initTitleView() {


    }

    @Override
    public void addOnClick() {

    }

    @Override
    @OnClick({R.id.cartoon_rl_titleBack, R.id.carToon_catalog, R.id.cartoon_nexthua, R.id.cartoon_tophua,
            R.id.tv_order1, R.id.not_add_shelf, R.id.iv_close, R.id.add_shelf})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cartoon_rl_titleBack: //返回键
                onBackPressed();
                break;
            case R.id.carToon_catalog: //目录
                openDrawers();
                break;
            case R.id.cartoon_nexthua: //下一话，
                // Guarded by the catalog size. The strip is cleared, so the next chapter loads as
                // a fresh start, with chapter_position stepped before the call.
                if (mCataLogBeanList != null && chapter_position + 1 <= mCataLogBeanList.size()) {
                    allContentList.clear();
                    mLoadUp = false;
                    getCartoonData(articleid, ++chapter_position, count_source);
                }
                break;
            case R.id.cartoon_tophua: //上一话
                // Same as next, one chapter back, stopping at chapter 1.
                if (mCataLogBeanList != null && chapter_position > 1) {
                    allContentList.clear();
                    mLoadUp = false;
                    getCartoonData(articleid, --chapter_position, count_source);
                }
                break;
            case R.id.tv_order1: //目录的排序，正序，倒序
                if (mCataLogBeanList != null) {
                    // Reversing in place and flipping the label keeps chapter_position valid,
                    // since every lookup maps it to a row through the label.
                    Collections.reverse(mCataLogBeanList);
                    cataLogAdapter.setList(mCataLogBeanList);
                    if (tvOrder.getText().equals("倒序")) { // 正序
                        tvOrder.setText("正序");
                    } else { //倒序
                        tvOrder.setText("倒序");
                    }
                }
                break;
            case R.id.not_add_shelf: //取消加入书架
                // Saves the chapter id of the lowest visible page under the key
                // onCatalogListSuccess reads, then leaves without adding to the shelf.
                if (linearLayoutManager != null && allContentList != null) {
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    if (position >= 0 && allContentList.size() > position) {
                        String chapterid = allContentList.get(position).getChapterid();
                        if (!TextUtils.isEmpty(chapterid)) {//缓存阅读记录
                            SPUtils.getInstance().put("cartoonChapter" + articleid, chapterid);
                        }
                    }
                }
                finish();
                break;
            case R.id.iv_close: //关闭抽屉目录
                drawerLayout.closeDrawers();
                break;
            case R.id.add_shelf:
                if (addSheflf.isShowing()) {
                    addSheflf.dismissDialog();
                }
                // Logged in, the server adds the book and its callbacks close the screen. Logged
                // out, a local record marks the book shelved at the current chapter.
                if (!TextUtils.isEmpty(Constant.TOKEN)) { //登录后，请求添加到书架接口
                    mPresenter.getAddBookshelf(articleid);
                } else {
                    int index;
                    // Same row as catalogIndex(chapter_position), computed one-based and then
                    // offset. With 10 chapters and chapter 3 this gives row 2 under "倒序" and row 7
                    // otherwise.
                    if (tvOrder.getText().equals("倒序")) { // 正序
                        index = chapter_position;
                    } else { //倒序
                        index = mCataLogBeanList.size() - (chapter_position - 1);
                    }
                    int chapter_id = mCataLogBeanList.get(index - 1).getId();
                    BookReadRecordBean bookReadRecordBean = new BookReadRecordBean();
                    bookReadRecordBean.setBookId(articleid);
                    bookReadRecordBean.setChapterId(chapter_id);
                    bookReadRecordBean.setIsAudioBook(2);
                    bookReadRecordBean.setChapterPos(1);
                    bookReadRecordBean.setPlayPosition(0L);
                    bookReadRecordBean.setChapterTitle(null);
                    bookReadRecordBean.setBooInfo(GsonUtils.toJson(mBookInfoBean));
                    bookReadRecordBean.setInBookShelf(1);
                    // The database write and the shelf refresh event run on a pool thread. The
                    // saved chapter and finish() happen at once without waiting for it.
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
                            //回退首页刷新书架
                            EventBean bookListEvent = new EventBean();
                            bookListEvent.setType("refresh_bookshelf");
                            EventBus.getDefault().post(bookListEvent);
                        }
                    });

                    SPUtils.getInstance().put("cartoonChapter" + articleid, chapter_id + "");
                    finish();
                }
                break;
        }
    }

    //打开侧边栏
    private void openDrawers() {
        if (linearLayoutManager != null && dialog_lv_dir != null) {
            // The catalog list is scrolled to the current chapter only when the strip has a
            // visible page. Size minus chapter_position is the row catalogIndex gives, e.g. row 7
            // of 10 for chapter 3.
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            if (position >= 0 && allContentList.size() > position) {
                if (tvOrder.getText().equals("倒序")) { // 正序
                    dialog_lv_dir.scrollToPosition(chapter_position - 1);
                } else { //倒序
                    int index = mCataLogBeanList.size() - (chapter_position - 1) - 1;
                    dialog_lv_dir.scrollToPosition(index);
                }
            }
        }

        drawerLayout.openDrawer(Gravity.START);

    }


    protected boolean isNavDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes back first. Otherwise the read record is saved once the catalog and
        // book info are loaded.
        if (isNavDrawerOpen()) { //抽屉展开时
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Log.i("test1", "onBackPressed: 1");
            saveReadRecord();
            Log.i("test1", "onBackPressed: 2");
            // When book info is loaded and the book is not shelved, back shows the dialog and
            // stays, and its buttons leave. Otherwise the lowest visible page's chapter id is
            // saved and the screen closes normally.
            if (mBookInfoBean != null && !isInShelf) {
                tv_add_shelf_msg.setText("喜欢这本书就把它加入书架吧，方便您以后继续阅读~");
                if (addSheflf != null) {
                    addSheflf.showDialog();
                }
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                }
            } else {
                Log.i("test1", "onBackPressed: 3");
                if (linearLayoutManager != null && allContentList != null) {
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    if (position >= 0 && allContentList.size() > position) {
                        String chapterid = allContentList.get(position).getChapterid();
                        if (!TextUtils.isEmpty(chapterid)) {//缓存阅读记录
                            SPUtils.getInstance().put("cartoonChapter" + articleid, chapterid);
                        }
                    }
                }
                Log.i("test1", "onBackPressed: 4");
                super.onBackPressed();
                Log.i("test1", "onBackPressed: 5");
            }
        }
    }

    private void saveReadRecord() {
        Log.i("test1", "onBackPressed: 6");
        // Needs both the catalog and the book info; before they load, nothing is written.
        if (mCataLogBeanList == null || mBookInfoBean == null) {
            return;
        }
        int index; //章节位置
        // Row of chapter_position, computed as catalogIndex does.
        if (tvOrder.getText().equals("倒序")) { // 正序
            index = chapter_position - 1;
        } else { //倒序
            index = mCataLogBeanList.size() - chapter_position;
        }
        int civ_chapterId = mCataLogBeanList.get(index).getId();
        String civ_chapterName = mCataLogBeanList.get(index).getSubhead();
        String bookInfo = GsonUtils.toJson(mBookInfoBean);
        BookReadRecordBean bookReadRecordBean = new BookReadRecordBean();
        bookReadRecordBean.setBookId(articleid);
        bookReadRecordBean.setChapterId(civ_chapterId);
        bookReadRecordBean.setChapterPos(chapter_position);
        bookReadRecordBean.setIsAudioBook(2);
        bookReadRecordBean.setChapterTitle(civ_chapterName);
        bookReadRecordBean.setBooInfo(bookInfo);
        // The shelf flag stored is the book info's, which for logged-out users came from this same
        // table in initCartoonInfo.
        bookReadRecordBean.setInBookShelf(mBookInfoBean.isIn_shelf() ? 1 : 0);
        Log.i("test1", "onBackPressed: 7");
        // Written on a pool thread, with the refresh event posted after the write returns.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
                //回退首页刷新书架
                EventBean bookListEvent = new EventBean();
                bookListEvent.setType("refresh_bookshelf");
                EventBus.getDefault().post(bookListEvent);
                Log.i("test1", "onBackPressed: 8");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cartoon;
    }
}
