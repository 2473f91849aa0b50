/*
 * Shows the user's bookshelf as a three-column grid, with a featured book header and a paged list
 * of recommendations below it, and lets the user enter an edit mode to select shelf entries and
 * remove them. Loading runs as a chain: initData asks the presenter for the header book,
 * onRecommendBookSuccess then loads the shelf, and the shelf result then requests page 1 of the
 * recommendations. With an empty Constant.TOKEN the shelf is built from local BookReadRecordBean
 * rows and removal updates those rows; otherwise the shelf and removal go through the presenter. A
 * marker entry with isLastToStore set is appended after any non-empty shelf, and tapping it posts
 * "bookstore" on EventBus. Edit state lives in isShowSelectDelete, isSelectAll and deleteList,
 * which showSelectDelete resets on exit.
 */
package com.obdelia.cartoon.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.base.BaseMvpFragment;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.BookCategoryBean;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.BookShelfContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.BookShelfPresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.ReadHistoryActivity;
import com.obdelia.cartoon.view.activity.SearchActivity;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.BookShelfAdapter;
import com.obdelia.cartoon.view.adapter.BookShelfRecommendAdapter;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.dialog.HintRemoveBookshelfDialog;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.ReadActivity;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Serves as the View of BookShelfContract; the presenter is created and attached in initView, and
 * results come back through the on...Success callbacks and onError.
 */
public class BookShelfFragment extends BaseMvpFragment<BookShelfPresenter> implements BookShelfContract.View {

