/*
 * Runs the search screen: initView attaches the presenter, restores saved history into rows, wires
 * the hot-word grid, the result list and the recommendation list, then asks for hot words and an
 * unfiltered search. Each search, whether typed, picked from the hot grid or picked from a history
 * row, goes through initSearchData. That method moves the query to the front of mHistroyList,
 * hides the history and hot-word views and calls the presenter. The presenter answers through
 * onGetSearchWordsSuccess and onSearchBookSuccess, which fill the adapters. mHistroyList is the
 * shared in-memory history that onViewClicked writes to SharedPreferences when the cancel button
 * is pressed.
 */
package com.obdelia.cartoon.view.activity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.SearchBookBean;
import com.obdelia.cartoon.contract.SearchContract;
import com.obdelia.cartoon.presenter.SearchPresenter;
import com.obdelia.cartoon.utils.SpanStringUtil;
import com.obdelia.cartoon.utils.SystemUtil;
import com.obdelia.cartoon.view.adapter.SearchAdapter;
import com.obdelia.cartoon.view.adapter.SearchHotAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Search screen: hot keywords in a two-column grid, a result list and a recommendation list. Up to
 * five recent queries are kept and saved when the screen is cancelled: as a string set under
 * "searchHistory", and newest first as a JSON list under "searchHistoryList", which a reload prefers.
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View {
    int _talking_data_codeless_plugin_modified;

    /**
     * Result list adapter; its click listener reads the clicked item from getData() to open the
     * detail screen with type, article id and 1.
     */
    private SearchAdapter searchAdapter;
    /**
     * Adapter for the two-column hot keyword grid, filled by onGetSearchWordsSuccess.
     */
    private SearchHotAdapter searchHotAdapter;
    /**
     * Second SearchAdapter instance for recommendations; onSearchBookSuccess refills it on every
     * reply, whether or not books were found.
     */
    private SearchAdapter searchAdapterRecommend;

    /**
     * Page index sent with each search; initSearchData resets it to 1 and nothing here advances
     * it.
     */
    private int page = 1;

    /**
     * Search history, newest first, capped at five entries by initHistory and initSearchData.
     */
    private List<String> mHistroyList = new ArrayList<>();
    /**
     * Scratch copy used only inside initSearchData to drop duplicates of the new query without
     * changing mHistroyList while it is being iterated.
     */
    private List<String> mHistroyDelList = new ArrayList<>();


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.tv_search_all)
    TextView tvSearchAll;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    @BindView(R.id.rvRecommendList)
    RecyclerView rvRecommendList;
    @BindView(R.id.ll_search_book_no_data)
    LinearLayout layoutSearchEmpty;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {

        // The presenter must be attached before initData runs, because initData calls it directly.
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        //获取历史搜索记录
        Set<String> History = SPUtils.getInstance().getStringSet("searchHistory", null);
        // The JSON list keeps the order of the history and is preferred; Gson returns null for a
        // null string, so a first run falls back to the unordered string set, and with neither the
        // history stays empty.
        String[] ordered = new Gson().fromJson(SPUtils.getInstance().getString("searchHistoryList", null), String[].class);
        //Set转为List
        if (ordered != null) {
            mHistroyList.addAll(Arrays.asList(ordered));
        } else if (History != null) {
            for (String str : History) {
                mHistroyList.add(str);
            }
        }

        // Runs after loading so the history rows appear before any search; more than five restored
        // entries are cut here.
        initHistory();
        //热门
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Two columns, so hot keywords show in pairs.
        recyclerView.setLayoutManager(gridLayoutManager);
        searchHotAdapter = new SearchHotAdapter(null);
        recyclerView.setAdapter(searchHotAdapter);

        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewList.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(null);
        recyclerViewList.setAdapter(searchAdapter);
        // Each of the result and recommendation lists opens the detail screen for the tapped item
        // with the same trailing argument 1.
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetailActivity(searchAdapter.getData().get(position).getType(), searchAdapter.getData().get(position).getArticleid(), 1);
            }
        });

        //推荐列表
        LinearLayoutManager rvRecommendListManager = new LinearLayoutManager(this);
        rvRecommendList.setLayoutManager(rvRecommendListManager);
        searchAdapterRecommend = new SearchAdapter(null);
        rvRecommendList.setAdapter(searchAdapterRecommend);
        searchAdapterRecommend.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetailActivity(searchAdapterRecommend.getData().get(position).getType(), searchAdapterRecommend.getData().get(position).getArticleid(), 1);
            }
        });

        searchHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //热搜填充到搜索框并直接搜索
                etSearch.setText(searchHotAdapter.getData().get(position));
                // Puts the cursor after the inserted text before the search starts.
                etSearch.setSelection(etSearch.getText().toString().length());
                initSearchData();
            }
        });

        // Only the IME search action is consumed and triggers a search; any other action returns
        // false and gets default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    initSearchData();

                    return true;
                }
                return false;
            }
        });

        // Runs last so that all adapters exist before replies from the presenter arrive.
        initData();

    }

    private void initData() {

        // The reply is handled by onGetSearchWordsSuccess.
        mPresenter.getSearchWords();  //获取热门搜索

        // A null keyword fetches the initial data; onSearchBookSuccess then sees an empty search
        // box and keeps the no-result layout hidden while showing the recommendations.
        mPresenter.searchBook(null, page);
    }

    private void initSearchData() {
        //搜索数据时调用接口
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            // Blank or whitespace-only input stops here, so history and visibility stay unchanged.
            showToast(this, "请输入搜索内容");
            return;
        }
        // A new query always starts again from the first page.
        page = 1;
        llSearchHistory.setVisibility(View.GONE);
        tvSearchAll.setVisibility(View.GONE);

        recyclerView.setVisibility(View.GONE);
        recyclerViewList.setVisibility(View.VISIBLE);

        //先复制一份数据
        mHistroyDelList.clear();
        // Works on a copy because removing from mHistroyList inside its own for-each loop would
        // throw ConcurrentModificationException.
        mHistroyDelList.addAll(mHistroyList);
        //删除重复记录
        for (String str : mHistroyList) {
            // The comparison uses the untrimmed text, so a query with extra spaces is stored as a
            // separate entry.
            if (etSearch.getText().toString().equals(str)) {
                mHistroyDelList.remove(str);
            }
        }
        mHistroyList.clear();
        mHistroyList.addAll(mHistroyDelList);

        //插入到队列首
        mHistroyList.add(0, etSearch.getText().toString());
        // Example: with history [a,b,c,d,e], searching "c" gives [c,a,b,d,e], and searching "f"
        // gives [f,a,b,c,d], dropping the oldest entry e.
        while (mHistroyList.size() > 5) {
            mHistroyList.remove(mHistroyList.size() - 1);
        }

        tvSearchTitle.setVisibility(View.GONE);
        // The history rows are not redrawn here; they stay hidden until initHistory runs again.
        mPresenter.searchBook(etSearch.getText().toString(), page);
    }

    /**
     * Rebuilds the history rows from mHistroyList after cutting it to the five newest entries.
     * Both history views show while it has entries, and are GONE when it is empty.
     */
    private void initHistory() {
        if (mHistroyList.size() > 0) {

            if (mHistroyList.size() > 5) {
                //大于5个元素，进行截取
                for (int i = mHistroyList.size() - 1; i >= 5; i--) {
                    // Removes from the end backwards so that the indexes still to be visited do
                    // not shift.
                    mHistroyList.remove(i);
                }
            }

            //显示历史记录区域
            tvSearchAll.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.VISIBLE);

            // Clears old rows first because this method runs again after each deletion and would
            // otherwise append duplicate rows.
            llSearchHistory.removeAllViews();//防止重复加载
            for (final String item : mHistroyList) {
                //动态创建历史记录项
                final View group = LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_ac_serach, null);
                TextView tvName = group.findViewById(R.id.tv_view_name);
                ImageView tvClose = group.findViewById(R.id.iv_view_close);
                tvName.setText(item);
                //删除某历史记录
                tvClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry captured for this row, then rebuilds; when the last
                        // entry is removed, the else branch hides both views.
                        mHistroyList.remove(item);
                        initHistory();
                    }
                }));

                //点击历史记录进行搜索
                group.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSearch.setText(item);
                        etSearch.setSelection(etSearch.getText().toString().length());
                        // Tapping a row searches again, which moves that entry to the front of the
                        // history.
                        initSearchData();
                    }
                }));
                //添加到历史记录布局中
                llSearchHistory.addView(group);

            }

        } else {
            tvSearchAll.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: {
                // finish() only schedules the close, so the two saves below still run.
                finish();

                /*因为SharedPreferences不能保存列表数据，所以把历史记录转为Set<String>再保存；Set不保留顺序，另存一份JSON列表*/

                //把List转为set
                HashSet<String> set = new HashSet<>(mHistroyList);

                //保存记录到sp
                SPUtils.getInstance().put("searchHistory", set);
                // The same history is saved twice: as a set that loses order, and as a JSON list
                // that initView reads back first.
                SPUtils.getInstance().put("searchHistoryList", new Gson().toJson(mHistroyList));
                break;

            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取热门搜索成功
     *
     * @param list
     */
    @Override
    public void onGetSearchWordsSuccess(List<String> list) {
        // A non-empty list fills the hot grid under the title; an empty one clears the result
        // adapter and gives it an empty view, and the hot grid keeps its data.
        if (list.size() > 0) {
            //热门搜索
            tvSearchTitle.setText(getString(R.string.search_tv_search_dajia));
            tvSearchTitle.setVisibility(View.VISIBLE);
            searchHotAdapter.setList(list);
        } else {
            searchAdapter.setList(null);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.loading_empty, null);
            searchAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 搜索结果成功
     *
     * @param bean
     */
    @Override
    public void onSearchBookSuccess(SearchBookBean bean) {
        // The reply carries both lists; either may be null, and the recommendation list is passed
        // to setList as is.
        List<BookDetialBean> bookList = bean.getBook();
        List<BookDetialBean> recommendList = bean.getRecommend();

        // The current box text is the keyword; it is empty after the initial null-keyword search
        // from initData.
        String str = etSearch.getText().toString();
        // Earlier results are cleared directly in the adapter's list, whether or not this reply
        // has any books.
        if (searchAdapter.getData().size() > 0) {
            searchAdapter.getData().clear();
        }

        if (bookList != null && bookList.size() > 0) {
            tvRecommendTitle.setText("相似搜索结果");
            recyclerViewList.setVisibility(View.VISIBLE);
            layoutSearchEmpty.setVisibility(View.GONE);
            // Example: keyword "abc" with 3 books builds search_tv_search + "abc" +
            // search_tv_search_end + "3" + search_tv_tiao, and passes the keyword and the count
            // "3" to SpanStringUtil along with the red color.
            SpannableString spannableString = SpanStringUtil.updateTextColor(getString(R.string.search_tv_search) + str + getString(R.string.search_tv_search_end) + bookList.size() + getString(R.string.search_tv_tiao), ContextCompat.getColor(this, R.color.red_ff77), etSearch.getText().toString(), String.valueOf(bookList.size()));

            tvSearchTitle.setText(spannableString);
            tvSearchTitle.setVisibility(View.GONE);
            // The keyword is given to the adapter before the list is set.
            searchAdapter.setEtForColor(str);
            searchAdapter.setList(bookList);

        } else {
            // 如果当前搜索结果相关的没有 则是推荐内容为主 搜索书本结果为空提示即可
            tvRecommendTitle.setText("为您推荐");
            // With no books the result list is hidden, and the empty-result layout shows only when
            // a keyword was actually typed.
            recyclerViewList.setVisibility(View.GONE);
            if (TextUtils.isEmpty(str)) {
                //未搜索，隐藏搜索提示
                layoutSearchEmpty.setVisibility(View.GONE);
            } else {
                layoutSearchEmpty.setVisibility(View.VISIBLE);
            }

        }

        // The recommendation list gets the same keyword and is cleared and refilled after either
        // branch.
        searchAdapterRecommend.setEtForColor(str);
        if (searchAdapterRecommend.getData().size() > 0) {
            searchAdapterRecommend.getData().clear();
        }
        searchAdapterRecommend.setList(recommendList);

    }

    @Override
    public void onError(int code, String msg) {
        // The progress dialog is closed before the error message is shown, so a failed request
        // does not leave it open.
        dismissProgressDialog();
        showToast(this, msg);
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //根据触摸的位置 判断是要取消掉输入框的显示
        SystemUtil.keyboardPackUp(ev, this);
        // SystemUtil sees every touch first; the event is then dispatched normally.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addOnClick() {

    }
}
