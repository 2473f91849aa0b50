/*
 * Lists the cash withdrawal records page by page. The first load, pull-to-refresh and load-more
 * all call getMoneyList with the same currency and income filter and differ only in page. Each
 * reply goes to OngetMoneyList, which replaces the list for page 1 and appends for later pages.
 * Both that method and onError then end whichever refresh or load-more gesture is running. The
 * page field is shared between the listeners and the callbacks, and its value decides both how a
 * reply is merged and whether a loading dialog appears.
 */
package com.obdelia.cartoon.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.GoldBean;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.WithdrawalContract;
import com.obdelia.cartoon.presenter.WithDrawalPresenter;
import com.obdelia.cartoon.view.adapter.WithdrawalRecordAdapter;
import com.obdelia.cartoon.view.viewutil.NormalDecoration;

import java.util.List;

/**
 * 提现记录：现金账户的支出流水（user/wallet/log，currency 2，income 2），分页加载。
 */
public class WithdrawalRecordActivity extends BaseMvpActivity<WithDrawalPresenter> implements WithdrawalContract.View {

    private static final int CURRENCY_CASH = 2;
    /**
     * Together with CURRENCY_CASH, this is the filter sent on every getMoneyList call.
     */
    private static final int INCOME_OUT = 2;

    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private WithdrawalRecordAdapter adapter;
    /**
     * The 1-based page last requested. A refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it back.
     */
    private int page = 1;
    /**
     * The last reply, which load-more reads for current_page and last_page. It is null until the
     * first reply arrives, so a load-more before then ends with no more data.
     */
    private GoldListBean listBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public void initView() {
        mPresenter = new WithDrawalPresenter();
        mPresenter.attachView(this);

        ivBack = findViewById(R.id.iv_back_title_layout);
        tvTitle = findViewById(R.id.tv_name_title_layout);
        refreshLayout = findViewById(R.id.swipe_withdrawal_record);
        recyclerView = findViewById(R.id.rv_withdrawal_record);

        tvTitle.setText("提现记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NormalDecoration decoration = new NormalDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        recyclerView.addItemDecoration(decoration);
        // The adapter starts with no list; rows arrive through OngetMoneyList.
        adapter = new WithdrawalRecordAdapter(null);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                mPresenter.getMoneyList(page, CURRENCY_CASH, INCOME_OUT);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with current_page 3 and last_page 3, no request is made and the footer
                // shows no more data. With current_page 2 and last_page 3, page becomes 3 and that
                // page is requested.
                if (listBean == null || listBean.getCurrent_page() >= listBean.getLast_page()) {
                    layout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    mPresenter.getMoneyList(page, CURRENCY_CASH, INCOME_OUT);
                }
            }
        });

        // The first load runs at page 1, so showLoading puts up the progress dialog.
        mPresenter.getMoneyList(page, CURRENCY_CASH, INCOME_OUT);
    }

    @Override
    public void addOnClick() {
        ivBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        }
    }

    @Override
    public void OngetMoneyList(GoldListBean data) {
        listBean = data;
        List<GoldBean> list = data.getData();
        // Page 1, from the first load or a refresh, replaces the rows. A later page is appended,
        // and a null list adds nothing.
        if (page == 1) {
            adapter.setList(list);
            // The empty view is inflated and set each time page 1 comes back with no rows.
            if (list == null || list.isEmpty()) {
                View view = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
                TextView tvEmpty = view.findViewById(R.id.tv_empty);
                tvEmpty.setText("暂无提现记录");
                adapter.setEmptyView(view);
            }
        } else if (list != null) {
            adapter.addData(list);
        }
        // Ends only the gesture that is running. The first load is neither refreshing nor loading,
        // so nothing is finished for it.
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

    /**
     * Not asked for on this page.
     */
    @Override
    public void OngetWithdrawalSuccess(List<Integer> data) {
    }

    /**
     * Not asked for on this page.
     */
    @Override
    public void OngetUserInfoSuccess(UserBean data) {
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
        switch (refreshLayout.getState()) {
            case Loading:
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, if page 3 fails, page goes back to 2 and the retry
                // requests 3.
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

    @Override
    public void showLoading() {
        // Load-more uses the list footer instead of the dialog. A pull-to-refresh also sets page
        // to 1, so it shows the dialog too.
        if (page == 1) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
