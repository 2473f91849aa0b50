/*
 * Creates and attaches its own presenter, asks for page 1, and gets replies through
 * onGetAudioBookSuccess or onError. The page field is shared by the listeners and the callbacks.
 * Refresh resets it to 1, and load-more raises it only when the last reply shows more pages. A
 * failed load-more steps it back, and the success callback reads it to choose between replacing
 * and appending. The refresh layout's state decides which spinner a reply closes.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioBookListBean;
import com.obdelia.cartoon.contract.AudioBookListContract;
import com.obdelia.cartoon.presenter.AudioBookListPresenter;
import com.obdelia.cartoon.view.adapter.AudioBookListAdapter;

import java.util.List;

/**
 * 听书列表：分页加载全部有声书，下拉刷新、上拉加载更多，点击进入听书详情。
 */
public class AudioBookListActivity extends BaseMvpActivity<AudioBookListPresenter> implements AudioBookListContract.View {

    // Set by AudioBookListActivity_ViewBinding.
    public TextView tvNameTitleLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout swipeAudioBookList;

    private AudioBookListAdapter adapter;
    /**
     * The page last asked for, starting at 1.
     */
    private int page = 1;
    /**
     * The last reply, kept for its current_page and last_page so load-more can tell whether
     * another page exists; it is null until the first reply.
     */
    private AudioBookListBean audioBookListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_book_list;
    }

    @Override
    public void initView() {
        mPresenter = new AudioBookListPresenter();
        // attachView runs before the first request at the end of initView, so the reply has a view
        // to reach.
        mPresenter.attachView(this);

        tvNameTitleLayout.setText("听书");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioBookListAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The clicked book is passed both as its listenid under AudioDetailActivity.BOOKID
                // and as the whole parcelable bean under "book_detail".
                AudioBookDetailBean bean = adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong(AudioDetailActivity.BOOKID, bean.getListenid());
                bundle.putParcelable("book_detail", bean);
                startActivity(AudioDetailActivity.class, bundle);
            }
        });

        swipeAudioBookList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts over at page 1, so its reply replaces the list instead of
                // being appended.
                page = 1;
                mPresenter.getAudioBooks(page);
            }
        });
        swipeAudioBookList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing was loaded yet, or the last page is already shown.
                if (audioBookListBean == null
                        || audioBookListBean.getCurrent_page() >= audioBookListBean.getLast_page()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // For example, current_page 2 of last_page 3 asks for page 3, while 3 of 3
                    // takes the no-more-data branch above.
                    page++;
                    mPresenter.getAudioBooks(page);
                }
            }
        });

        mPresenter.getAudioBooks(page);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGetAudioBookSuccess(AudioBookListBean audioBookListBean) {
        this.audioBookListBean = audioBookListBean;
        List<AudioBookDetailBean> data = audioBookListBean.getData();
        // page still holds the number that was asked for, so 1 means a first load or a refresh.
        // The list is replaced, and an empty reply shows the "暂无听书" placeholder. Later pages are
        // appended only when data is non-null.
        if (page == 1) {
            adapter.setList(data);
            if (data == null || data.isEmpty()) {
                View view = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
                TextView tvEmpty = view.findViewById(R.id.tv_empty);
                tvEmpty.setText("暂无听书");
                adapter.setEmptyView(view);
            }
        } else if (data != null) {
            adapter.addData(data);
        }
        // The layout state shows which gesture started this request, so only that spinner is
        // closed; the first automatic load is in neither state.
        switch (swipeAudioBookList.getState()) {
            case Loading:
                swipeAudioBookList.finishLoadMore(true);
                break;
            case Refreshing:
                swipeAudioBookList.finishRefresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Closes the dialog that showLoading opened for page 1.
        dismissProgressDialog();
        showToast(this, msg);
        switch (swipeAudioBookList.getState()) {
            case Loading:
                // The failed page is asked for again by the next load.
                page--;
                swipeAudioBookList.finishLoadMore(false);
                break;
            case Refreshing:
                swipeAudioBookList.finishRefresh(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Only page 1, whether a first load or a refresh, shows the blocking dialog; load-more
        // relies on the layout's own footer.
        if (page == 1) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
