/*
 * Shows one tab of the book store: a banner carousel, recommendation sections and a paged list of
 * good books with pull-to-refresh and load-more, plus a four-entry shortcut grid on channel 0.
 * initDatas starts loading through initData, which asks the presenter for the recommend data and
 * one page of good books, and the presenter answers through onRecommendListSuccess,
 * onGoodBooksSuccess or onError. Those callbacks fill the adapters and settle the refresh layout's
 * state. The page counter and goodBookBean are shared by the listeners and callbacks, and initView
 * has to run before initData because it creates the presenter. Banner page changes and scroll
 * offsets go to the parent BookStoreFragment, and only channel 0 listens for guide events and may
 * show a promotion dialog.
 */
package com.obdelia.cartoon.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseNewLazyFragment;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.BookCategoryBean;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookStoreRecommendBean;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.bean.RecommendBean;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.BookStoreContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.BookStorePresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.UiUtils;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.BookCategoryActivity;
import com.obdelia.cartoon.view.activity.DetailsActivity;
import com.obdelia.cartoon.view.activity.RankingActivity;
import com.obdelia.cartoon.view.activity.TCJsActivity;
import com.obdelia.cartoon.view.activity.VipActivity;
import com.obdelia.cartoon.view.adapter.BookStoreAdapter;
import com.obdelia.cartoon.view.adapter.BookStoreDataAdapter;
import com.obdelia.cartoon.view.adapter.RecommendTypeAdapter;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.dialog.RecommendsDialog;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.ReadActivity;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Implements BookStoreContract.View so the presenter attached in initView can send results back
 * through the callbacks below.
 */
public class BookStoreChildFragment extends BaseNewLazyFragment<BookStorePresenter> implements BookStoreContract.View {

