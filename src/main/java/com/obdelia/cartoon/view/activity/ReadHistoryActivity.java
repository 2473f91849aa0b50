/*
 * Shows a reading history list that comes from one of two sources. When Constant.TOKEN is empty,
 * every row of the local BookReadRecordBean table is read at once and turned into BookShelfBean
 * items. Otherwise the presenter fetches the history page by page and answers through
 * onGetReadHistorySuccess or onError. Both paths share page, bookList and emptyView: page 1 clears
 * bookList, later pages append to it, and the empty view is inflated once and then reused.
 * Pull-to-refresh and load-more each disable the other during a remote request, and the callbacks
 * re-enable it. Tapping an item opens the audio player, the comic reader or the text reader,
 * depending on its flags.
 */
package com.obdelia.cartoon.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.contract.ReadHistoryContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.presenter.ReadHistoryPresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.view.adapter.ReadHistoryAdpter;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.ReadActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadHistoryActivity extends BaseMvpActivity <ReadHistoryPresenter> implements ReadHistoryContract.View {


    @BindView(R.id.iv_back_title_layout)
    ImageView ivBackTitleLayout;
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rv_read_history_activity)
    RecyclerView rvReadHistoryActivity;
    @BindView(R.id.swipelayout_read_history_activity)
    SmartRefreshLayout swipelayoutReadHistoryActivity;

    private ReadHistoryAdpter readHistoryAdpter;
    /**
     * Current remote page, starting at 1. A refresh resets it to 1, a load-more increments it, and
     * a failed load-more in onError steps it back.
     */
    private int page = 1;
    /**
     * The list handed to the adapter; it is cleared when page is 1 and appended to for later
     * pages.
     */
    private List<BookShelfBean> bookList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    public void initView() {
        // The presenter must exist and views must be bound before the init calls below, since
        // initData uses mPresenter and the other steps touch bound views.
        mPresenter = new ReadHistoryPresenter();
        mPresenter.attachView(this);
        ButterKnife.bind(this);
        tvNameTitleLayout.setText("阅读记录");
        initRecyclerView();
        initRefresh();
        initData();
    }

    private void initRefresh() {
        swipelayoutReadHistoryActivity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The remote path disables load-more while refreshing; the Refreshing branch in
                // onGetReadHistorySuccess or onError turns it back on. The local path finishes the
                // refresh inside initData instead.
                if (!TextUtils.isEmpty(Constant.TOKEN)){
                    swipelayoutReadHistoryActivity.setEnableLoadMore(false);
                }
                page = 1;
                initData();
            }
        });
        swipelayoutReadHistoryActivity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Local records are loaded in full in one pass, so with an empty token there is no
                // next page and load-more ends at once with no more data.
                if (!TextUtils.isEmpty(Constant.TOKEN)){
                    // Refresh stays disabled while a page is loading so the two gestures cannot
                    // both change page; the Loading branch of the callbacks re-enables it.
                    swipelayoutReadHistoryActivity.setEnableRefresh(false);
                    page++;
                    initData();

                }else {
                    swipelayoutReadHistoryActivity.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReadHistoryActivity.setLayoutManager(layoutManager);
        // The adapter starts with no data; showBookData or onGetReadHistorySuccess fills it
        // through setList.
        readHistoryAdpter = new ReadHistoryAdpter(this, null);
        readHistoryAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // Audio items (isAudioBook 1 or type 2) open the player at a zero-based chapter
                // index: chapter_id 3 becomes position 2, and 0 or a negative id becomes 0.
                if (readHistoryAdpter.getData().get(position).getIsAudioBook() == 1 || readHistoryAdpter.getData().get(position).getType()==2 ) {
                    bundle.putParcelable("book_detail", readHistoryAdpter.getData().get(position).getAudio_book_detail());
                    int chapter_id = readHistoryAdpter.getData().get(position).getChapter_id();
                    bundle.putInt("playChapterPosition", chapter_id > 0 ? chapter_id - 1 : 0);
                    bundle.putBoolean("isPlayAll", true);
                    startActivity(PlayAudioActivity.class, bundle);
                } else if (readHistoryAdpter.getData().get(position).getType() == 3) {
                    if (readHistoryAdpter.getData().get(position).getBook_id() > 0) {
                        bundle.putString("bookid", "" + readHistoryAdpter.getData().get(position).getBook_id());
                        Intent intent = new Intent(ReadHistoryActivity.this, CartoonReadActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // The text reader receives both ids as longs under the keys "bookid" and
                    // "chpaterid", spelled exactly as here.
                    bundle.putLong("bookid", readHistoryAdpter.getData().get(position).getBook_id());
                    bundle.putLong("chpaterid", readHistoryAdpter.getData().get(position).getChapter_id());
                    startActivity(ReadActivity.class, bundle);
                }

            }
        });
        rvReadHistoryActivity.setAdapter(readHistoryAdpter);
    }

    /**
     * The local path has no presenter callback, so it ends the refresh itself. The remote path
     * ends in onGetReadHistorySuccess or onError.
     */
    private void initData() {
        if (TextUtils.isEmpty(Constant.TOKEN)){
            initLocalReadRecord();
            swipelayoutReadHistoryActivity.finishRefresh(true);
        }else {
            mPresenter.getReadHistory(page);
        }

    }

    private void initLocalReadRecord() {
        // The query reads every stored record with no paging. In local mode page stays 1, because
        // load-more never increments it there, so bookList is rebuilt each time.
        List<BookReadRecordBean> lists = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().list();
        if (page == 1) {
            bookList.clear();
        }
        if (lists != null && lists.size()>0){
            LogUtil.i("=本地书架=lists==>"+lists.size());
            for (int i = 0; i < lists.size(); i++) {
                // The record stores its book detail as JSON. The isAudioBook flag decides the
                // target class: 1 parses AudioBookDetailBean, 2 parses BookDetialBean and marks
                // the item type 3, and any other value parses BookDetialBean with no type set.
                final String books = lists.get(i).getBooInfo();
                int isAudioBook = lists.get(i).getIsAudioBook();
                BookShelfBean bookShelfBean = new BookShelfBean();
                if (isAudioBook == 1) {
                    bookShelfBean.setAudio_book_detail(GsonUtils.fromJson(books,AudioBookDetailBean.class));
                    bookShelfBean.setIsAudioBook(1);
                    bookShelfBean.setPlayPosition(lists.get(i).getPlayPosition());
                }else if(isAudioBook==2) {  //本地漫画阅读记录
                    bookShelfBean.setBook_detail(GsonUtils.fromJson(books,BookDetialBean.class));
                    bookShelfBean.setType(3);
                }else {
                    bookShelfBean.setBook_detail(GsonUtils.fromJson(books,BookDetialBean.class));
                }
                // A bookId that is null or not a decimal number makes Long.parseLong throw and
                // aborts the whole load.
                bookShelfBean.setBook_id(Long.parseLong(lists.get(i).getBookId()));
                bookShelfBean.setChapter_title(lists.get(i).getChapterTitle());
                // For comic records the stored chapter position goes into chapter_id; every other
                // record uses its chapter id.
                if(isAudioBook==2){
                    bookShelfBean.setChapter_id(lists.get(i).getChapterPos());
                }else{
                    bookShelfBean.setChapter_id(lists.get(i).getChapterId());
                }
                // Ids follow query order before the reversal. With three rows they are 1, 2 and 3,
                // and the list then shows them as 3, 2, 1.
                bookShelfBean.setId(i+1);
                bookList.add(bookShelfBean);
            }

            // The rows the query returns last are shown first.
            Collections.reverse(bookList);
        }
        showBookData();
    }

    /**
     * A non-empty bookList goes to the adapter. Otherwise the adapter is cleared and the cached
     * empty view is shown, and it is inflated only on first need.
     */
    private void showBookData() {
        if (bookList.size() > 0) {
            readHistoryAdpter.setList(bookList);
        } else {
            readHistoryAdpter.setList(null);
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.loading_empty, null);
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有阅读的书籍哦");
                TextView tv_golook = emptyView.findViewById(R.id.tv_gowho);
                tv_golook.setText("去书城");
                tv_golook.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        // The caller gets RESULT_OK with an empty intent, and this screen closes.
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }));
            }
            readHistoryAdpter.setEmptyView(emptyView);
        }
    }

    /**
     * Lazily created empty-state view, shared by showBookData and onGetReadHistorySuccess.
     */
    private View emptyView;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void addOnClick() {

    }


    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
        }
    }


    @Override
    public void onGetReadHistorySuccess(BookShelfListBean bookShelfListBean) {
        // Page 1 replaces the list, so a refresh does not duplicate items.
        if (page == 1) {
            bookList.clear();
        }
        // The empty view appears only when this page and the earlier ones are both empty. For
        // example, if page 2 returns 0 items while 20 are already shown, the 20 stay.
        if (bookShelfListBean.getData().size() > 0 || bookList.size() > 0) {
            bookList.addAll(bookShelfListBean.getData());
            readHistoryAdpter.setList(bookList);
        } else {
            readHistoryAdpter.setList(null);
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.loading_empty, null);
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有阅读的书籍哦");
                TextView tv_golook = emptyView.findViewById(R.id.tv_gowho);
                tv_golook.setText("去书城");
                tv_golook.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }));
            }
            readHistoryAdpter.setEmptyView(emptyView);
        }

        // This ends whichever gesture started the request and re-enables the one disabled in
        // initRefresh. On the first load from initView the state matches neither case, so nothing
        // changes.
        switch (swipelayoutReadHistoryActivity.getState()) {
            case Refreshing:
                swipelayoutReadHistoryActivity.finishRefresh(true);
                swipelayoutReadHistoryActivity.setEnableLoadMore(true);
                break;
            case Loading:
                swipelayoutReadHistoryActivity.finishLoadMore(true);
                swipelayoutReadHistoryActivity.setEnableRefresh(true);
                break;
        }
        // This must run after the switch, because the Refreshing branch re-enables load-more, and
        // on the last page load-more has to stay off.
        if (bookShelfListBean.getCurrent_page() == bookShelfListBean.getLast_page()) {
            swipelayoutReadHistoryActivity.setEnableLoadMore(false);
            // The no-more-data footer is set only if the layout still reports Loading after the
            // switch above.
            if (RefreshState.Loading == swipelayoutReadHistoryActivity.getState()) {
                swipelayoutReadHistoryActivity.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * For a failed load-more, page steps back so the next attempt asks again: if page 3 fails,
     * page returns to 2 and the next load-more requests 3. A failed refresh leaves page at 1.
     */
    @Override
    public void onError(int code, String message) {
        dismissProgressDialog();
        showToast(this, message);
        switch (swipelayoutReadHistoryActivity.getState()) {
            case Refreshing:
                swipelayoutReadHistoryActivity.finishRefresh(false);
                swipelayoutReadHistoryActivity.setEnableLoadMore(true);
                break;
            case Loading:
                swipelayoutReadHistoryActivity.finishLoadMore(false);
                swipelayoutReadHistoryActivity.setEnableRefresh(true);
                if (page > 1) {
                    page--;
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
