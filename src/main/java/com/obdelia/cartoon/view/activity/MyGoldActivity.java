/*
 * Shows the user's gold coin balance, an approximate money value and a paged list of gold records,
 * with links to a withdrawal explanation screen and an exchange screen. initView fills the title
 * bar, builds the list and its load-more handler, and then creates the presenter and requests the
 * wallet and the first page. Results return through OnGetUserWallet, OnGetGoldList and onError.
 * The page field is shared: load-more raises it before requesting, OnGetGoldList replaces rows
 * when it is 1, and onError lowers it after a failed load-more. The activity registers with
 * EventBus in initData, unregisters in onDestroy, and reloads the wallet when an exchange_gold
 * event arrives.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.GoldBean;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.contract.MyGoldContract;
import com.obdelia.cartoon.presenter.MyGoldPresenter;
import com.obdelia.cartoon.view.adapter.MyGoldAdapter;
import com.obdelia.cartoon.view.viewutil.MyRVItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的金币
 */
public class MyGoldActivity extends BaseMvpActivity<MyGoldPresenter> implements MyGoldContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.tv_next_title_layout)
    TextView tvNextTitleLayout;
    @BindView(R.id.bltv_withdraw)
    BLTextView bltvWithdraw;
    @BindView(R.id.tv_gold_sum)
    TextView tvGoldSum;
    @BindView(R.id.bltv_my_money)
    BLTextView bltvMyMoney;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;

    /**
     * Page number of the gold list, starting at 1. It only moves up through load-more and back
     * down through onError, since pull-to-refresh is off.
     */
    private int page = 1;
    /**
     * The same list object is held here, passed to the adapter and passed again to setList, and
     * each page is appended to it.
     */
    private ArrayList<GoldBean> mListData;
    private MyGoldAdapter madapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold_layout;
    }

    private void initData() {
        // The presenter is created after initUI. This works because the load-more listener only
        // uses mPresenter once it is triggered.
        mPresenter = new MyGoldPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        mPresenter.getUserWallet();
        mPresenter.getGoldList(page,1,1);
    }

    private void initUI() {
        // Pull-to-refresh is turned off, so the list can only grow through load-more.
        srfl.setEnableRefresh(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        MyRVItemDecoration decoration = new MyRVItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        rv.addItemDecoration(decoration);
        mListData = new ArrayList<>();
        madapter = new MyGoldAdapter(mListData);
        rv.setAdapter(madapter);
        srfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, and onError lowers it again if the request
                // fails.
                ++page;
                mPresenter.getGoldList(page, 1, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        tvTitle.setText("我的金币");
        tvNextTitleLayout.setText("提现说明");
        tvNextTitleLayout.setVisibility(View.VISIBLE);
        initUI();
        initData();
    }

    @Override
    public void addOnClick() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserWallets(EventBean bean){
        // Only exchange_gold events reload the balance. Other event types are ignored, and
        // delivery happens on the main thread.
        if(bean.getType().equals("exchange_gold")){
            mPresenter.getUserWallet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onExchangeSuccess() {
    }


    @OnClick({R.id.iv_back_title_layout, R.id.tv_next_title_layout, R.id.bltv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_next_title_layout:
                Bundle bundle = new Bundle();
                bundle.putString("type", "get_money");
                startActivity(AboutActivity.class, bundle);
                break;
            case R.id.bltv_withdraw:
                startActivity(MyGoldExchangeMoneyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The blocking dialog is shown only for the first page. Later pages rely on the load-more
        // footer instead.
        if(page==1){
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 设置两位小数
     */
    private double formatDouble2(double a){
        // Rounds to two places, with halves going up. For example, 1.2345 becomes 1.23.
        BigDecimal b = new BigDecimal(a);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void OnGetUserWallet(UserWalletBean bean) {
        tvGoldSum.setText(bean.getGold_coin());

        // The gold string is parsed as a float and divided by 10000. For example, "12345" becomes
        // 1.2345, which rounds to 1.23 and is shown as 约1.23元.
        double yuan = Float.parseFloat(bean.getGold_coin()) / 10000;
        double money = formatDouble2(yuan);
        // A value above 0.01 is shown as it is. A value that rounds to exactly 0.01, such as "50"
        // giving 0.005, is shown as 0.01. Anything that rounds to 0 or below, such as "40" giving
        // 0.004, is shown as 0.
        if(money > 0.01){
            bltvMyMoney.setText("约" + money + "元");
        }else if(money > 0){
            bltvMyMoney.setText("约" + "0.01" + "元");
        }else {
            bltvMyMoney.setText("约" + "0" + "元");
        }
    }

    @Override
    public void OnGetGoldList(GoldListBean bean) {
        // The first page clears old rows, and later pages are appended.
        if(page == 1){
            mListData.clear();
        }
        mListData.addAll(bean.getData());
        madapter.setList(mListData);
        // On the last page, load-more is turned off for good, because no refresh exists to turn it
        // back on.
        if(bean.getCurrent_page() == bean.getLast_page()){
            srfl.setEnableLoadMore(false);
            if(RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMoreWithNoMoreData();
            }
        }else{
            if(RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMore();
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        dismissProgressDialog();
        // Only a failed load-more steps page back. For example, a failure on page 3 returns page
        // to 2, so the next load-more asks for page 3 again.
        if(RefreshState.Loading == srfl.getState()){
            --page;
            srfl.finishLoadMore(false);
        }
        showToast(this,msg);
        // Error code 501 closes the screen after showing the toast.
        if(errorCode == 501){
            finish();
            return;
        }

    }
}