    /**
     * Request code that links the DetailsActivity launch in userGuide to the check in
     * onActivityResult.
     */
    private static final int CODE_RESULT_REQUEST = 0xB0;
    private BookStoreAdapter bookStoreAdapter;
    private BookStoreDataAdapter dataAdapter;
    @BindView(R.id.banner_bookstore_fragment)
    Banner banner;
    @BindView(R.id.rv_bookstore_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.rl_recommend_type)
    RecyclerView rvRecommendType;
    @BindView(R.id.rv_ll_data)
    RecyclerView recyclerViewData;
    @BindView(R.id.nscroll_book_store)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipelayout_bookstore_fragment)
    SmartRefreshLayout refreshLayout;
    /**
     * Section type for getRecommendList, set from the channel in the constructor; a channel other
     * than 0, 1 or 2 leaves it null.
     */
    private String parmType;
    /**
     * The two sections requested together with parmType on each recommend load.
     */
    private String[] parms = new String[]{"banner", "resource"};
    /**
     * One-based page of good books, shared by the refresh and load-more listeners, showGoodBooks,
     * showLoading and onError.
     */
    private int page = 1;
    /**
     * Latest good-books response, kept so load-more can compare its current page with its last
     * page; null until the first response.
     */
    private BookCategoryListBean goodBookBean;
    /**
     * Every page loaded so far, appended in order; item clicks index into it, so it must stay the
     * list the adapter shows.
     */
    private List<BookCategoryBean> goodBooksList = new ArrayList<>();
    /**
     * Banner entries in the same order as the banner images, so a banner position indexes straight
     * into this list.
     */
    private List<ContentBean> bannerList = new ArrayList<>();


    int _talking_data_codeless_plugin_modified;
    /**
     * Tab index 0, 1 or 2, which picks the analytics event names, the request type and whether the
     * shortcut grid and guide events are used.
     */
    private int channel = 0;

    /**
     * Puts channel and parmType into the arguments so onCreate can restore them after the system
     * rebuilds the fragment through the no-argument constructor.
     */
    public BookStoreChildFragment(int channel) {
    	this.channel = channel;
        //0:推荐 1：男生 2：女生
        switch (channel) {
            case 0:
                parmType = "recommend";
                break;
            case 1:
                parmType = "boy";
                break;
            case 2:
                parmType = "girl";
                break;
        }
        Bundle args = new Bundle();
        args.putInt("channel", channel);
        args.putString("parmType", parmType);
        setArguments(args);
    }

    /** The one the system calls when it makes the tab again; channel and type come back from the arguments in onCreate. */
    public BookStoreChildFragment() {
    }

    /**
     * Reads channel and parmType back from the arguments; for a fragment built with a channel this
     * gives the same values, and a missing channel key reads as 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channel = getArguments().getInt("channel");
            parmType = getArguments().getString("parmType");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_store_child;
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Only channel 0 registers for EventBus, and onDestroy unregisters under the same condition,
     * so each registration has a matching unregistration.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (channel == 0) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reacts only to a successful return from the details screen opened by userGuide, and only on
     * channel 0, by setting the data adapter's first-data flag and redrawing the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_RESULT_REQUEST && resultCode == Activity.RESULT_OK) {
            LogUtil.i("---channel-->" + channel);
            if (channel == 0) {
                dataAdapter.setFirstData(true);
                dataAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The presenter has to exist before the refresh and load-more listeners can fire, because both
     * call into mPresenter.
     */
    @Override
    public void initView(View view) {
        mPresenter = new BookStorePresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        initSwipeRefresh();
    }


    /**
     * Guide events reach every registered fragment, but only channel 0 registers; a "guide_first"
     * event opens the given book's details for a result, so onActivityResult can react on return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userGuide(EventBean mess) {
        if (channel == 0) {
            if (mess.getType().equals("guide_first")) {
                TDStatistics.onEvent("bookstore_page_recommend_book_details");
                long bookId = mess.getBookId();
                Bundle bundle = new Bundle();
                bundle.putLong("bookid", bookId);
                startActivityForResult(DetailsActivity.class, bundle, CODE_RESULT_REQUEST);
            }
        }
    }

    /**
     * The banner is torn down here, and the EventBus unregistration uses the same channel check as
     * the registration in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.destroy();
        if(channel == 0) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Refresh and load-more exclude each other: starting one turns the other off, and the success
     * or error callback turns it back on.
     */
    private void initSwipeRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and reloads both requests; only the recommend response
                // (or an error) ends the refresh state.
                BookStoreChildFragment.this.refreshLayout.setEnableLoadMore(false);
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: current page 3 with last page 3 ends paging without requesting or
                // incrementing page. Before the first response goodBookBean is null, so the
                // request goes ahead.
                if (goodBookBean != null && goodBookBean.getCurrent_page() == goodBookBean.getLast_page()) {
                    BookStoreChildFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                BookStoreChildFragment.this.refreshLayout.setEnableRefresh(false);
                // The page goes up before the request; onError steps it back if the load fails.
                page++;
                mPresenter.getGoodBooks(channel, page);
            }
        });
    }

    /**
     * Sets up the good-books list, the shortcut grid (channel 0 only), the recommend sections
     * list, the banner height and scroll forwarding to the parent.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        bookStoreAdapter = new BookStoreAdapter(getContext(), null);
        recyclerView.setAdapter(bookStoreAdapter);
        bookStoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (channel) {
                    case 0:
                        TDStatistics.onEvent("bookstore_page_recommend_book_details");
                        break;
                    case 1:
                        TDStatistics.onEvent("bookstore_page_man_book_details");
                        break;
                    case 2:
                        TDStatistics.onEvent("bookstore_page_woman_book_details");
                        break;
                }
                Bundle bundle = new Bundle();
                // The position is valid in goodBooksList because that same list was handed to the
                // adapter by showGoodBooks.
                bundle.putLong("bookid", goodBooksList.get(position).getArticleid());
                startActivity(DetailsActivity.class, bundle);
            }
        });
        // The grid holds four placeholder integers 0 to 3, and the click switch below maps each
        // position to its destination.
        if (channel == 0) {
            rvRecommendType.setVisibility(View.VISIBLE);
            List<Integer> dataList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                dataList.add(i);
            }
            RecommendTypeAdapter typeAdapter = new RecommendTypeAdapter(dataList);
            rvRecommendType.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvRecommendType.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Position 0 opens the ranking and 1 the VIP screen, while 2 and 3 both open
                    // BookCategoryActivity and differ only by selectType.
                    switch (position) {
                        case 0:
                            TDStatistics.onEvent("bookstore_recommend_hot_top");
                            Bundle bundle0 = new Bundle();
                            bundle0.putInt("channel", channel);
                            startActivity(RankingActivity.class, bundle0);
                            break;
                        case 1:
                            TDStatistics.onEvent("bookstore_recommend_VIP");
                            startActivity(VipActivity.class);
                            break;
                        case 2:
                            //selectType 0：分类 2：更新
                            TDStatistics.onEvent("bookstore_recommend_update");
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("channel", channel);
                            bundle2.putInt("selectType", 2);
                            BookStoreChildFragment.this.startActivity(BookCategoryActivity.class, bundle2);
                            break;
                        case 3:
                            TDStatistics.onEvent("bookstore_recommend_classification");
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("channel", channel);
                            bundle3.putInt("selectType", 0);
                            BookStoreChildFragment.this.startActivity(BookCategoryActivity.class, bundle3);
                            break;
                    }
                }
            });
        } else {
            rvRecommendType.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManagerData = new LinearLayoutManager(getContext());
        recyclerViewData.setLayoutManager(layoutManagerData);
        // The data adapter gets the channel as well and starts empty until showRecommend fills it.
        dataAdapter = new BookStoreDataAdapter(null,channel);
        recyclerViewData.setAdapter(dataAdapter);
        // requireNonNull throws if the fragment has no context, so this setup assumes it is
        // attached.
        int deviceWidth = UiUtils.getDeviceWidth(Objects.requireNonNull(getContext()));
        int dp2px = SizeUtils.dp2px(40);
        // Keeps a 750:300 aspect over the width minus 40dp. Example: a 1080px-wide screen at
        // density 3 gives (1080 - 120) * 300 / 750 = 384px; multiplying before dividing keeps
        // integer precision.
        int bannerHeight = (deviceWidth - dp2px) * 300 / 750;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.requestLayout();
        // Sends the vertical offset with the channel so the parent knows which tab scrolled; the
        // parent has to be a BookStoreFragment for the cast to work.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ((BookStoreFragment) getParentFragment()).setScrollViewScrollY(channel,scrollY);
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append to it; if the result is empty, the adapter
     * is cleared and the loading_error layout is shown as its empty view.
     */
    private void showGoodBooks(List<BookCategoryBean> data) {
        if (page == 1) {
            goodBooksList.clear();
        }
        goodBooksList.addAll(data);
        if (goodBooksList.size() > 0) {
            bookStoreAdapter.setList(goodBooksList);
        } else {
            bookStoreAdapter.setList(null);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.loading_error, null);
            bookStoreAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Returns early on an empty banner list, leaving the banner as it was.
     */
    private void showBanner() {
        if (bannerList.size() == 0) {
            return;
        }
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            String cover = bannerList.get(i).getCover();
            // A cover that already contains "http" is used as it is; any other cover is treated as
            // a relative path and prefixed with the fixed server base.
            if (cover.contains("http")) {
                images.add(cover);
            } else {
                cover = "http://admin.bookstore.example/" + cover;
                images.add(cover);
            }
        }

        banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                //图片加载自己实现
                GlideSingleton.getInstance().loadNormalImageview(getContext(), url, holder.imageView, R.mipmap.ic_banner);
            }
        }).setIndicator(new CircleIndicator(getContext()));
        // Each page change passes the matching banner entry to the parent, which sets its top
        // background from it for this channel.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ContentBean contentBean = bannerList.get(position);
                ((BookStoreFragment) getParentFragment()).setTopBgColor(channel,contentBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Click events are numbered from 1, so position 0 logs suffix 1.
        banner.getAdapter().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                int index = position + 1;
                switch (channel) {
                    case 0:
                        TDStatistics.onEvent("bookstore_recommend_banner_" + index);
                        break;
                    case 1:
                        TDStatistics.onEvent("bookstore_man_banner_" + index);
                        break;
                    case 2:
                        TDStatistics.onEvent("bookstore_woman_banner_" + index);
                        break;
                }
                // Dispatches on the entry type: book, cartoon and audio open their own detail
                // screens, and link opens TCJsActivity with the entry's desc and link. A book_id
                // of 0 opens nothing, and an unknown type does nothing.
                String type = bannerList.get(position).getType();
                LogUtil.i("banner======type====>" + type);
                if (type.equals("book")) {
                    int bookId = bannerList.get(position).getBook_id();
                    if (bookId != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("bookid", bookId);
                        startActivity(DetailsActivity.class, bundle);
                    }
                } else if (type.equals("link")) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("des", bannerList.get(position).getDesc());
                    bundle3.putString("link", bannerList.get(position).getLink());
                    startActivity(TCJsActivity.class, bundle3);
                } else if ("cartoon".equals(type)) {
                    int bookId = bannerList.get(position).getBook_id();
                    if (bookId != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("bookid", bookId);
                        startActivity(CartoonDetailsActivity.class, bundle);
                    }
                } else if ("audio".equals(type)) {
                    int bookId = bannerList.get(position).getBook_id();
                    if (bookId != 0) {
                        Bundle bundle2 = new Bundle();
                        // The audio detail screen gets the key "bookId", whereas the other screens
                        // get "bookid".
                        bundle2.putLong("bookId", bookId);
                        startActivity(AudioDetailActivity.class, bundle2);
                    }
                }
            }
        });
        // The early return means bannerList is not empty here, so the banner is shown and the
        // parent gets the first entry's colour at once instead of waiting for a page change.
        banner.start();
        if (bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            ((BookStoreFragment) getParentFragment()).setTopBgColor(channel,bannerList.get(0));
        }
    }

    /**
     * Sends both requests with the current page; refresh sets page back to 1 before calling this.
     */
    private void initData() {
        mPresenter.getRecommendList(parmType, parms);
        mPresenter.getGoodBooks(channel, page);
    }

    /**
     * Starts the page timing for this channel and restarts banner autoplay; onStop ends the same
     * page name and stops the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (channel) {
            case 0:
                TDStatistics.onPageStart("bookstore_page_recommend");
                break;
            case 1:
                TDStatistics.onPageStart("bookstore_page_man");
                break;
            case 2:
                TDStatistics.onPageStart("bookstore_page_woman");
                break;
        }
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        switch (channel) {
            case 0:
                TDStatistics.onPageEnd("bookstore_page_recommend");
                break;
            case 1:
                TDStatistics.onPageEnd("bookstore_page_man");
                break;
            case 2:
                TDStatistics.onPageEnd("bookstore_page_woman");
                break;
        }
        banner.stop();
    }

    /**
     * A null banner field keeps the current banner, and a non-null one replaces bannerList
     * completely before redrawing.
     */
    @Override
    public void onRecommendListSuccess(BookStoreRecommendBean data) {
        List<ContentBean> banner = data.getBanner();
        if (banner != null) {
            bannerList.clear();
            bannerList.addAll(banner);
            showBanner();
        }
        List<RecommendBean> resource = data.getResource();
        showRecommend(resource);
        // Only a pull refresh is ended here: it is marked done, load-more is turned back on and
        // the page is held at 1.
        switch (refreshLayout.getState()) {
            case Refreshing:
                refreshLayout.finishRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                break;
        }
    }

    /**
     * The response is stored even when empty so the last-page check uses the latest paging; an
     * empty page goes past showGoodBooks and leaves the list as it is.
     */
    @Override
    public void onGoodBooksSuccess(BookCategoryListBean listBean) {
        goodBookBean = listBean;
        if (goodBookBean.getData().size() > 0){
            List<BookCategoryBean> data = goodBookBean.getData();
            showGoodBooks(data);
        }
        // Only an active load-more is ended here; a refresh waits for the recommend response.
        switch (refreshLayout.getState()) {
            case Loading:
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                break;
        }

    }

    /**
     * Starts loading, then, when the "guide_app_new" preference is true, looks for promotion
     * entries for this tab. An entry matches when its index equals channel + 1, so channel 2
     * matches index 3; each matching entry shows its own dialog.
     */
    @Override
    public void initDatas() {
        initData();
        SPUtils spUtils = SPUtils.getInstance();
        boolean isWifi = spUtils.getBoolean("guide_app_new", false);
        if (isWifi) {
            List<PromoteListBean> infoBean = StaticUtil.promoteList;
            if (infoBean != null && infoBean.size() > 0) {
                for (int i = 0; i < infoBean.size(); i++) {
                    int index = infoBean.get(i).getIndex();
                    if (index == channel + 1) {
                        switch (channel) {
                            case 0:
                                TDStatistics.onEvent("bookstore_page_recommend_h5_show");
                                break;
                            case 1:
                                TDStatistics.onEvent("bookstore_page_man_h5_show");
                                break;
                            case 2:
                                TDStatistics.onEvent("bookstore_page_woman_h5_show");
                                break;
                        }
                        // onSkip logs the action, then looks up the local read record for bookId,
                        // which is stored as a string, and picks where to go.
                        RecommendsDialog recommendsDialog = new RecommendsDialog(getContext(), infoBean.get(i), new RecommendsDialog.OnActiveDialogListener() {
                            @Override
                            public void onSkip(int id, final int bookId, final int chapterId, int status) {
                                switch (channel) {
                                    case 0:
                                        TDStatistics.onEvent("bookstore_page_recommend_h5_do");
                                        break;
                                    case 1:
                                        TDStatistics.onEvent("bookstore_page_man_h5_do");
                                        break;
                                    case 2:
                                        TDStatistics.onEvent("bookstore_page_woman_h5_do");
                                        break;
                                }
                                QueryBuilder<BookReadRecordBean> bookRecordBeanQueryBuilder = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder();
                                WhereCondition eq = BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookId));
                                bookRecordBeanQueryBuilder = bookRecordBeanQueryBuilder.where(eq);
                                BookReadRecordBean unique = bookRecordBeanQueryBuilder.unique();
                                Bundle bundle = new Bundle();
                                // A record that is on the shelf resumes from local state: id 2
                                // goes to the audio player with the stored book info, and any
                                // other id goes to the reader at the stored chapter.
                                if (unique != null && unique.getInBookShelf() == 1) {//已加入书架
                                    if (id == 2) {
                                        AudioBookDetailBean audioBookDetailBean = GsonUtils.fromJson(unique.getBooInfo(), AudioBookDetailBean.class);
                                        bundle.putParcelable("book_detail", audioBookDetailBean);
                                        // The stored chapter id starts at 1 and the play position
                                        // starts at 0. Example: chapter 5 gives position 4, and
                                        // chapter 0 stays at position 0.
                                        int temPosition = 0;
                                        if (unique.getChapterId() > 0) {
                                            temPosition = unique.getChapterId() - 1;
                                        }
                                        // If the player already holds this listen id, its current
                                        // position wins over the stored chapter.
                                        bundle.putInt("playChapterPosition", //从哪章开始播放
                                                PlayAudioManager.getInstance().getBookId() == audioBookDetailBean.getListenid() ?
                                                        PlayAudioManager.getInstance().getChapterPosition() : temPosition);
                                        bundle.putBoolean("isPlayAll", true);
                                        startActivity(PlayAudioActivity.class, bundle);
                                    } else {
                                        bundle.putLong("bookid", bookId);
                                        bundle.putLong("chpaterid", unique.getChapterId());
                                        startActivity(ReadActivity.class, bundle);
                                    }
                                } else {//未加入书架
                                    // With no shelf record, status 1 opens the reader or player at
                                    // the chapter the dialog supplied.
                                    if (status == 1) {//进入阅读或者播放界面
                                        if (id == 2) {//播放
                                            bundle.putLong("bookid", bookId);
                                            bundle.putInt("playChapterPosition", chapterId); //从哪章开始播放
                                            bundle.putBoolean("isPlayAll", true);
                                            startActivity(PlayAudioActivity.class, bundle);
                                        } else {
                                            bundle.putLong("bookid", bookId);
                                            bundle.putLong("chpaterid", chapterId);
                                            startActivity(ReadActivity.class, bundle);
                                        }
                                    } else {//删除记录后从头进入
                                        if (unique != null) {
                                            DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().delete(unique);
                                        }
                                        if (id == 2) {
                                            // The player position is kept only when that same book
                                            // is playing right now.
                                            if (PlayAudioManager.getInstance().isPlaying() && PlayAudioManager.getInstance().getBookId() == bookId) {
                                                bundle.putInt("playChapterPosition", PlayAudioManager.getInstance().getChapterPosition());
                                            }
                                            bundle.putLong("bookid", bookId);
                                            bundle.putBoolean("isPlayAll", true);
                                            startActivity(PlayAudioActivity.class, bundle);
                                        } else {
                                            bundle.putLong("bookid", bookId);
                                            bundle.putLong("chpaterid", 0);
                                            startActivity(ReadActivity.class, bundle);
                                        }
                                    }
                                }
                            }
                            // Closing the dialog only logs an event for this channel.
                            @Override
                            public void onExit() {
                                switch (channel) {
                                    case 0:
                                        TDStatistics.onEvent("bookstore_page_recommend_h5_closed");
                                        break;
                                    case 1:
                                        TDStatistics.onEvent("bookstore_page_man_h5_closed");
                                        break;
                                    case 2:
                                        TDStatistics.onEvent("bookstore_page_woman_h5_closed");
                                        break;
                                }
                            }

                            @Override
                            public void onSkipAudioList() {

                            }
                        });
                        recommendsDialog.show();
                    }
                }
            }
        }
    }

    /**
     * An empty resource list keeps the sections already shown, which can be from an earlier load.
     */
    private void showRecommend(List<RecommendBean> data) {
        if (data.size() == 0) {
            return;
        }
        dataAdapter.setList(data);
    }

    /**
     * Hides the progress dialog, shows the message and ends whichever refresh state is active as
     * failed, turning the other gesture back on.
     */
    @Override
    public void onError(int code, String msg, BookStoreContract.Type type, int bestChannel) {
        dismissProgressDialog();
        showToast(getContext(), msg);
        switch (refreshLayout.getState()) {
            case Refreshing:
                refreshLayout.finishRefresh(false);
                refreshLayout.setEnableLoadMore(true);
                break;
            case Loading:
                refreshLayout.finishLoadMore(false);
                refreshLayout.setEnableRefresh(true);
                // Undoes the increment from load-more so the next try asks for the same page.
                // Example: page 3 fails, page goes back to 2, and the next load-more asks for 3
                // again.
                if (page > 1) {
                    page--;
                }
                break;
        }
        // A good-books failure with code 0 shows the error view only for the channel it belongs
        // to, and only while this tab has no books yet.
        if (code == 0 && type.equals(BookStoreContract.Type.GoodBooks)) {
            if (channel == bestChannel) {
                List<BookCategoryBean> data = bookStoreAdapter.getData();
                if (data.size() == 0) {
                    bookStoreAdapter.setList(null);
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.loading_error, null);
                    bookStoreAdapter.setEmptyView(emptyView);
                }
            }
        }
    }

    /**
     * The progress dialog shows only for the first page, so load-more relies on the refresh
     * layout's own footer.
     */
    @Override
    public void showLoading() {
        if (page == 1) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {

    }


}