    @BindView(R.id.swipelayout_bookshelf_fragment)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nscll_bookshelf)
    NestedScrollView scrollView;
    @BindView(R.id.rv_bookshelf_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.rv_bookshelf_recommend_fragment)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.iv_book_img_recommend)
    ImageView ivBookImg;
    @BindView(R.id.tv_book_name_header)
    TextView tvBookNameHeader;
    @BindView(R.id.tv_book_des_header)
    TextView tvBookDescHeader;
    @BindView(R.id.tv_get_more)
    TextView tvGetMore;

    /**
     * Used for the reader, audio player and detail screens; an OK result reloads header, shelf and
     * recommendations through initData, so changed reading progress shows on return.
     */
    private static final int CODE_RESULT_REQUEST = 160;//回传码
    /**
     * Used only for the reading history screen; an OK result posts "bookstore" on EventBus instead
     * of reloading anything here.
     */
    private static final int CODE_RESULT_TO_BOOKSTORE = 161;//回传码，到书城

    private BookShelfAdapter bookShelfAdapter;
    private BookShelfRecommendAdapter bookShelfRecommendAdapter;
    /**
     * Set from the header book in onRecommendBookSuccess and sent as "bookid" when the header is
     * tapped; it stays 0 until that first success.
     */
    private long recommendBookId;//推荐书籍id

    /**
     * Next recommendation page to request, starting at 1; onRecommendListSuccess advances it and
     * wraps it back to 1 after the last page, so repeated "more" taps cycle through all pages.
     */
    private int page = 1;

    /**
     * True while the shelf is in edit mode; item taps then toggle selection instead of opening the
     * book.
     */
    private boolean isShowSelectDelete;//是否编辑
    private boolean isSelectAll;//是否已经全选
    @BindView(R.id.rl_select_btn)
    RelativeLayout layoutDelete;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteIcon;
    @BindView(R.id.v_recommend_cover)
    View viewRecommendCover;
    /**
     * Holds the very BookShelfBean objects that sit in the adapter, so removing them from the
     * adapter later finds the same items; it is emptied whenever edit mode ends.
     */
    private List<BookShelfBean> deleteList = new ArrayList<>();//删除的书籍集合
    @BindView(R.id.ll_title_bookshelf)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_bg_book_shelf)
    ImageView ivBgBookShelf;
    @BindView(R.id.ll_select_bookshelf)
    LinearLayout llSelectBookshelf;
    @BindView(R.id.ll_get_you_like)
    LinearLayout llGetYouLike;
    @BindView(R.id.tv_delete_hint)
    TextView tvDeleteHint;
    @BindView(R.id.tv_select_delete)
    TextView tvSelectDelete;

    @BindView(R.id.ll_bookshelf_goodbooks)
    LinearLayout llGoodBooks;

    @BindView(R.id.rl_ad_bookshelf)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad_bookshelf)
    FrameLayout flAd;
    @BindView(R.id.iv_ad_bookshelf)
    ImageView ivAd;
    


    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, changes nothing.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case CODE_RESULT_REQUEST:
                    // Full reload of header, shelf and recommendations after returning from a
                    // reader, player or detail screen.
                    initData();
                    break;
                case CODE_RESULT_TO_BOOKSTORE://到书城首页
                    EventBus.getDefault().post("bookstore");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onResume() {
        // Page timing starts here and ends in onStop, so a page counts as viewed from each resume
        // until the fragment is no longer visible.
        super.onResume();
        //统计这个页面需要加此代码
        TDStatistics.onPageStart("bookshelf_page");
    }

    @Override
    public void onStop() {
        super.onStop();
        //统计这个页面需要加此代码
        TDStatistics.onPageEnd("bookshelf_page");
    }

    /**
     * Removal used when no token is set: for each selected bean it picks the book id (listenid for
     * audio books, articleid otherwise), clears the InBookShelf flag on the matching local read
     * record and removes the bean from the grid; the record itself is kept, only its shelf flag
     * changes.
     */
    private void removeBookInShelf(){
        // 本地数据库删除
        if(deleteList.size() > 0){
            for (int i = 0; i <deleteList.size(); i++) {
                // Select-all also picks the "to store" marker, which has no book; it is dropped below.
                if (deleteList.get(i).isLastToStore()) {
                    continue;
                }
                int type = deleteList.get(i).getType();
                long bookId;
                // Either flag marks an audio book, the same test the item click uses to choose the
                // audio player.
                if(deleteList.get(i).getIsAudioBook() == 1 || type == 2){
                    bookId = deleteList.get(i).getAudio_book_detail().getListenid();
                }else{
                    bookId = deleteList.get(i).getBook_detail().getArticleid();
                }

                BookReadRecordBeanDao dao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
                // unique() returns null when no record has this BookId, which leads to the toast;
                // in that case the bean stays in the grid.
                BookReadRecordBean bookReadRecordBean = dao.queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(bookId)).build().unique();
                if(bookReadRecordBean != null){
                    bookReadRecordBean.setInBookShelf(0);
                    dao.update(bookReadRecordBean);
                    // The bean is removed only after the database update, so the grid does not
                    // lose a book whose record still says it is on the shelf.
                    bookShelfAdapter.remove(deleteList.get(i));
                }else{
                    showToast(getContext(), "下架异常");
                }
            }
            // If only the store marker is left the shelf is empty, so the marker goes too,
            // matching the rule that the marker follows only a non-empty shelf.
            if(bookShelfAdapter.getData().size() == 1 && bookShelfAdapter.getData().get(0).isLastToStore()){
                bookShelfAdapter.getData().remove(0);
            }
            bookShelfAdapter.notifyDataSetChanged();
            // Leaves edit mode, which also clears every select flag and deleteList.
            showSelectDelete(false);
        }
    }

    @Override
    public void initView(View view) {
        // The presenter must be attached before initData runs, because initData calls it straight
        // away.
        mPresenter = new BookShelfPresenter();
        mPresenter.attachView(this);
        // Order matters: initRecyclerView creates both adapters, which initData and the presenter
        // callbacks use.
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView(){
        //根据滚动距离切换标题栏背景
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Crossing 50 pixels hides the background image and makes the title bar white;
                // scrolling back to 50 or less restores both. The visibility checks make each
                // switch happen once per crossing instead of on every scroll event.
                if(scrollY > 50){//顶部背景消失置颜色值
                    if(ivBgBookShelf.getVisibility() != View.GONE){
                        layoutTitle.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                        ivBgBookShelf.setVisibility(View.GONE);
                    }
                }else{//顶部背景出现置透明
                    if(ivBgBookShelf.getVisibility() != View.VISIBLE){
                        layoutTitle.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                        ivBgBookShelf.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Three books per row in the shelf grid; the recommendations below use a plain vertical
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        //bookShelf
        bookShelfAdapter = new BookShelfAdapter(getContext(), null);
        recyclerView.setAdapter(bookShelfAdapter);
        bookShelfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The marker test comes first, so tapping the marker opens the store even in edit
                // mode and can never toggle its selection.
                if(bookShelfAdapter.getData().get(position).isLastToStore()){
                    EventBus.getDefault().post("bookstore");
                }else{
                    if(bookShelfAdapter.getData().size() > 0 && position < bookShelfAdapter.getData().size()){
                        // In edit mode a tap flips the item's select flag and adds it to or
                        // removes it from deleteList, keeping both in step.
                        if(isShowSelectDelete){//编辑状态，全选按钮显示
                            if(bookShelfAdapter.getData().get(position).isSelect()){
                                bookShelfAdapter.getData().get(position).setSelect(false);
                                deleteList.remove(bookShelfAdapter.getData().get(position));
                            }else{
                                bookShelfAdapter.getData().get(position).setSelect(true);
                                deleteList.add(bookShelfAdapter.getData().get(position));
                            }
                            bookShelfAdapter.notifyDataSetChanged();

                            //全选变换
                            isSelectAll = true;
                            // isSelectAll ends true only if every item in the adapter list has its
                            // select flag set.
                            for (int i = 0; i <bookShelfAdapter.getData().size(); i++) {
                                if(!bookShelfAdapter.getData().get(i).isSelect()){
                                    isSelectAll = false;
                                }
                            }
                            if(isSelectAll){
                                tvSelectDelete.setText("取消全选");
                            }else{
                                tvSelectDelete.setText("全选");
                            }

                            //删除按钮刷新
                            if(deleteList.size() > 0){
                                tvDeleteHint.setTextColor(getContext().getResources().getColor(R.color.color_FE6D4E));
                                ivDeleteIcon.setImageResource(R.mipmap.ic_delete_select);
                            }else{
                                tvDeleteHint.setTextColor(getContext().getResources().getColor(R.color.black_99));
                                ivDeleteIcon.setImageResource(R.mipmap.ic_delete_unselect);
                            }

                        }else{//跳转到最近阅读章节
                            // For a locally built shelf getId is the 1-based position assigned in
                            // getMyBookShelf, not the book id, so it only gates the bookId > 0
                            // checks; the ids actually sent come from the detail beans.
                            long bookId = bookShelfAdapter.getData().get(position).getId();
                            Bundle bundle = new Bundle();
                            if(bookShelfAdapter.getData().get(position).getIsAudioBook() == 1 || bookShelfAdapter.getData().get(position).getType() == 2){
                                if (bookId > 0) {
                                    bundle.putParcelable("book_detail", bookShelfAdapter.getData().get(position).getAudio_book_detail());
                                    // Saved chapter ids are 1-based while the player wants a
                                    // 0-based position: chapter_id 5 becomes position 4, and 0 or
                                    // less stays at 0.
                                    int chapterPosition = 0;
                                    if(bookShelfAdapter.getData().get(position).getChapter_id() > 0){
                                        chapterPosition = bookShelfAdapter.getData().get(position).getChapter_id()-1;
                                    }
                                    // If the audio manager already holds this book, its current
                                    // chapter position wins, so opening the entry continues the
                                    // playing chapter instead of the saved one.
                                    bundle.putInt("playChapterPosition",(PlayAudioManager.getInstance().getBookId() == bookShelfAdapter.getData().get(position).getAudio_book_detail().getListenid())
                                            ? PlayAudioManager.getInstance().getChapterPosition():chapterPosition);
                                    bundle.putBoolean("isPlayAll", true);
                                    startActivityForResult(PlayAudioActivity.class, bundle, CODE_RESULT_REQUEST);
                                }
                            }else{
                                // Type 3 marks a comic; local rows with isAudioBook 2 are given
                                // this type in getMyBookShelf. The comic reader is started without
                                // a request code, so returning from it does not reload the shelf.
                                if(bookShelfAdapter.getData().get(position).getType() == 3){
                                    if (bookShelfAdapter.getData().get(position).getBook_id() > 0) {
                                        bundle.putString("bookid", bookShelfAdapter.getData().get(position).getBook_id()+"");
                                        Intent intent = new Intent(getContext(), CartoonReadActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }else if (bookId > 0) {
                                    TDStatistics.onEvent("bookshelf_page_reader");
                                    // Novels open at the saved chapter; the extra keys "chpaterid"
                                    // and "isBookShelfCome" are spelled as the reader expects
                                    // them, and an OK result reloads the shelf.
                                    bundle.putLong("bookid", bookShelfAdapter.getData().get(position).getBook_detail().getArticleid());
                                    bundle.putLong("chpaterid", bookShelfAdapter.getData().get(position).getChapter_id());
                                    bundle.putBoolean("isBookShelfCome", true);
                                    startActivityForResult(ReadActivity.class,bundle,CODE_RESULT_REQUEST);
                                }
                            }
                        }
                    }
                }


            }
        });
        // 条目长按事件
        bookShelfAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Returning false leaves the long press on the marker unconsumed, so the marker
                // can never start edit mode.
                if(bookShelfAdapter.getData().get(position).isLastToStore()){
                    return false;
                }
                // Entering edit mode sets isShowSelectDelete, so the block below always runs; an
                // earlier selection is kept, because only leaving edit mode clears it.
                showSelectDelete(true);
                if(isShowSelectDelete){
                    bookShelfAdapter.getData().get(position).setSelect(true);
                    bookShelfAdapter.notifyDataSetChanged();

                    // A long press on an item that is already selected must not add it to
                    // deleteList a second time.
                    if(!deleteList.contains(bookShelfAdapter.getData().get(position))){
                        deleteList.add(bookShelfAdapter.getData().get(position));
                    }

                    //全选变换
                    isSelectAll = true;
                    for (int i = 0; i <bookShelfAdapter.getData().size(); i++) {
                        if(!bookShelfAdapter.getData().get(i).isSelect()){
                            isSelectAll = false;
                        }
                    }
                    if(isSelectAll){
                        tvSelectDelete.setText("取消全选");
                    }else{
                        tvSelectDelete.setText("全选");
                    }

                    //删除按钮刷新
                    if(deleteList.size() > 0){
                        tvDeleteHint.setTextColor(getContext().getResources().getColor(R.color.color_FE6D4E));
                        ivDeleteIcon.setImageResource(R.mipmap.ic_delete_select);
                    }else{
                        tvDeleteHint.setTextColor(getContext().getResources().getColor(R.color.black_99));
                        ivDeleteIcon.setImageResource(R.mipmap.ic_delete_unselect);
                    }
                }
                return true;
            }
        });


        //bookShelfRecommend
        bookShelfRecommendAdapter = new BookShelfRecommendAdapter(getContext(), null);
        recyclerViewRecommend.setAdapter(bookShelfRecommendAdapter);
        bookShelfRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isAdded guards the cast of getContext to BaseActivity, because a detached
                // fragment has no context.
                if(bookShelfRecommendAdapter.getData().size() > 0 && position < bookShelfRecommendAdapter.getData().size()){
                    if(isAdded()){//确认fragment仍依附于activity
                        TDStatistics.onEvent("bookshelf_page_book_details");
                        ((BaseActivity)getContext()).toDetailActivity(bookShelfRecommendAdapter.getData().get(position).getType(),bookShelfRecommendAdapter.getData().get(position).getArticleid(), 0);

                    }
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void initSwipeRefresh() {

        // Only pull-down refresh is used; more recommendations come from the "more" button instead
        // of load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh is called right after the requests start, so the spinner stops
                // before any result arrives; the grid updates later through the callbacks.
                initData();
                BookShelfFragment.this.refreshLayout.finishRefresh(true);
            }

        });
    }

    /**
     *初始化数据
     */
    private void initData() {
        initAdSdk();
        // Clearing first makes the next recommendation result replace the list through setList;
        // otherwise onRecommendListSuccess would append page 1 after the old items.
        bookShelfRecommendAdapter.getData().clear();
        mPresenter.getRecommendBook();
    }

    /**
     * 加载书架广告，审核状态下隐藏广告位
     */
    private void initAdSdk() {
        // When StaticUtil.isCheck is true, no ad is requested and the ad slot stays hidden.
        if (!StaticUtil.isCheck) {
            AdManagement.getInstance().getAdData(getContext(), 1, rlAd, flAd, ivAd);
        }else{
            rlAd.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the shelf grid; isShowRecommendList also restarts the recommendation list at page 1,
     * and the refresh_bookshelf event passes false to reload the shelf alone.
     */
    private void getMyBookShelf(boolean isShowRecommendList) {
        if(TextUtils.isEmpty(Constant.TOKEN)){
            // Only rows whose InBookShelf flag is 1 are on the shelf; removal sets the flag to 0
            // instead of deleting the row.
            QueryBuilder<BookReadRecordBean> builder = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder();
            WhereCondition condition = BookReadRecordBeanDao.Properties.InBookShelf.eq(1);
            List<BookReadRecordBean> list = builder.where(condition).list();
            List<BookShelfBean> bookShelfList = new ArrayList<>();
            if(list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    String bookInfo = list.get(i).getBooInfo();
                    int isAudioBook = list.get(i).getIsAudioBook();
                    BookShelfBean bookShelfBean = new BookShelfBean();
                    // isAudioBook selects the bean shape: 1 is an audio book with its play
                    // position, 2 is a comic stored as type 3, and any other value is a novel.
                    if(isAudioBook == 1){
                        bookShelfBean.setAudio_book_detail(GsonUtils.fromJson(bookInfo, AudioBookDetailBean.class));
                        bookShelfBean.setIsAudioBook(1);
                        bookShelfBean.setPlayPosition(list.get(i).getPlayPosition());
                    }else if(isAudioBook == 2){
                        bookShelfBean.setBook_detail(GsonUtils.fromJson(bookInfo, BookDetialBean.class));
                        bookShelfBean.setType(3);
                    }else{
                        bookShelfBean.setBook_detail(GsonUtils.fromJson(bookInfo, BookDetialBean.class));
                    }
                    // Comics resume by chapter position, the other kinds by chapter id; both go
                    // into chapter_id, which the item click reads back.
                    if(isAudioBook == 2){
                        bookShelfBean.setChapter_id(list.get(i).getChapterPos());
                    }else{
                        bookShelfBean.setChapter_id(list.get(i).getChapterId());
                    }
                    // BookId is stored as a string, and Long.parseLong throws on a non-numeric
                    // value, which would end the whole load.
                    bookShelfBean.setBook_id(Long.parseLong(list.get(i).getBookId()));
                    bookShelfBean.setChapter_title(list.get(i).getChapterTitle());
                    // Ids are set before the reversal, so three rows get ids 1, 2, 3 and appear as
                    // 3, 2, 1.
                    bookShelfBean.setId(i+1);
                    bookShelfList.add(bookShelfBean);
                }
                // The reversal shows the last row the query returned first.
                Collections.reverse(bookShelfList);//倒序
            }
            // The marker is added after the reversal so it always sits at the end of the grid.
            if(bookShelfList.size() > 0){
                BookShelfBean bookShelfBean = new BookShelfBean();
                bookShelfBean.setLastToStore(true);
                bookShelfList.add(bookShelfBean);
            }
            bookShelfAdapter.setList(bookShelfList);
            if(isShowRecommendList){
                page = 1;
                mPresenter.getRecommendList(page);
            }
        }else{
            // The server path; onBookShelfListSuccess then applies the same marker and
            // recommendation steps.
            mPresenter.getBookShelfList(isShowRecommendList);
        }

    }

    @OnClick({R.id.iv_search, R.id.tv_cancel_select, R.id.tv_select_delete, R.id.iv_history, R.id.tv_get_more, R.id.rl_select_btn, R.id.ll_hot_bookshelf_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                TDStatistics.onEvent("bookshelf_button_search");
                startActivity(SearchActivity.class);
                break;
            case R.id.iv_history:
                TDStatistics.onEvent("bookshelf_button_reading_log");
                // Opened for result so that an OK answer from the history screen switches to the
                // store.
                startActivityForResult(ReadHistoryActivity.class, CODE_RESULT_TO_BOOKSTORE);
                break;
            case R.id.tv_cancel_select://取消编辑
                showSelectDelete(false);
                break;
            case R.id.tv_select_delete://全选/取消全选
                // Select-all covers every adapter item, the store marker included; local removal
                // skips the marker and drops it once the shelf is empty.
                if(isSelectAll){
                    isSelectAll = false;
                    tvSelectDelete.setText("全选");
                    for (int i = 0; i < bookShelfAdapter.getData().size(); i++) {
                        bookShelfAdapter.getData().get(i).setSelect(false);
                    }
                    bookShelfAdapter.notifyDataSetChanged();
                    deleteList.clear();
                }else{
                    isSelectAll = true;
                    tvSelectDelete.setText("取消全选");
                    // Clearing before addAll keeps items picked one by one from being listed
                    // twice.
                    deleteList.clear();
                    for (int i = 0; i < bookShelfAdapter.getData().size(); i++) {
                        bookShelfAdapter.getData().get(i).setSelect(true);
                    }
                    deleteList.addAll(bookShelfAdapter.getData());
                    bookShelfAdapter.notifyDataSetChanged();
                }

                //删除按钮刷新
                if(deleteList.size() > 0){
                    tvDeleteHint.setTextColor(getContext().getResources().getColor(R.color.color_FE6D4E));
                    ivDeleteIcon.setImageResource(R.mipmap.ic_delete_select);
                }else{
                    tvDeleteHint.setTextColor(getContext().getResources().getColor(R.color.black_99));
                    ivDeleteIcon.setImageResource(R.mipmap.ic_delete_unselect);
                }
                break;
            case R.id.tv_get_more://更多推荐
                TDStatistics.onEvent("bookshelf_button_click_me_looking_for_more_books");
                // Requests the page that onRecommendListSuccess already advanced, and the result
                // is appended to the list on screen.
                mPresenter.getRecommendList(page);
                break;
            case R.id.rl_select_btn://删除选中
                // The confirm dialog opens only when something is selected; the token is read when
                // the user confirms, which decides between local and server removal.
                if(deleteList.size() > 0){
                    HintRemoveBookshelfDialog hintRemoveBookshelfDialog = new HintRemoveBookshelfDialog();
                    hintRemoveBookshelfDialog.setRemoveListener(new HintRemoveBookshelfDialog.OnRemoveListener() {
                        @Override
                        public void removeBookshelf() {
                            if(TextUtils.isEmpty(Constant.TOKEN)){
                                removeBookInShelf();
                            }else{
                                // The server reply arrives in onDeleteBookSuccess, or in onError
                                // with type Delete.
                                mPresenter.deleteBook(deleteList);
                            }
                        }
                    });
                    hintRemoveBookshelfDialog.show(getChildFragmentManager(), "remove_bookshelf");
                }
                break;
            case R.id.ll_hot_bookshelf_head:
                TDStatistics.onEvent("bookshelf_page_book_details");
                Bundle bundle = new Bundle();
                // recommendBookId is still 0 if the header book has not loaded yet.
                bundle.putLong("bookid",recommendBookId);
                Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, CODE_RESULT_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * 是否展示删除选项
     */
    public void showSelectDelete(boolean isShow) {
        isShowSelectDelete = isShow;
        if(isShow){
            ((HomeActivity)getActivity()).showSignFlow(false);
            llSelectBookshelf.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.GONE);
            viewRecommendCover.setVisibility(View.VISIBLE);
            llGoodBooks.setVisibility(View.GONE);
            // Pull-to-refresh is turned off while editing so a reload cannot replace the items
            // that are being selected.
            refreshLayout.setEnableRefresh(false);

            layoutDelete.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParamsRecyclerView = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // A 50 dp bottom margin keeps the last grid row above the delete bar shown in edit
            // mode.
            layoutParamsRecyclerView.bottomMargin = SizeUtils.dp2px(50);
            recyclerView.setLayoutParams(layoutParamsRecyclerView);
        }else{
            ((HomeActivity)getActivity()).showSignFlow(true);
            layoutTitle.setVisibility(View.VISIBLE);
            llSelectBookshelf.setVisibility(View.GONE);
            viewRecommendCover.setVisibility(View.GONE);
            llGoodBooks.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);

            layoutDelete.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParamsRecyclerView = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParamsRecyclerView.bottomMargin = 0;
            recyclerView.setLayoutParams(layoutParamsRecyclerView);

            for (int i = 0; i < bookShelfAdapter.getData().size(); i++) {
                bookShelfAdapter.getData().get(i).setSelect(false);
            }
            deleteList.clear();
        }
        // The adapter is told the mode so it can show or hide its selection marks on the next
        // redraw.
        bookShelfAdapter.setShowSelect(isShow);
        bookShelfAdapter.notifyDataSetChanged();
        ((HomeActivity) Objects.requireNonNull(getActivity())).hideTab(isShow);
    }

    @Override
    public void onRecommendBookSuccess(BookDetialBean data) {
        // A null header book ends the chain here, so neither the shelf nor the recommendations are
        // loaded.
        if(data == null){
            return;
        }
        // Saved for the header tap in onViewClicked.
        recommendBookId = data.getArticleid();
        GlideSingleton.getInstance().loadImageview(getContext(), data.getImagefname(), ivBookImg, R.mipmap.ic_img_bg);
        tvBookDescHeader.setText("《"+data.getTitle()+"》"+data.getDescription());

        //获取书架
        getMyBookShelf(true);
    }

    @Override
    public void onBookShelfListSuccess(BookShelfListBean data, boolean isShowRecommendList) {
        // A null response or empty data gives an empty list, and the grid is cleared through
        // setList with no marker added.
        List<BookShelfBean> bookShelfList = new ArrayList<>();
        if(data != null){
            List<BookShelfBean> bookShelfListData = data.getData();
            if(data.getData() != null && data.getData().size() > 0){
                bookShelfList.addAll(bookShelfListData);
            }
        }
        //返回数据集合添加最下标记数据
        if(bookShelfList.size() > 0){
            // The same end-of-shelf marker as the local path, added only when the shelf has books.
            BookShelfBean bookShelfBean = new BookShelfBean();
            bookShelfBean.setLastToStore(true);
            bookShelfList.add(bookShelfBean);
        }
        bookShelfAdapter.setList(bookShelfList);
        // Restarts recommendations at page 1, as in the local path.
        if(isShowRecommendList){
            page = 1;
            mPresenter.getRecommendList(page);
        }
    }

    @Override
    public void onRecommendListSuccess(BookCategoryListBean lists) {
        if(lists != null){
            List<BookCategoryBean> data = lists.getData();
            // getData is read without a null check, so a response must carry a list, even an empty
            // one.
            if(data.size() > 0){
                //页面自增
                if(lists.getCurrent_page() >= lists.getLast_page()){
                    page = 1;
                }else{
                    page++;
                }
                //更多推荐显示
                if(llGetYouLike.getVisibility() != View.VISIBLE) llGetYouLike.setVisibility(View.VISIBLE);
                if(tvGetMore.getVisibility() != View.VISIBLE) tvGetMore.setVisibility(View.VISIBLE);
                //刷新推荐adapter
                if(bookShelfRecommendAdapter.getData().size() > 0){
                    bookShelfRecommendAdapter.addData(data);
                }else{
                    bookShelfRecommendAdapter.setList(data);
                }
            }else{
                // An empty page resets paging and hides the "more" controls; the empty layout
                // appears only if no recommendations are shown at all.
                page = 1;
                llGetYouLike.setVisibility(View.GONE);
                tvGetMore.setVisibility(View.GONE);
                //未请求到数据设置空布局
                if(bookShelfRecommendAdapter.getData().size() == 0){
                    // The data is cleared before the empty view is set so that the empty layout is
                    // what gets shown.
                    bookShelfRecommendAdapter.setList(null);
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.loading_empty, null);
                    bookShelfRecommendAdapter.setEmptyView(emptyView);
                }
            }
        }
    }

    @Override
    public void onDeleteBookSuccess(String msg, List<BookShelfBean> delBook) {
        showToast(getContext(), msg);
        // Each returned bean is removed from the grid, so the beans returned must be the objects
        // already in the adapter.
        for (int i = 0; i <delBook.size(); i++) {
            bookShelfAdapter.remove(delBook.get(i));
        }
        bookShelfAdapter.notifyDataSetChanged();
        // Leaves edit mode and clears deleteList after the server removal.
        showSelectDelete(false);
    }

    @Override
    public void onError(int code, String msg, BookShelfContract.BookShelfType type) {
        // The progress dialog is closed first whichever request failed.
        dismissProgressDialog();
        switch (type){
            // A failed header or delete request still loads the shelf with page 1 of the
            // recommendations; the recommendations are cleared first so that page replaces the old
            // list.
            case RecommendBook:
            case Delete:
                showToast(getContext(), msg);
                bookShelfRecommendAdapter.getData().clear();
                getMyBookShelf(true);
                break;
            case RecommendList:
                showToast(getContext(), msg);
                //未请求到数据设置错误布局
                if(bookShelfRecommendAdapter.getData().size() == 0){
                    llGetYouLike.setVisibility(View.GONE);
                    tvGetMore.setVisibility(View.GONE);
                    bookShelfRecommendAdapter.setList(null);
                    View errorView = LayoutInflater.from(getContext()).inflate(R.layout.loading_error, null);
                    bookShelfRecommendAdapter.setEmptyView(errorView);
                }
                break;
            case BookShelf:
                // A failed shelf request empties the grid but still loads page 1 of the
                // recommendations.
                bookShelfAdapter.getData().clear();
                bookShelfAdapter.notifyDataSetChanged();
                page = 1;
                mPresenter.getRecommendList(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        //若recyclerView无数据，显示加载弹窗
        if (bookShelfAdapter.getData().size() == 0){
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Closes the dialog opened in showLoading, or the one onError also closes.
        dismissProgressDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, which keeps the subscriber below
        // live across that span.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles three EventBean types on the main thread and ignores any other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventBean event) {
        if(event.getType().equals("dismissGuide")){
            // Passed on to the shelf adapter.
            bookShelfAdapter.dismissGuide();
        }else if(event.getType().equals("exit")){
            // Leaves edit mode, as the cancel button does.
            showSelectDelete(false);
        }else if(event.getType().equals("refresh_bookshelf")){
            LogUtil.i("=========refresh_bookshelf========");
            // The shelf alone is reloaded 500 ms later, without restarting the recommendations;
            // Handler binds to the main looper because this method runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMyBookShelf(false);
                }
            }, 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

    }
}
