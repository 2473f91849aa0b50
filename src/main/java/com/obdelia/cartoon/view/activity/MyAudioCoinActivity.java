/*
 * Shows the user's audio coin balance, the total already spent and a paged list of chapter
 * purchase records, all fetched through MyAudioCoinPresenter. initView creates and attaches the
 * presenter first, then sets up the list and the refresh layout, and then sends the wallet,
 * spent-coin and first-page requests. Results come back through the View callbacks. The page field
 * is shared: the refresh and load-more listeners set it before each request, the success callback
 * reads it to decide between replacing and appending rows, and onError steps it back after a
 * failed load-more. logBean keeps the last page response so load-more can tell when the last page
 * has been reached.
 */
package com.obdelia.cartoon.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioChapterBuyLogBean;
import com.obdelia.cartoon.bean.AudioChapterBuyLogListBean;
import com.obdelia.cartoon.bean.UsedCoinBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.contract.MyAudioCoinContract;
import com.obdelia.cartoon.presenter.MyAudioCoinPresenter;
import com.obdelia.cartoon.view.adapter.AudioCoinUseRecordAdapter;

import java.util.List;

public class MyAudioCoinActivity extends BaseMvpActivity<MyAudioCoinPresenter> implements MyAudioCoinContract.View {

    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;
    @BindView(R.id.tv_coin_used)
    TextView tvCoinUsed;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.lv_use_record_activity)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_coin_use_history_activity)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_coin_info)
    LinearLayout layoutCoinInfo;

    /**
     * Page number of the record list, starting at 1. Pull-to-refresh resets it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 1;

    private AudioCoinUseRecordAdapter adapter;

    /**
     * Last record response received. It stays null until the first success, and while it is null
     * load-more repeats the current page instead of moving on.
     */
    private AudioChapterBuyLogBean logBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_audio_coin;
    }

    @Override
    public void initView() {
        // The presenter must exist and be attached before initData runs, because initData calls it
        // straight away.
        mPresenter = new MyAudioCoinPresenter();
        mPresenter.attachView(this);
        tvNameTitleLayout.setText("听书币使用记录");
        vTitleLine.setVisibility(View.GONE);
        initRecyclerView();
        initRefreshLayout();
        initData();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more back on, because an empty response turns it off in
                // onGetBuyChapterLogSuccess.
                smartRefreshLayout.setEnableLoadMore(true);
                page = 1;
                mPresenter.getBuyChapterLog(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No page has arrived yet, so the same page number is requested again rather than
                // skipped.
                if (logBean == null) {
                    mPresenter.getBuyChapterLog(page);
                } else if (logBean.getCurrent_page() == logBean.getLast_page()) {
                    // When current_page equals last_page, for example 3 of 3, no request is sent
                    // and page stays as it is.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    mPresenter.getBuyChapterLog(page);
                }
            }
        });
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows. Rows arrive later through setList or addData in
        // onGetBuyChapterLogSuccess.
        adapter = new AudioCoinUseRecordAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        mPresenter.getUserWallet();
        mPresenter.getUsedCoin();
        mPresenter.getBuyChapterLog(page);
    }

    @Override
    public void addOnClick()             { }

    @Override
    public void onClick(View view)       { }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads only the balance and the spent total. The record list
        // and its page position are left as they are.
        mPresenter.getUserWallet();
        mPresenter.getUsedCoin();
    }

    @Override
    public void showLoading()            { }

    @Override
    public void hideLoading()            { }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetUserWalletSuccess(UserWalletBean bean) {
        // A null wallet is shown as a balance of 0.
        if (bean != null){
            int coin = bean.getBook_coin();
            tvMyCoins.setText(String.valueOf(coin));
        }else {
            tvMyCoins.setText("0");
        }
    }

    @Override
    public void onGetBuyChapterLogSuccess(AudioChapterBuyLogBean logBean) {
        this.logBean = logBean;
        List<AudioChapterBuyLogListBean> list = logBean.getData();
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) layoutCoinInfo.getLayoutParams();
        int scrollFlags = layoutParams.getScrollFlags();
        if (list.size()>0){
            // The first page replaces whatever rows are already shown.
            if (page == 1){
                adapter.getData().clear();
            }
            // oldSize is measured after the page-1 clear, so it is 0 on page 1 and setList
            // replaces the list; on later pages it is above 0 and addData appends.
            int oldSize = adapter.getData().size();
            if (oldSize > 0){
                adapter.addData(list);
            }else {
                adapter.setList(list);
            }
            // The coin info header may scroll away only if more than five rows were already shown
            // before this batch. For example, page 1 with 20 rows gives oldSize 0 and NO_SCROLL,
            // then page 2 gives oldSize 20 and SCROLL. Flags are only written when they differ
            // from the current value.
            if (oldSize > 5){
                if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL){
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    // Setting the layout params again makes the new scroll flag take effect.
                    layoutCoinInfo.setLayoutParams(layoutParams);
                }
            }else {
                if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL){
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                    layoutCoinInfo.setLayoutParams(layoutParams);
                }
            }
        }else {
            // An empty page always pins the header in place.
            if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL){
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                layoutCoinInfo.setLayoutParams(layoutParams);
            }
            if (page == 1){
                adapter.getData().clear();
                // The list is cleared directly, so notifyDataSetChanged is called explicitly to
                // redraw it.
                adapter.notifyDataSetChanged();
            }
            // An empty response ends paging. Only pull-to-refresh turns load-more back on.
            smartRefreshLayout.setEnableLoadMore(false);
            View view = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            TextView tv = view.findViewById(R.id.tv_empty);
            tv.setText("没有使用记录");
            adapter.setEmptyView(view);
        }
        // Closes whichever indicator started this request. If neither is active, for example on
        // the first load from initData, nothing is closed.
        switch (smartRefreshLayout.getState()) {
            case Loading: {
                smartRefreshLayout.finishLoadMore(true);
            }
            break;
            case Refreshing: {
                smartRefreshLayout.finishRefresh(true);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onGetUsedCoinSuccess(UsedCoinBean bean) {
        tvCoinUsed.setText(String.valueOf(bean.getBook_coin()));
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
        // A failed load-more steps page back, never below 1, so the next attempt asks for the same
        // page again. A failed refresh leaves page at 1.
        switch (smartRefreshLayout.getState()) {
            case Loading: {
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore(false);
            }
            break;
            case Refreshing: {
                smartRefreshLayout.finishRefresh(false);
            }
            break;
            default:
                break;
        }
    }
}
