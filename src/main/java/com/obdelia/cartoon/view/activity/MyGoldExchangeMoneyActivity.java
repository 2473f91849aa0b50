/*
 * Shows the user's gold coin balance with an approximate cash value, a paged list loaded through
 * MyGoldPresenter, and a button that exchanges whole blocks of 10000 coins for cash. The page
 * counter and the last wallet received are shared between the presenter callbacks and the click
 * handler. Load-more raises the page, and onError lowers it again if that load fails. A successful
 * exchange reloads the wallet and page 1, posts an "exchange_gold" event on the default EventBus
 * and shows a success dialog.
 */
package com.obdelia.cartoon.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.obdelia.cartoon.view.adapter.GoldExchangeAdapter;
import com.obdelia.cartoon.view.dialog.ExchangeSuccessDialog;
import com.obdelia.cartoon.view.dialog.IDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGoldExchangeMoneyActivity extends BaseMvpActivity<MyGoldPresenter> implements MyGoldContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vLine;
    @BindView(R.id.tv_gold_sum)
    TextView tvGoldSum;
    @BindView(R.id.bltv_my_money)
    BLTextView bltvMyMoney;
    @BindView(R.id.rv_list_data)
    RecyclerView rvListData;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;

    /**
     * One-based page of the list last requested; every request passes it with the fixed arguments
     * 1 and 2.
     */
    private int page = 1;
    /**
     * Stays null until the first wallet callback, and the exchange button does nothing until then.
     */
    private UserWalletBean userWalletBean;
    private GoldExchangeAdapter exchangeAdapter;

    @Override
    public void initView() {
        tvTitle.setText("金币兑换");
        vLine.setVisibility(View.GONE);
        rvListData.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and OnGetGoldList fills it.
        exchangeAdapter = new GoldExchangeAdapter(null);
        rvListData.setAdapter(exchangeAdapter);
        srfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is made, so a failed load has to undo it
                // in onError.
                page += 1;
                mPresenter.getGoldList(page,1,2);
            }
        });
        initData();
    }

    private void initData() {
        // The presenter is created and attached here, not earlier, so the load-more listener only
        // works once initData has run.
        mPresenter = new MyGoldPresenter();
        mPresenter.attachView(this);
        mPresenter.getUserWallet();
        mPresenter.getGoldList(page,1,2);
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold_exchange_money;
    }

    @Override
    public void OnGetUserWallet(UserWalletBean bean) {
        userWalletBean = bean;
        tvGoldSum.setText(bean.getGold_coin());
        // The coin string is read as a float and divided by 10000, then rounded half-up to two
        // decimals; "12345" gives 1.2345, which rounds to 1.23 and shows "约1.23元".
        double money2 = formatDouble2(Float.parseFloat(bean.getGold_coin()) / 10000);
        if (money2 > 0.01){
            bltvMyMoney.setText("约" + money2 + "元");
        } else if (money2 > 0){
            bltvMyMoney.setText("约0.01元");
        } else {
            bltvMyMoney.setText("约0元");
        }
    }

    @Override
    public void OnGetGoldList(GoldListBean bean) {
        List<GoldBean> dataList = bean.getData();
        // A page-1 result replaces the list, so old rows are cleared first; later pages are
        // appended to what is already shown.
        if (page == 1){
            if (exchangeAdapter.getData().size() > 0){
                exchangeAdapter.getData().clear();
            }
        }
        if (exchangeAdapter.getData().size() > 0){
            exchangeAdapter.addData(dataList);
        } else {
            exchangeAdapter.setList(dataList);
        }
        // The list's own current_page and last_page decide whether load-more stays on, and only a
        // running load-more is finished.
        if (bean.getCurrent_page() == bean.getLast_page()){
            srfl.setEnableLoadMore(false);
            if (RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMoreWithNoMoreData();
            }
        } else {
            srfl.setEnableLoadMore(true);
            srfl.resetNoMoreData();
            if (RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMore();
            }
        }
        // The empty-record view is only set when no rows were loaded at all.
        if (exchangeAdapter.getData().size() == 0){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("没有兑换记录");
            exchangeAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onExchangeSuccess() {
        mPresenter.getUserWallet();
        // The page is reset so the reload replaces the list rather than appending to it.
        page = 1;
        mPresenter.getGoldList(page,1,2);

        EventBean eventBean = new EventBean();
        eventBean.setType("exchange_gold");
        EventBus.getDefault().post(eventBean);

        ExchangeSuccessDialog successDialog = new ExchangeSuccessDialog(this);
        successDialog.show();
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this,msg);
        // A failed load-more rolls the page back, so the next pull asks for the same page again.
        if (RefreshState.Loading == srfl.getState()){
            page -= 1;
            srfl.finishLoadMore(false);
        }
        // Error code 501 closes the screen after the toast is shown.
        if (code == 501){
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Only first-page loads show the blocking progress dialog; later pages rely on the refresh
        // footer.
        if (page == 1){
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @OnClick({R.id.iv_back_title_layout, R.id.bltv_withdraw, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_withdraw:
                startActivity(WithdrawalActivity.class);
                break;
            case R.id.tv_exchange:
                if (userWalletBean == null) {
                    break;
                }
                // Integer division keeps only whole yuan; 25000 coins gives yuan 2 and gold 20000,
                // and 9999 coins gives 0 and shows the "not enough coins" toast.
                int coinSum = Integer.parseInt(userWalletBean.getGold_coin());
                int yuan = coinSum / 10000;
                int gold = yuan * 10000;
                if (yuan > 0) {
                    String msg = "是否使用" + gold + "金币兑换" + yuan + "元到我的现金账户？";
                    IDialog iDialog = new IDialog() {
                        @Override
                        public void rightButton() {
                            // Only the right-hand "是" button starts the exchange; the result
                            // arrives in onExchangeSuccess or onError.
                            mPresenter.exchange();
                        }

                        @Override
                        public void leftButton() {

                        }
                    };
                    iDialog.setCancelable(false);
                    iDialog.show(this, "兑换现金", msg, "否", "是");
                } else {
                    showToast(this, "金币不足，无法兑换");
                }
                break;
        }
    }

    //2后四舍五入
    private double formatDouble2(double d) {
        // new BigDecimal(double) takes the exact binary value of d, so the half-up rounding works
        // on that value rather than on its decimal text.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
