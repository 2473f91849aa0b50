/*
 * Shows an audiobook's detail page: cover, title, author, status, rating, keyword tags and
 * description, plus a two-page pager with a chapter list and a recommendations list. The detail
 * comes either as a parcel in the launch intent or from the presenter, whose success callback
 * feeds the same showBookDetailInfo path and is re-requested on every restart. The bookshelf
 * button writes to a local database table when Constant.TOKEN is empty and goes through the
 * presenter otherwise. Both routes set isNeedRefreshHome, so leaving the page returns RESULT_OK.
 * Sharing snapshots the cover view into a bitmap that is freed in onDestroy.
 */
package com.obdelia.cartoon.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.AudioDetailContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.AudioDetailPresenter;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.fragment.AudioChapterFragment;
import com.obdelia.cartoon.view.fragment.AudioRecommendFragment;
import com.obdelia.cartoon.view.popwindow.SelectSharePopWindow;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.SharePointManagement;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.obdelia.cartoon.view.viewutil.SlidingTabLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioDetailActivity extends BaseMvpActivity<AudioDetailPresenter> implements AudioDetailContract.View {

    /**
     * Intent extra key for the book id; a missing extra, or missing extras altogether, leaves
     * bookId at 0.
     */
    public static final String BOOKID = "bookId";
    @BindView(R.id.coor_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_book_info_audio)
    RelativeLayout relativeLayout;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_book_img_audio_detail)
    ImageView ivBookImgAudioDetail;
    @BindView(R.id.tv_title_audio_detail)
    TextView tvTitleAudioDetail;
    @BindView(R.id.tv_status_audio_detail)
    TextView tvStatusAudioDetail;
    @BindView(R.id.tv_author_audio_detail)
    TextView tvAuthorAudioDetail;
    @BindView(R.id.srb_start_audio_detail)
    ScaleRatingBar srbStartAudioDetail;
    @BindView(R.id.flowLayout_audio_detail)
    TagFlowLayout flowLayoutAudioDetail;
    @BindView(R.id.tv_desc_audio_detail)
    TextView tvDescAudioDetail;
    @BindView(R.id.iv_bg_audio_detail)
    ImageView ivBgAudioDetail;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.iv_add_bookshelf)
    ImageView ivInBookshelfStatus;
    /**
     * Kept apart from mFragments because detail fetched later has to be pushed into this fragment.
     */
    private AudioChapterFragment audioChapterFragment;
    private AudioBookDetailBean bookDetailBean;
    /**
     * mFragments and mTitles are both indexed by pager position: index 0 is the chapter list and
     * index 1 the recommendations, so the two must stay the same length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "目录", "找相似"
    };
    private long bookId;
    /**
     * Set once a local shelf record exists or the book is added. On leaving by the back button or
     * the system back key, it makes the page return RESULT_OK.
     */
    private boolean isNeedRefreshHome;
    /**
     * True only until the first load finishes or fails, so only the first detail request shows a
     * progress dialog; the refetch in onRestart loads silently.
     */
    private boolean isShowLoading = true;
    /**
     * Cover snapshot reused across shares; it is created on the first share and recycled in
     * onDestroy.
     */
    private Bitmap mPosterBitmap;


    @Override
    public void addOnClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_detail;
    }

    @Override
    public void initView() {
        // The presenter must be attached before initData, which may call it straight away.
        mPresenter = new AudioDetailPresenter();
        mPresenter.attachView(this);


        // The book_detail parcel is optional; without it, the detail is requested by bookId.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookDetailBean = extras.getParcelable("book_detail");
            bookId = extras.getLong(BOOKID, 0);
        }
        // The chapter fragment gets the detail now if it came in the intent; otherwise it gets it
        // in onGetAudioBookDetailSuccess.
        audioChapterFragment =AudioChapterFragment.newInstance(bookId);
        if (bookDetailBean!=null){
            audioChapterFragment.setBookDetailBean(bookDetailBean);
        }
        mFragments.add(audioChapterFragment);
        mFragments.add(AudioRecommendFragment.newInstance(bookId));


        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode. The offscreen
        // limit of 2 keeps both pages alive while switching tabs.
        TypePagerAdapter typePagerAdapter = new TypePagerAdapter(getSupportFragmentManager(), 1);
        viewPager.setAdapter(typePagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Marks the first tab as selected, since the pager starts at page 0.
        tabLayout.onPageSelected(0);
        tabLayout.setNormalTextSize(true);

        initData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public entry for code holding this activity; it passes the position unchanged to
     * playOptions.
     */
    public void playOption(int position) {
        playOptions(position);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches detail on returning from another screen, so play count and shelf state reflect
        // changes made elsewhere. The result goes through onGetAudioBookDetailSuccess and redraws
        // the page.
        mPresenter.getAudioBookDetail(bookId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start logged here pairs with the page end logged in onStop.
        TDStatistics.onPageStart("audio_details_page");
    }

    @Override
    public void onStop() {
        super.onStop();
        TDStatistics.onPageEnd("audio_details_page");
    }

    private void initData() {
        if (bookDetailBean != null) {
            showBookDetailInfo();
        } else {
            mPresenter.getAudioBookDetail(bookId);
        }
    }

    private void showBookDetailInfo() {
        // The same image name feeds both the background and the cover view, with the same default
        // resource passed for each.
        String fname = bookDetailBean.getImagefname();
        GlideSingleton.getInstance().loadImageview(this, fname, ivBgAudioDetail, R.mipmap.ic_img_bg);
        GlideSingleton.getInstance().loadImageview(this, fname, ivBookImgAudioDetail, R.mipmap.ic_img_bg);

        tvPlayNum.setText(String.valueOf(bookDetailBean.getListens()));
        tvTitleAudioDetail.setText(bookDetailBean.getTitle());
        tvAuthorAudioDetail.setText(bookDetailBean.getAuthor());
        // Only a finish flag of exactly 1 shows the finished label; every other value, including
        // 0, shows the ongoing label.
        if (bookDetailBean.getFinishflag() == 1) {
            tvStatusAudioDetail.setText("完结");
        } else {
            tvStatusAudioDetail.setText("连载中");
        }
        srbStartAudioDetail.setRating(bookDetailBean.getStar());
        tvDescAudioDetail.setText(bookDetailBean.getDescription());

        List<String> keyList = bookDetailBean.getKeyword();
        // An empty keyword list hides the tag row entirely.
        if (keyList.size() > 0) {
            flowLayoutAudioDetail.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // Only indices 0 to 3 are copied, so at most four tags show: six keywords give tags
            // for the first four, and two keywords give two tags.
            for (int i = 0; i < keyList.size(); i++) {
                if (i <= 3) {
                    list.add(keyList.get(i));
                }
            }
            // Each tag is a new TextView with 10sp white text and 5dp by 2dp padding on the label
            // background drawable.
            TagAdapter<String> mTagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String keys) {
                    TextView key = new TextView(AudioDetailActivity.this);
                    key.setTextColor(ContextCompat.getColor(AudioDetailActivity.this, R.color.ffffff));
                    key.setTextSize(10);
                    key.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(2), SizeUtils.dp2px(5), SizeUtils.dp2px(2));
                    key.setText(keys);
                    key.setBackgroundResource(R.drawable.sp_label_gay_empty);
                    return key;
                }

            };
            flowLayoutAudioDetail.setAdapter(mTagAdapter);
        } else {
            flowLayoutAudioDetail.setVisibility(View.GONE);
        }
        //未登录状态，从本地查询收藏状态
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            // With no token, the local record for this listen id flagged as an audiobook decides
            // the icon; unique() expects at most one such row.
            BookReadRecordBeanDao dao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
            BookReadRecordBean bookReadRecordBeans = dao.queryBuilder()
                    .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetailBean.getListenid()))
                            , BookReadRecordBeanDao.Properties.IsAudioBook.eq(1))
                    .unique();
            if (bookReadRecordBeans != null) {
                int in = bookReadRecordBeans.getInBookShelf();
                // 1.在书架中
                if (in == 1) {
                    ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
                    // Copying the local flag into the bean makes the add button treat the book as
                    // already shelved.
                    bookDetailBean.setIn_shelf(1);
                }
                // Any existing local record sets this flag, even when inBookShelf is not 1.
                isNeedRefreshHome = true;
            }
        } else {
            //0 不在书架中 ；1.在书架中
            if (bookDetailBean.getIn_shelf() == 1) {
                ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPosterBitmap != null) {
            // Recycling frees the snapshot's pixel memory; nulling the field keeps later code from
            // touching a recycled bitmap.
            mPosterBitmap.recycle();
            mPosterBitmap = null;
        }
    }

    @OnClick({R.id.iv_add_bookshelf, R.id.iv_back_title_layout, R.id.iv_share})
    public void onViewClicked(View view) {
        // All three bound views arrive here through the binding and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                TDStatistics.onEvent("audio_details_return");
                // The back button repeats onBackPressed's rule, so both exits report RESULT_OK
                // after a shelf change.
                if (isNeedRefreshHome) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.iv_add_bookshelf:
                //0 不在书架中 ；1.在书架中
                TDStatistics.onEvent("audio_details_add_bookshelf");
                // Nothing happens until detail has loaded, because every step below reads the
                // bean.
                if (bookDetailBean == null) {
                    break;
                }
                // A bean already marked in_shelf 1 falls through without any action.
                if (bookDetailBean.getIn_shelf() == 0) {
                    //没登陆用户未登录状态，直接操作本地数据库加入书架
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        BookReadRecordBean bookReadRecordBean = new BookReadRecordBean();
                        bookReadRecordBean.setBookId(String.valueOf(bookDetailBean.getListenid()));
                        // When PlayAudioManager holds this book, its current chapter is saved with
                        // the record. Otherwise the record starts at chapter 0 with no title.
                        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
                            //更新章节信息
                            int chapterPos = PlayAudioManager.getInstance().getChapterPosition();
                            bookReadRecordBean.setChapterPos(chapterPos);
                            List<AudioChapterBean> chapterList = PlayAudioManager.getInstance().getChapterList();
                            // The bounds check skips chapter id and title when the position is
                            // outside the list. For example, position 5 with three chapters leaves
                            // only chapterPos set.
                            if (chapterList != null && chapterPos < chapterList.size()) {
                                String subhead = chapterList.get(chapterPos).getSubhead();
                                //设置章节ID
                                bookReadRecordBean.setChapterId(chapterList.get(chapterPos).getDisplayorder());
                                bookReadRecordBean.setChapterTitle(subhead);
                            }
                        }else {
                            bookReadRecordBean.setChapterId(0);
                            bookReadRecordBean.setChapterPos(0);
                            bookReadRecordBean.setChapterTitle(null);
                        }

                        bookReadRecordBean.setIsAudioBook(1);
                        bookReadRecordBean.setPlayPosition(0);
                        // The whole detail bean is stored as JSON inside the record.
                        bookReadRecordBean.setBooInfo(GsonUtils.toJson(bookDetailBean));
                        bookReadRecordBean.setInBookShelf(1);
                        ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
                        bookDetailBean.setIn_shelf(1);
                        //更新全局单例
                        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
                            PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
                        }
                        //本地数据库更新数据
                        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
                        isNeedRefreshHome = true;
                        showToast(this, "加入成功");

                        // The refresh_bookshelf event lets any subscriber on the default bus
                        // reload the shelf.
                        EventBean bean = new EventBean();
                        bean.setType("refresh_bookshelf");
                        EventBus.getDefault().post(bean);
                    } else {
                        //如果之前是在着书架中，直接不需要添加了
                        if (bookDetailBean.getIn_shelf() == 0) {
                            // The remote add uses bookId from the intent, while the local path
                            // uses the bean's listen id. Icon and flag change only in
                            // onAddBookShelfSuccess.
                            mPresenter.addBookShelf(bookId);
                        }
                    }
                }

                break;
            case R.id.iv_share:
                TDStatistics.onEvent("audio_details_share");
                if (bookDetailBean == null) {
                    break;
                }
                // The snapshot holds whatever the cover view shows at the first share and is
                // reused for every later share.
                if (mPosterBitmap == null) {
                    //获取封面截图
                    mPosterBitmap = ImageUtils.view2Bitmap(ivBookImgAudioDetail);
                }

                SelectSharePopWindow pop = new SelectSharePopWindow(this, new SelectSharePopWindow.OnSelectShareListener() {
                    @Override
                    public void onSelectShare(int shareType) {
                        // Type 1 uses WXUtils.SHARE_WX_FRIENDS and any other value uses
                        // SHARE_WX_CIRCLE. Both share SHARELINK followed by the listen id, so
                        // listen id 42 appends 42.
                        if (shareType == 1) {
                            String url = Constant.SHARELINK + bookDetailBean.getListenid();
                            WXUtils.getInstance(AudioDetailActivity.this).shareLink(mPosterBitmap, url, bookDetailBean.getTitle(),
                                    bookDetailBean.getDescription(), bookDetailBean.getImagefname(), WXUtils.SHARE_WX_FRIENDS);
                        } else {
                            String url = Constant.SHARELINK + bookDetailBean.getListenid();
                            WXUtils.getInstance(AudioDetailActivity.this).shareLink(mPosterBitmap, url, bookDetailBean.getTitle(),
                                    bookDetailBean.getDescription(), bookDetailBean.getImagefname(), WXUtils.SHARE_WX_CIRCLE);
                        }
                        // Runs after either share choice is dispatched, passing 2 and the listen
                        // id.
                        SharePointManagement.getInstance().setReadTime(2, bookDetailBean.getListenid());
                    }
                });
                pop.backgroundAlpha(0.5f);
                // Anchors the popup at the bottom centre of the page's root layout.
                pop.showAtLocation((View) findViewById(R.id.rl_audio_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }
    }


    @Override
    public void onGetAudioBookDetailSuccess(AudioBookDetailBean bookDetailBean) {
        // Replaces any intent-supplied bean; this stored bean is what later shelf and share clicks
        // read.
        this.bookDetailBean = bookDetailBean;
        if (bookDetailBean!=null){
            audioChapterFragment.setBookDetailBean(bookDetailBean);
        }
        showBookDetailInfo();
    }

    @Override
    public void onAddBookShelfSuccess(String msg) {
        // Mirrors the local add path: icon, in_shelf flag, player copy, home refresh flag, toast
        // and bus event.
        ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
        bookDetailBean.setIn_shelf(1);
        //更新全局单例
        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
            PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
        }

        isNeedRefreshHome = true;
        showToast(this, "加入成功");

        EventBean bean = new EventBean();
        bean.setType("refresh_bookshelf");
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        dismissProgressDialog();
        // Clearing isShowLoading here too means a failed first load also keeps later loads from
        // showing the dialog.
        isShowLoading = false;
        showToast(this, errMsg);
    }

    @Override
    public void showLoading() {
        if (isShowLoading) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
        isShowLoading = false;
    }

    @Override
    public void onBackPressed() {
        if (isNeedRefreshHome) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles by position.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {

        public TypePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }

}
