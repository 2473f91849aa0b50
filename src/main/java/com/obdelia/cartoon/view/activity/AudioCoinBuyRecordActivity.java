/*
 * Shows the user's coin purchase records as a paged, pull-to-refresh list. initView attaches the
 * presenter and requests page 1. Pull-to-refresh resets the page to 1, and load-more advances it
 * unless the last response reported the final page. Each response is kept in buyRecordBean for
 * that check. onGetBuyRecordSuccess and onError close whichever refresh or load-more gesture is
 * running, and onError rolls the page back after a failed load-more.
 */
package com.obdelia.cartoon.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioCoinBuyRecordBean;
import com.obdelia.cartoon.bean.AudioCoinBuyRecordListBean;
import com.obdelia.cartoon.contract.AudioCoinBuyRecordContract;
import com.obdelia.cartoon.presenter.AudioCoinBuyRecordPresenter;
import com.obdelia.cartoon.view.adapter.AudioCoinBuyRecordAdapter;
import com.obdelia.cartoon.view.viewutil.NormalDecoration;

import java.util.List;

public class AudioCoinBuyRecordActivity extends BaseMvpActivity<AudioCoinBuyRecordPresenter> implements AudioCoinBuyRecordContract.View {


    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rv_buy_audio_coin_history_activity)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_buy_audio_coin_history_activity)
    SmartRefreshLayout refreshLayout;

    private AudioCoinBuyRecordAdapter adapter;

    /**
     * 1-based number of the page last requested; shared by the refresh, load-more and response
     * handlers.
     */
    private int page = 1;
    /**
     * Latest response. It stays null until the first request succeeds, and until then load-more
     * fails at once.
     */
    private AudioCoinBuyRecordBean buyRecordBean;

    @Override
    public void initView() {
        mPresenter = new AudioCoinBuyRecordPresenter();
        mPresenter.attachView(this);

        tvNameTitleLayout.setText("购买记录");

        initRefreshLayout();

        initRecyclerView();

        initData();
    }

    private void initData(){
        mPresenter.getBuyRecord(page);
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NormalDecoration decoration = new NormalDecoration(this, RecyclerView.VERTICAL);
        // Draws the given line drawable between vertical list items.
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        recyclerView.addItemDecoration(decoration);
        adapter = new AudioCoinBuyRecordAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                page = 1;
                mPresenter.getBuyRecord(page);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (buyRecordBean == null) {
                    refreshLayout.finishLoadMore(false);
                } else if (buyRecordBean.getCurrent_page() == buyRecordBean.getLast_page()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    page ++;
                    mPresenter.getBuyRecord(page);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_coin_buy_record;
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void showLoading() {
        // Only first-page requests show the progress dialog; later pages do not.
        if (page == 1) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetBuyRecordSuccess(AudioCoinBuyRecordBean buyRecordBean) {

        this.buyRecordBean = buyRecordBean;

        List<AudioCoinBuyRecordListBean> data = buyRecordBean.getData();
        if (data.size() > 0) {
            // A first-page response clears the old rows, so a refresh replaces the list instead of
            // appending to it.
            if (page == 1){
                adapter.getData().clear();
            }
            // After a clear setList fills the list; responses for later pages are appended.
            if (adapter.getData().size() > 0){
                adapter.addData(data);
            }else {
                adapter.setList(data);
            }
        } else {
            // An empty page only sets the empty view; any rows already shown are kept.
            View view = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            TextView tvEmpty = view.findViewById(R.id.tv_empty);
            tvEmpty.setText("没有购买记录");
            adapter.setEmptyView(view);
        }

        // Stops the animation for the gesture that caused this request; the initial load is in
        // neither state and needs nothing.
        switch (refreshLayout.getState()) {
            case Loading:
                refreshLayout.finishLoadMore(true);
                break;
            case Refreshing:
                refreshLayout.finishRefresh(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);

        switch (refreshLayout.getState()) {
            case Loading:
                // Undoes the increment from onLoadMore, so the next load-more retries the same
                // page.
                page--;
                refreshLayout.finishLoadMore(false);
                break;
            case Refreshing:
                refreshLayout.finishRefresh(false);
                break;
            default:
                break;
        }
    }
}
