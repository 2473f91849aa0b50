/*
 * Shows a ranked list of books for one channel, with a row of tabs that switch the ranking type.
 * newInstance stores the channel in the arguments. initView reads it, attaches a RankingPresenter,
 * builds the tabs and the list adapter, and then requests the first list through initData. The
 * presenter answers through the RankingContract.View callbacks, and onGetRankingListSuccess fills
 * the adapter. mChannel and mType are the state every request reads, so a tab tap must set mType
 * before it calls initData.
 */
package com.obdelia.cartoon.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.base.BaseMvpFragment;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.contract.RankingContract;
import com.obdelia.cartoon.presenter.RankingPresenter;
import com.obdelia.cartoon.view.activity.BookCategoryActivity;
import com.obdelia.cartoon.view.adapter.RankingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatLinearLayout;

public class RankingFragment extends BaseMvpFragment<RankingPresenter> implements RankingContract.View {

    @BindView(R.id.ll_tab)
    SkinCompatLinearLayout llTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_get_more)
    TextView tvGetMore;
    @BindView(R.id.nsv_scroll_rank)
    NestedScrollView scrollView;

    private RankingAdapter rankingAdapter;

    /**
     * mType holds the type code sent to the presenter, not a tab index, and initView replaces the
     * initial 1 with mTypeNumList[0]. mChannel stays 1 only when the fragment has no arguments.
     */
    private int mType = 1;
    private int mChannel = 1;
    /**
     * These two arrays are parallel by index: tab i shows mTypeList[i] and requests
     * mTypeNumList[i], so they must keep the same length. For example, tapping the second tab sets
     * mType to 2.
     */
    private String[] mTypeList = {"热门榜", "新书榜", "搜索榜"};
    private int[] mTypeNumList = {0, 2, 3};

    /**
     * The Bundle key is shared by newInstance, which writes it, and initView, which reads it.
     */
    public static final String MCHANNEL = "mChannel";

    public static RankingFragment newInstance(int mChannel) {

        // 将男女频传递过来并保存
        RankingFragment fragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RankingFragment.MCHANNEL, mChannel);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View rootView) {
        // The presenter is attached before initData runs at the end of this method, so the first
        // result can reach this view.
        mPresenter = new RankingPresenter();
        mPresenter.attachView(this);
        if (getArguments() != null) {
            // If arguments exist but lack the key, Bundle.getInt returns 0, which overrides the
            // default channel of 1.
            mChannel = getArguments().getInt(MCHANNEL);
        }
        // Clearing first keeps a repeated initView from duplicating tabs. It also keeps each
        // child's index equal to its index in mTypeList, which the click handler uses through
        // getChildAt(typeIndex).
        llTab.removeAllViews();
        for (int i = 0; i < mTypeList.length; i++) {
            final int typeIndex = i;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_rank_textview, null);
            RelativeLayout rlLabel = view.findViewById(R.id.rl_label);
            TextView tvLabel = view.findViewById(R.id.tv_label);
            tvLabel.setText(mTypeList[typeIndex]);
            rlLabel.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tab is reset to the unselected look before only the tapped tab is
                    // highlighted, so exactly one tab stays marked.
                    for (int j = 0; j < llTab.getChildCount(); j++) {
                        llTab.getChildAt(j).findViewById(R.id.rl_label).setBackgroundResource(R.color.whit_f4);
                        ((TextView) llTab.getChildAt(j).findViewById(R.id.tv_label)).setTextColor(getResources().getColor(R.color.black_33));
                        llTab.getChildAt(j).findViewById(R.id.view_blue).setVisibility(View.GONE);
                    }
                    // mType is updated before initData, so the reload requests the newly chosen
                    // type.
                    mType = mTypeNumList[typeIndex];
                    llTab.getChildAt(typeIndex).findViewById(R.id.view_blue).setVisibility(View.VISIBLE);
                    ((TextView) llTab.getChildAt(typeIndex).findViewById(R.id.tv_label)).setTextColor(getResources().getColor(R.color.color_FE6D4E));
                    rlLabel.setBackgroundResource(R.color.transparent);
                    initData();
                }
            }));
            llTab.addView(view);
        }
        // The first tab gets the selected look and type here without a click, and the initData
        // call below loads its list.
        if (mTypeList.length > 0) {
            llTab.getChildAt(0).findViewById(R.id.view_blue).setVisibility(View.VISIBLE);
            ((TextView) llTab.getChildAt(0).findViewById(R.id.tv_label)).setTextColor(getResources().getColor(R.color.color_FE6D4E));
            llTab.getChildAt(0).findViewById(R.id.rl_label).setBackgroundResource(R.color.transparent);
            mType = mTypeNumList[0];
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and setList in onGetRankingListSuccess supplies its items
        // later.
        rankingAdapter = new RankingAdapter(null);
        recyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Opens the detail screen for the tapped item, using that item's type and article id
            // from the adapter's data. The cast requires the hosting activity to be a
            // BaseActivity.
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                if (mChannel == 1) {
                    map.put("channel", "男频");
                }
                if (mChannel == 2) {
                    map.put("channel", "女频");
                }
                if (mType == 1) {
                    map.put("list", "hot");
                } else if (mType == 2) {
                    map.put("list", "collect");
                } else {
                    map.put("list", "click");
                }
                map.put("position", "" + position);
                ((BaseActivity) getContext()).toDetailActivity(rankingAdapter.getData().get(position).getType(),rankingAdapter.getData().get(position).getArticleid(), 0);
            }
        });
        initData();
    }

    @Override
    public void addOnClick() {
        // Taps on the "more" link are routed through the DotOnclickListener wrapper to this
        // fragment's onClick.
        tvGetMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    protected void initData() {
        // Each call requests the list for the current channel and type. The result arrives in
        // onGetRankingListSuccess, or in onError on failure.
        mPresenter.getRankingList(mChannel, mType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_more:
                // The category screen receives the current channel and a selectType of 0.
                Bundle bundle = new Bundle();
                bundle.putInt("channel", mChannel);
                bundle.putInt("selectType", 0);
                startActivity(BookCategoryActivity.class, bundle);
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

    @Override
    public void onError(int status, String msg) {
        // The progress dialog from showLoading is closed before the message is shown.
        dismissProgressDialog();
        showToast(getContext(), msg);
    }

    /**
     * The list must be non-null. An empty result clears the adapter's current items, hides the more
     * link and sets the empty view.
     */
    @Override
    public void onGetRankingListSuccess(List<BookDetialBean> list) {
        if (list.size() > 0) {
            // The scroll position returns to the top, so a new list is shown from its first item.
            scrollView.scrollTo(0, 0);
            rankingAdapter.setList(list);
            if (tvGetMore.getVisibility() != View.VISIBLE) {
                tvGetMore.setVisibility(View.VISIBLE);
            }
        } else {
            tvGetMore.setVisibility(View.GONE);
            // A fresh empty view is inflated on every empty result and handed to the adapter
            // before the list is cleared.
            View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_empty, null);
            rankingAdapter.setEmptyView(loadingView);
            rankingAdapter.setList(list);
        }
    }
}
