/*
 * Shows the user's cash balance, a grid of fixed withdrawal amounts, a paged list of money records
 * and the bound WeChat account, and starts the withdrawal flow. initView attaches a
 * WithDrawalPresenter, builds the lists and adapters, then fires three requests. The presenter
 * answers through the OngetUserInfoSuccess, OngetWithdrawalSuccess, OngetMoneyList and onError
 * callbacks, which fill shared state (mUserBean, mMyGoldMoney and the two lists). Click handling
 * and the result of the commit screen then read that state. Amount choices are gated by the parsed
 * balance.
 */
package com.obdelia.cartoon.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.GoldBean;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.WithdrawalContract;
import com.obdelia.cartoon.presenter.WithDrawalPresenter;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.adapter.MyGoldAdapter;
import com.obdelia.cartoon.view.adapter.WithdrawalSelectAdapter;
import com.obdelia.cartoon.view.viewutil.MyRVItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *  提现页面
 */

public class WithdrawalActivity extends BaseMvpActivity<WithDrawalPresenter> implements WithdrawalContract.View {

    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.tv_next_title_layout)
    TextView tvNextTitleLayout;
    @BindView(R.id.tv_gold_sum)
    TextView tvGoldSum;//余额总数
    @BindView(R.id.rv_select_price)
    RecyclerView rvSelectPrice;//提现金额选择
    @BindView(R.id.tv_wechat_account)
    TextView tvAlipayAccount;//微信昵称
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindAlipay;//绑定微信
    @BindView(R.id.rv_reward_detail)
    RecyclerView rvRewardDetail;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;
    @BindView(R.id.ll_bind_account)
    LinearLayout layoutBindAccount;

    private static final int REQUEST_CODE = 0x01;//提现返回
    private static final int REQUEST_CODE_BIND_WECHAT = 0x02;//绑定微信返回

    /**
     * Whole-number withdrawal amounts, shared by reference with mSelectAdapter; it must be changed
     * in place and followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<Integer> mDataSelectList;
    private WithdrawalSelectAdapter mSelectAdapter;
    /**
     * Defaults to 0, so tapping withdraw without choosing an option submits the first amount.
     */
    private int mSelectWithDrawPosition = 0;
    private MyGoldAdapter mDetailMoneyAdapter;
    /**
     * Record rows shared by reference with mDetailMoneyAdapter; each loaded page is appended to
     * the end.
     */
    private ArrayList<GoldBean> mDataMoneyDetailList;

    /**
     * Null until the first user-info success; while it is null, the withdraw button does nothing,
     * not even show a toast.
     */
    private UserBean mUserBean;
    /**
     * Balance parsed from the user's balance string. It stays 0 until user info arrives, so until
     * then only amounts of 0 or less can be selected.
     */
    private float mMyGoldMoney;

    /**
     * Next page of the money list to request. It is incremented before each load-more, stepped
     * back if that load-more fails, and never reset, since pages are only appended.
     */
    private int page = 1;
    /**
     * initUI must come before initData, because the presenter callbacks write into the lists and
     * adapters that initUI creates.
     */
    @Override
    public void initView() {
        mPresenter = new WithDrawalPresenter();
        mPresenter.attachView(this);

        initUI();
        initData();
    }

    /**
     * The three requests are independent, and their callbacks may arrive in any order; the money
     * list starts at the current page, which is 1 here.
     */
    private void initData() {
        mPresenter.getUserInfo();
        mPresenter.getWithdrawal(2);
        mPresenter.getMoneyList(page,2,1);
    }

    private void initUI() {
        tvTitle.setText("我的现金");

        tvNextTitleLayout.setText("提现记录");
        tvNextTitleLayout.setVisibility(View.VISIBLE);
        rvRewardDetail.setVisibility(View.VISIBLE);
        layoutBindAccount.setVisibility(View.VISIBLE);

        rvRewardDetail.setLayoutManager(new LinearLayoutManager(this));
        MyRVItemDecoration itemDecoration = new MyRVItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        rvRewardDetail.addItemDecoration(itemDecoration);
        mDataMoneyDetailList = new ArrayList<>();
        mDetailMoneyAdapter = new MyGoldAdapter(mDataMoneyDetailList);
        rvRewardDetail.setAdapter(mDetailMoneyAdapter);
        // Asks for the next page. If the request fails, onError steps page back, so the same page
        // is asked for again next time.
        srfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getMoneyList(page,2,1);
            }
        });

        // Two columns of amount options.
        rvSelectPrice.setLayoutManager(new GridLayoutManager(this,2));
        mDataSelectList = new ArrayList<>();
        mSelectAdapter = new WithdrawalSelectAdapter(mDataSelectList);
        mSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only an affordable amount can be chosen. Example: with a balance of 5.5 and
                // options [1, 5, 10], tapping 10 is ignored, while tapping 5 moves the selection
                // to position 1 and redraws the grid.
                if (mDataSelectList.get(position) <= mMyGoldMoney) {
                    mSelectWithDrawPosition = position;
                    mSelectAdapter.setSelectPosition(position);
                    mSelectAdapter.notifyDataSetChanged();
                }
            }
        });
        rvSelectPrice.setAdapter(mSelectAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_layout;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Single handler for the four views that the generated binding wires up; it switches on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_back_title_layout, R.id.bltv_withdraw, R.id.tv_bind_wechat,R.id.tv_next_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_withdraw:
                if (mUserBean != null && mUserBean.getHaveWeChat() == 1) {
                    // Only the first option is compared with the balance here. The selected
                    // position was already limited to affordable amounts when it was tapped. With
                    // an empty option list, nothing happens.
                    if (!mDataSelectList.isEmpty() && mDataSelectList.get(0) <= mMyGoldMoney) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("with_draw_select_position", mSelectWithDrawPosition);
                        bundle.putInt("with_draw_select_price", mDataSelectList.get(mSelectWithDrawPosition));
                        // The nickname is read from the user stored in StaticUtil, which
                        // OngetUserInfoSuccess sets before mUserBean can be non-null.
                        bundle.putString("with_draw_user_count", StaticUtil.getUserBean().getNick_name());
                        startActivityForResult(WithdrawalCommitActivity.class, bundle, REQUEST_CODE);
                    }
                } else if (mUserBean != null && mUserBean.getHaveWeChat() != 1){
                    showToast(this,"请绑定微信");
                }
                break;
            case R.id.tv_bind_wechat:
                // On RESULT_OK, onActivityResult fetches the user info again so that the account
                // label and bind button update.
                startActivityForResult(BindWechatAccountActivity.class, REQUEST_CODE_BIND_WECHAT);
                break;
            case R.id.tv_next_title_layout:
                startActivity(WithdrawalRecordActivity.class);
                break;
        }
    }


    @Override
    public void OngetUserInfoSuccess(UserBean userBean) {
        mUserBean = userBean;
        StaticUtil.setUserBean(mUserBean);
        if (mUserBean.getHaveWeChat() == 1) {//绑定了微信
            tvAlipayAccount.setText(userBean.getNick_name());
            tvBindAlipay.setVisibility(View.GONE);
        } else {
            tvBindAlipay.setVisibility(View.VISIBLE);
        }
        // Float.parseFloat throws on a null or non-numeric balance string, and then the adapter
        // and label below are not updated.
        mMyGoldMoney = Float.parseFloat(userBean.getBalance());
        mSelectAdapter.setGoldMoney(mMyGoldMoney);
        mSelectAdapter.notifyDataSetChanged();
        // Shows the balance string as received, not the parsed float, so its formatting comes from
        // the server.
        tvGoldSum.setText(String.valueOf(userBean.getBalance() + "元"));
    }



    private double formatDouble2(double d) {
        BigDecimal bignum = null;
        bignum = new BigDecimal(d);
        return bignum.setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void OngetWithdrawalSuccess(List<Integer> si) {
        mDataSelectList.addAll(si);
        mSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void OngetMoneyList(GoldListBean listBean) {
        mDataMoneyDetailList.addAll(listBean.getData());
        mDetailMoneyAdapter.notifyDataSetChanged();
        // Example: with last_page 3, the response for page 3 turns load-more off. It reports "no
        // more data" only if a load-more gesture is in progress; a single-page first load just
        // disables load-more.
        if (listBean.getCurrent_page() == listBean.getLast_page()){
            srfl.setEnableLoadMore(false);
            if (RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMoreWithNoMoreData();
            }
        }else {
            if (RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMore();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        if (RefreshState.Loading == srfl.getState()){
            page--;
            srfl.finishLoadMore(false);
        }
        showToast(this,msg);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed withdrawal is passed on to whoever started this screen, and this screen
        // closes. A successful WeChat binding refreshes the user info instead.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_BIND_WECHAT && resultCode == Activity.RESULT_OK) {
            mPresenter.getUserInfo();
        }
    }

}
