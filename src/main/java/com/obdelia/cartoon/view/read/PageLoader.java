package com.obdelia.cartoon.view.read;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.view.activity.LastReadActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Lays out the current chapter in pages and draws them for PageView: background, header with the
 * chapter title, text, footer with battery, time and page x/y. The subclass says where a
 * chapter's text comes from (loadPageList) and requests what is missing (NetPageLoader).
 * <p>
 * Listener order: a chapter change is reported (onChapterChange) before the page change
 * (onPageChange), and both after the page is on screen.
 */
public abstract class PageLoader {
    // 2：加载完成，1：加载中（内容还没到），3：内容读取失败
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    // Parts of an ad page that PageView hands to its TouchListener.
    static final int AD_AREA_NONE = 0;
    static final int AD_AREA_AD = 1;
    static final int AD_AREA_VIDEO = 2;
    static final int AD_AREA_VIP = 3;

    private static final String PARAGRAPH_INDENT = "\u3000\u3000";
    private static final String NO_LINE_START = "。，、；：？！”’）》」』…,.;:?!)";
    private static final String NO_LINE_END = "“‘（《「『(";
    // Line gap and paragraph gap, as a share of the text size, for line space 0 / 1 / 2.
    private static final float[] LINE_GAP = {0.3f, 0.5f, 0.8f};
    private static final float[] PARAGRAPH_GAP = {0.6f, 0.9f, 1.3f};
    private static final int[] READ_BG = {R.color.read_bg_1, R.color.read_bg_2, R.color.read_bg_3,
            R.color.read_bg_4, R.color.read_bg_5, R.color.read_bg_6};

    protected List<ChaptersBean> mChapterList;
    protected long mBookId;
    protected int mCurChapterPos;
    protected int mStatus = STATUS_LOADING;
    protected boolean isBookOpen;
    protected OnPageChangeListener mPageChangeListener;

    private final Context mContext;
    private final PageView mPageView;
    // Chapters whose text has arrived, keyed by displayorder. ReadActivity fills it.
    private final HashMap<Integer, ChaptersBean> mChapterMap;
    private final ReadSettingManager mSettingManager;

    private List<TxtPage> mCurPageList = new ArrayList<>();
    private int mCurPagePos;
    // The chapter last reported through onChapterChange, and whether a new one is to be reported.
    private int mNotifiedChapterPos = -1;
    private boolean mChapterChanged;
    // Set when going back a chapter: it opens on its last page.
    private boolean mOpenAtEnd;
    // The first chapter shown goes back to the page saved in BookReadRecordBean.
    private boolean mRestorePage;

    private String mBookName;
    private int mIsFinish;
    // displayorder of the chapter to open the book at
    private int mChapterId;
    private boolean isSelectChapter;

    private AdBean mAdBean;
    private boolean mChapterCenterAdSuc;
    private boolean mChapterAdSuc;
    private boolean mNeedShowVideoAd;
    private Bitmap mCenterAdBitmap;
    private Bitmap mEndAdBitmap;
    private View mViewAdCenter;
    private View mViewAdEnd;
    private FrameLayout mFlAdCenter;
    private FrameLayout mFlAdEnd;
    private RelativeLayout mLayoutCenterAd;
    private RelativeLayout mLayoutEndAd;
    private final RectF mAdRect = new RectF();
    private final RectF mVideoRect = new RectF();
    private final RectF mVipRect = new RectF();

    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mTopInset;
    private final int mMarginWidth;
    private final int mMarginHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mTextSize;
    private int mTitleSize;
    private int mTextInterval;
    private int mTextPara;
    private int mTitleInterval;
    private int mTitlePara;

    private boolean isNightMode;
    private int mBgColor;
    private int mTipColor;
    private int mBattery = 100;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public PageLoader(Context context, PageView pageView, HashMap<Integer, ChaptersBean> chapterMap) {
        mContext = context;
        mPageView = pageView;
        mChapterMap = chapterMap;
        mSettingManager = ReadSettingManager.getInstance();
        mMarginWidth = SizeUtils.dp2px(16);
        mMarginHeight = SizeUtils.dp2px(28);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(SizeUtils.sp2px(12));
        mAdPaint.setTextAlign(Paint.Align.CENTER);
        mAdPaint.setTextSize(SizeUtils.sp2px(15));
        isNightMode = mSettingManager.isNightMode();
        applyTextSize(mSettingManager.getTextSize());
        applyColors();
    }

    /**
     * Where the text of the chapter at this position comes from. Returns null while it is not
     * there yet.
     */
    protected abstract List<TxtPage> loadPageList(int chapterPos);

    /**
     * Takes the chapter list and the book id. The chapter given by setChapterId (a displayorder)
     * becomes the current one; its text is shown by openChapter once it is there.
     */
    public void openBook(List<ChaptersBean> chapterList, int bookId) {
        mChapterList = chapterList;
        mBookId = bookId;
        mCurChapterPos = 0;
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getDisplayorder() == mChapterId) {
                mCurChapterPos = i;
                break;
            }
        }
        mStatus = STATUS_LOADING;
        mCurPageList = new ArrayList<>();
        mCurPagePos = 0;
        mNotifiedChapterPos = -1;
        mOpenAtEnd = false;
        // A chapter picked from a list starts at its first page.
        mRestorePage = !isSelectChapter;
        isBookOpen = true;
        mPageView.drawCurPage();
    }

    /**
     * Shows the current chapter if its text has arrived in the meantime (status 1 before).
     */
    public void openChapter() {
        if (mChapterList == null || mChapterList.isEmpty()) {
            return;
        }
        loadCurChapter();
        if (mStatus == STATUS_LOADING) {
            return;
        }
        mPageView.drawCurPage();
        dispatchChange();
    }

    /**
     * Splits the chapter text read from br into pages at the current text size, spacing and view
     * size. The chapter title opens the first page. A null reader means the text is not there
     * yet, and null is returned.
     */
    public List<TxtPage> loadPages(ChaptersBean chapter, BufferedReader br) {
        if (br == null || mVisibleWidth <= 0) {
            return null;
        }
        List<String> paragraphs = new ArrayList<>();
        try {
            String line;
            while ((line = br.readLine()) != null) {
                line = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
                if (!line.isEmpty()) {
                    paragraphs.add(PARAGRAPH_INDENT + line);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String title = chapter.getSubhead() == null ? "" : chapter.getSubhead();
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = newPage(title);
        float used = 0;
        List<String> titleLines = breakLines(title, mTitlePaint);
        for (int i = 0; i < titleLines.size(); i++) {
            page.lines.add(titleLines.get(i));
            page.titleLines++;
            used += mTitleSize + (i == titleLines.size() - 1 ? mTitlePara : mTitleInterval);
        }
        for (String paragraph : paragraphs) {
            List<String> lines = breakLines(paragraph, mTextPaint);
            for (int i = 0; i < lines.size(); i++) {
                if (used + mTextSize > mVisibleHeight && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = newPage(title);
                    used = 0;
                }
                boolean last = i == lines.size() - 1;
                page.lines.add(last ? lines.get(i) + "\n" : lines.get(i));
                used += mTextSize + (last ? mTextPara : mTextInterval);
            }
        }
        pages.add(page);
        if (pages.size() >= 2 && hasAd(true)) {
            pages.add(pages.size() / 2, newAdPage(title, true));
        }
        if (hasAd(false)) {
            pages.add(newAdPage(title, false));
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).position = i;
        }
        return pages;
    }

    boolean prevChapter() {
        if (mChapterList == null || mCurChapterPos <= 0) {
            return false;
        }
        mCurChapterPos--;
        mOpenAtEnd = true;
        loadCurChapter();
        return true;
    }

    boolean nextChapter() {
        if (mChapterList == null || mCurChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        mCurChapterPos++;
        mOpenAtEnd = false;
        loadCurChapter();
        return true;
    }

    public void skipToChapter(int pos) {
        if (mChapterList == null || pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mCurChapterPos = pos;
        mOpenAtEnd = false;
        mRestorePage = false;
        loadCurChapter();
        mPageView.drawCurPage();
        dispatchChange();
    }

    public void skipNextChapter() {
        if (mChapterList == null) {
            return;
        }
        if (mCurChapterPos + 1 < mChapterList.size()) {
            skipToChapter(mCurChapterPos + 1);
        } else {
            openLastRead();
        }
    }

    public void skipPreChapter() {
        if (mChapterList != null && mCurChapterPos > 0) {
            skipToChapter(mCurChapterPos - 1);
        }
    }

    /**
     * Next page, or the first page of the next chapter. Past the last chapter the end-of-book
     * screen opens. While a forced video is due, the turn waits for it (onToVideoAD).
     */
    public void next() {
        if (!isBookOpen || mChapterList == null) {
            return;
        }
        if (mNeedShowVideoAd && mPageChangeListener != null) {
            mPageChangeListener.onToVideoAD();
            return;
        }
        if (mStatus == STATUS_FINISH && mCurPagePos < mCurPageList.size() - 1) {
            mCurPagePos++;
        } else {
            int oldPos = mCurChapterPos;
            nextChapter();
            if (mCurChapterPos == oldPos) {
                if (oldPos == mChapterList.size() - 1) {
                    openLastRead();
                }
                return;
            }
        }
        mPageView.turnPage(true);
        dispatchChange();
    }

    /**
     * Previous page, or the last page of the previous chapter.
     */
    public void prev() {
        if (!isBookOpen || mChapterList == null) {
            return;
        }
        if (mStatus == STATUS_FINISH && mCurPagePos > 0) {
            mCurPagePos--;
        } else {
            int oldPos = mCurChapterPos;
            prevChapter();
            if (mCurChapterPos == oldPos) {
                return;
            }
        }
        mPageView.turnPage(false);
        dispatchChange();
    }

    /**
     * Lays the current chapter out again (text size, spacing, ads changed) and redraws it, staying
     * at the same place in the text.
     */
    public void refreshPage() {
        if (mStatus == STATUS_FINISH && mChapterList != null) {
            rebuildPages();
            mPageView.drawCurPage();
            dispatchChange();
        } else {
            mPageView.drawCurPage();
        }
    }

    public TxtPage getCurPage(int pos) {
        if (pos >= 0 && pos < mCurPageList.size()) {
            return mCurPageList.get(pos);
        }
        return new TxtPage();
    }

    public boolean isAdPage(int pos) {
        return getCurPage(pos).isAd;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setBookName(String bookName) {
        mBookName = bookName;
    }

    public void setIsFinish(int isFinish) {
        mIsFinish = isFinish;
    }

    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
    }

    public void setSelectChapter(boolean selectChapter) {
        isSelectChapter = selectChapter;
    }

    public void setTextSize(int textSize) {
        mSettingManager.setTextSize(textSize);
        applyTextSize(textSize);
        refreshPage();
    }

    public void setLineSpace(int lineSpace) {
        mSettingManager.setTextLineSpace(lineSpace);
        applyTextSize(mSettingManager.getTextSize());
        refreshPage();
    }

    public void setBgColor(int theme) {
        mSettingManager.setReadBgTheme(theme);
        applyColors();
        mPageView.drawCurPage();
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        mSettingManager.setNightMode(nightMode);
        applyColors();
        mPageView.drawCurPage();
    }

    public void setPageMode(int pageMode) {
        mSettingManager.setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
    }

    /**
     * A notched screen keeps the text below the status bar area.
     */
    public void setIsNotch(boolean isNotch) {
        mTopInset = isNotch ? BarUtils.getStatusBarHeight() : 0;
        updateVisibleSize();
        refreshPage();
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.drawCurPage();
    }

    public void updateTime() {
        mPageView.drawCurPage();
    }

    public void setAdBean(AdBean adBean) {
        mAdBean = adBean;
        layoutAdRects();
    }

    /**
     * The mid-chapter ad is ready (an image or a rendered view). Turning it on or off lays the
     * chapter out again with or without the ad page.
     */
    public void setmChapterCenterAdSuc(boolean suc) {
        boolean changed = mChapterCenterAdSuc != suc;
        mChapterCenterAdSuc = suc;
        if (changed) {
            refreshPage();
        }
    }

    /**
     * The chapter-end ad is ready. Turning it on or off lays the chapter out again with or
     * without it.
     */
    public void setChapterAdSuc(boolean suc) {
        boolean changed = mChapterAdSuc != suc;
        mChapterAdSuc = suc;
        if (changed) {
            refreshPage();
        }
    }

    public void setNeedShowVideoAd(boolean needShowVideoAd) {
        mNeedShowVideoAd = needShowVideoAd;
    }

    public void setBitmapChapterCenterUrl(String url) {
        loadAdBitmap(url, true);
    }

    public void setBitmapChapterBottomUrl(String url) {
        loadAdBitmap(url, false);
    }

    public void setViewAdCenter(View view) {
        mViewAdCenter = view;
        mCenterAdBitmap = null;
        attachAdView(mFlAdCenter, view);
    }

    public void setViewAdEnd(View view) {
        mViewAdEnd = view;
        mEndAdBitmap = null;
        attachAdView(mFlAdEnd, view);
    }

    /**
     * The containers the rendered ad views go into: the chapter-end one, then the mid-chapter one.
     */
    public void setFrameLayout(FrameLayout flAdEnd, FrameLayout flAdCenter) {
        mFlAdEnd = flAdEnd;
        mFlAdCenter = flAdCenter;
    }

    /**
     * The overlays shown above the page while an ad page is on screen: mid-chapter, then
     * chapter-end.
     */
    public void setAdLayout(RelativeLayout layoutCenterAd, RelativeLayout layoutEndAd) {
        mLayoutCenterAd = layoutCenterAd;
        mLayoutEndAd = layoutEndAd;
        updateAdViews();
    }

    /**
     * Called by PageView when its size is known or changes.
     */
    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        updateVisibleSize();
        if (mStatus == STATUS_LOADING) {
            openChapter();
        } else {
            rebuildPages();
            dispatchChange();
        }
        mPageView.drawCurPage();
    }

    /**
     * Draws the current page, as the state is now, into the bitmap.
     */
    void drawPage(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        if (mDisplayWidth <= 0) {
            return;
        }
        drawTips(canvas);
        if (mStatus != STATUS_FINISH) {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : "正在拼命加载中...";
            float x = (mDisplayWidth - mTextPaint.measureText(tip)) / 2;
            canvas.drawText(tip, x, mDisplayHeight / 2f, mTextPaint);
            return;
        }
        TxtPage page = getCurPage(mCurPagePos);
        if (page.isAd) {
            drawAdPage(canvas, page);
            return;
        }
        float top = mTopInset + mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            boolean isTitle = i < page.titleLines;
            boolean paragraphEnd = line.endsWith("\n");
            String text = paragraphEnd ? line.substring(0, line.length() - 1) : line;
            if (isTitle) {
                top += mTitleSize;
                float x = mMarginWidth + (mVisibleWidth - mTitlePaint.measureText(text)) / 2;
                canvas.drawText(text, x, top, mTitlePaint);
                top += i == page.titleLines - 1 ? mTitlePara : mTitleInterval;
            } else {
                top += mTextSize;
                canvas.drawText(text, mMarginWidth, top, mTextPaint);
                top += paragraphEnd ? mTextPara : mTextInterval;
            }
        }
    }

    /**
     * Which part of the ad page on screen is at (x, y).
     */
    int getAdArea(float x, float y) {
        if (mStatus != STATUS_FINISH || !getCurPage(mCurPagePos).isAd) {
            return AD_AREA_NONE;
        }
        if (mVipRect.contains(x, y)) {
            return AD_AREA_VIP;
        }
        if (!mVideoRect.isEmpty() && mVideoRect.contains(x, y)) {
            return AD_AREA_VIDEO;
        }
        if (mAdRect.contains(x, y)) {
            return AD_AREA_AD;
        }
        return AD_AREA_NONE;
    }

    boolean isCenterAdPage() {
        return getCurPage(mCurPagePos).isCenterAd;
    }

    /**
     * Builds the pages of mCurChapterPos if its text is there; otherwise the status is loading.
     */
    private void loadCurChapter() {
        List<TxtPage> pages = null;
        mStatus = STATUS_LOADING;
        ChaptersBean chapter = mChapterList.get(mCurChapterPos);
        if (mDisplayWidth > 0 && mChapterMap != null && mChapterMap.get(chapter.getDisplayorder()) != null) {
            try {
                pages = loadPageList(mCurChapterPos);
                if (pages != null) {
                    mStatus = STATUS_FINISH;
                }
            } catch (RuntimeException e) {
                LogUtil.i("----章节内容读取失败---->" + e);
                mStatus = STATUS_ERROR;
            }
        }
        mCurPageList = pages != null ? pages : new ArrayList<TxtPage>();
        mCurPagePos = mOpenAtEnd ? Math.max(mCurPageList.size() - 1, 0) : 0;
        if (mStatus == STATUS_LOADING) {
            return;
        }
        mOpenAtEnd = false;
        isBookOpen = true;
        if (mRestorePage) {
            mRestorePage = false;
            restoreReadPage(chapter);
        }
        if (mCurChapterPos != mNotifiedChapterPos) {
            mChapterChanged = true;
        }
    }

    private void restoreReadPage(ChaptersBean chapter) {
        BookReadRecordBean record = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(mBookId))).unique();
        if (record != null && record.getChapterId() == chapter.getDisplayorder()) {
            mCurPagePos = (int) Math.min(Math.max(record.getPlayPosition(), 0), Math.max(mCurPageList.size() - 1, 0));
        }
    }

    private void rebuildPages() {
        if (mStatus != STATUS_FINISH || mChapterList == null || mVisibleWidth <= 0) {
            return;
        }
        TxtPage oldPage = getCurPage(mCurPagePos);
        int chars = charsBefore(mCurPageList, mCurPagePos);
        List<TxtPage> pages;
        try {
            pages = loadPageList(mCurChapterPos);
        } catch (RuntimeException e) {
            LogUtil.i("----章节内容读取失败---->" + e);
            mStatus = STATUS_ERROR;
            mCurPageList = new ArrayList<>();
            mCurPagePos = 0;
            return;
        }
        if (pages == null) {
            return;
        }
        mCurPageList = pages;
        mCurPagePos = pageAt(pages, chars, oldPage);
    }

    private void dispatchChange() {
        updateAdViews();
        boolean chapterChanged = mChapterChanged;
        mChapterChanged = false;
        if (chapterChanged) {
            mNotifiedChapterPos = mCurChapterPos;
        }
        if (mPageChangeListener == null) {
            return;
        }
        if (chapterChanged) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        mPageChangeListener.onPageChange(mCurPagePos, mCurPageList.size());
    }

    private void openLastRead() {
        Intent intent = new Intent(mContext, LastReadActivity.class);
        // finishflag 1 is a finished book; LastReadActivity takes any non-zero limit as finished.
        intent.putExtra(LastReadActivity.MLIMIT, mIsFinish == 1 ? 1 : 0);
        intent.putExtra(LastReadActivity.BOOKID, (int) mBookId);
        intent.putExtra(LastReadActivity.BOOKNAME, mBookName);
        mContext.startActivity(intent);
    }

    private TxtPage newPage(String title) {
        TxtPage page = new TxtPage();
        page.title = title;
        return page;
    }

    private TxtPage newAdPage(String title, boolean isCenter) {
        TxtPage page = newPage(title);
        page.isAd = true;
        page.isCenterAd = isCenter;
        return page;
    }

    private boolean hasAd(boolean isCenter) {
        if (isCenter) {
            return mChapterCenterAdSuc && (mCenterAdBitmap != null || mViewAdCenter != null);
        }
        return mChapterAdSuc && (mEndAdBitmap != null || mViewAdEnd != null);
    }

    private List<String> breakLines(String text, Paint paint) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int count = paint.breakText(text, start, text.length(), true, mVisibleWidth, null);
            count = Math.max(count, 1);
            int end = start + count;
            // A Latin word is not cut: the line ends after the last space before it, if any.
            if (end < text.length() && isWordChar(text.charAt(end - 1)) && isWordChar(text.charAt(end))) {
                int space = text.lastIndexOf(' ', end - 1);
                if (space > start) {
                    count = space + 1 - start;
                }
            } else {
                // Closing punctuation does not start a line and an opening one does not end it
                // (at most two characters move down).
                for (int i = 0; i < 2 && count > 1 && start + count < text.length()
                        && (NO_LINE_START.indexOf(text.charAt(start + count)) >= 0
                        || NO_LINE_END.indexOf(text.charAt(start + count - 1)) >= 0); i++) {
                    count--;
                }
            }
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }

    private static boolean isWordChar(char c) {
        return c < 128 && Character.isLetterOrDigit(c);
    }

    private static int charsBefore(List<TxtPage> pages, int pos) {
        int chars = 0;
        for (int i = 0; i < pos && i < pages.size(); i++) {
            for (String line : pages.get(i).lines) {
                chars += line.length();
            }
        }
        return chars;
    }

    /**
     * The page that holds the character at this offset; an ad page stays on the same kind of ad
     * page if the new layout still has one.
     */
    private static int pageAt(List<TxtPage> pages, int chars, TxtPage oldPage) {
        if (oldPage.isAd) {
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).isAd && pages.get(i).isCenterAd == oldPage.isCenterAd) {
                    return i;
                }
            }
        }
        int count = 0;
        for (int i = 0; i < pages.size(); i++) {
            TxtPage page = pages.get(i);
            if (page.isAd) {
                continue;
            }
            int pageChars = 0;
            for (String line : page.lines) {
                pageChars += line.length();
            }
            if (count + pageChars > chars) {
                return i;
            }
            count += pageChars;
        }
        return Math.max(pages.size() - 1, 0);
    }

    private void applyTextSize(int textSize) {
        int space = mSettingManager.getTextLineSpace();
        if (space < 0 || space >= LINE_GAP.length) {
            space = ReadSettingManager.LINE_SPACE_DEFAULT;
        }
        mTextSize = SizeUtils.sp2px(textSize);
        mTitleSize = mTextSize + SizeUtils.sp2px(4);
        mTextInterval = (int) (mTextSize * LINE_GAP[space]);
        mTextPara = (int) (mTextSize * PARAGRAPH_GAP[space]);
        mTitleInterval = mTextInterval;
        mTitlePara = mTitleSize;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void applyColors() {
        int textColor;
        if (isNightMode) {
            mBgColor = ContextCompat.getColor(mContext, R.color.reader_night_bg);
            textColor = ContextCompat.getColor(mContext, R.color.reader_night_text);
            mTipColor = ContextCompat.getColor(mContext, R.color.reader_night_tip);
        } else {
            int theme = mSettingManager.getReadBgTheme();
            if (theme < 0 || theme >= READ_BG.length) {
                theme = 0;
            }
            mBgColor = ContextCompat.getColor(mContext, READ_BG[theme]);
            textColor = ContextCompat.getColor(mContext, R.color.reader_day_text);
            mTipColor = ContextCompat.getColor(mContext, R.color.reader_day_tip);
        }
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(mTipColor);
        mBatteryPaint.setColor(mTipColor);
    }

    private void updateVisibleSize() {
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mTopInset - mMarginHeight * 2;
        layoutAdRects();
    }

    /**
     * Ad page layout: the ad (335:255, the size requested from the ad SDK), then the "watch a
     * video" button when forced videos are on, then the "open VIP" button, centred together.
     */
    private void layoutAdRects() {
        float buttonHeight = SizeUtils.dp2px(40);
        float gap = SizeUtils.dp2px(14);
        float inset = SizeUtils.dp2px(24);
        boolean showVideo = mAdBean != null && mAdBean.isAd_read_chapter_force();
        float adHeight = mVisibleWidth * 255f / 335f;
        float total = adHeight + gap + buttonHeight + (showVideo ? gap + buttonHeight : 0);
        float top = mTopInset + mMarginHeight + Math.max(0, (mVisibleHeight - total) / 2);
        float left = mMarginWidth;
        float right = mMarginWidth + mVisibleWidth;
        mAdRect.set(left, top, right, top + adHeight);
        float y = mAdRect.bottom + gap;
        if (showVideo) {
            mVideoRect.set(left + inset, y, right - inset, y + buttonHeight);
            y += buttonHeight + gap;
        } else {
            mVideoRect.setEmpty();
        }
        mVipRect.set(left + inset, y, right - inset, y + buttonHeight);
    }

    private void drawTips(Canvas canvas) {
        float tipSize = mTipPaint.getTextSize();
        float headerBase = mTopInset + (mMarginHeight + tipSize) / 2;
        float footerBase = mDisplayHeight - (mMarginHeight - tipSize) / 2;
        String header = null;
        if (mChapterList != null && mCurChapterPos < mChapterList.size()) {
            header = mChapterList.get(mCurChapterPos).getSubhead();
            // The first page shows the title in the text, so its header shows the book.
            if (mStatus == STATUS_FINISH && mCurPagePos == 0 && !TextUtils.isEmpty(mBookName)) {
                header = mBookName;
            }
        }
        if (!TextUtils.isEmpty(header)) {
            CharSequence text = TextUtils.ellipsize(header, mTipPaint, mVisibleWidth, TextUtils.TruncateAt.END);
            canvas.drawText(text.toString(), mMarginWidth, headerBase, mTipPaint);
        }
        // Battery: outline, nub and a fill for the level; the time follows it.
        float width = SizeUtils.dp2px(20);
        float height = SizeUtils.dp2px(10);
        float stroke = SizeUtils.dp2px(1);
        RectF outline = new RectF(mMarginWidth, footerBase - height, mMarginWidth + width, footerBase);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(stroke);
        canvas.drawRect(outline, mBatteryPaint);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(outline.right, outline.top + height / 4, outline.right + stroke * 2, outline.bottom - height / 4, mBatteryPaint);
        float level = Math.max(0, Math.min(mBattery, 100)) / 100f;
        canvas.drawRect(outline.left + stroke * 2, outline.top + stroke * 2,
                outline.left + stroke * 2 + (width - stroke * 4) * level, outline.bottom - stroke * 2, mBatteryPaint);
        canvas.drawText(mTimeFormat.format(new Date()), outline.right + SizeUtils.dp2px(8), footerBase, mTipPaint);
        if (mStatus == STATUS_FINISH && !mCurPageList.isEmpty()) {
            String pageText = (mCurPagePos + 1) + "/" + mCurPageList.size();
            canvas.drawText(pageText, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageText), footerBase, mTipPaint);
        }
    }

    private void drawAdPage(Canvas canvas, TxtPage page) {
        Bitmap bitmap = page.isCenterAd ? mCenterAdBitmap : mEndAdBitmap;
        View adView = page.isCenterAd ? mViewAdCenter : mViewAdEnd;
        // A rendered ad view is shown by its overlay above this area; an image is drawn here.
        if (adView == null && bitmap != null) {
            canvas.drawBitmap(bitmap, null, mAdRect, null);
        }
        if (!mVideoRect.isEmpty()) {
            drawButton(canvas, mVideoRect, "看视频免20分钟广告", false);
        }
        drawButton(canvas, mVipRect, "开通会员免广告", true);
    }

    private void drawButton(Canvas canvas, RectF rect, String text, boolean filled) {
        int accent = ContextCompat.getColor(mContext, R.color.reader_accent);
        float radius = rect.height() / 2;
        mAdPaint.setColor(accent);
        mAdPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        mAdPaint.setStrokeWidth(SizeUtils.dp2px(1));
        canvas.drawRoundRect(rect, radius, radius, mAdPaint);
        mAdPaint.setStyle(Paint.Style.FILL);
        mAdPaint.setColor(filled ? Color.WHITE : accent);
        Paint.FontMetrics fm = mAdPaint.getFontMetrics();
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, mAdPaint);
    }

    /**
     * Shows the overlay of a rendered ad view while its ad page is on screen, lined up with the ad
     * area of the page.
     */
    private void updateAdViews() {
        TxtPage page = getCurPage(mCurPagePos);
        boolean onAd = mStatus == STATUS_FINISH && page.isAd;
        showAdLayout(mLayoutCenterAd, mFlAdCenter, onAd && page.isCenterAd && mViewAdCenter != null);
        showAdLayout(mLayoutEndAd, mFlAdEnd, onAd && !page.isCenterAd && mViewAdEnd != null);
    }

    private void showAdLayout(RelativeLayout layout, FrameLayout container, boolean show) {
        if (layout == null) {
            return;
        }
        if (show && container != null && container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            lp.topMargin = (int) mAdRect.top;
            container.setLayoutParams(lp);
        }
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void attachAdView(FrameLayout container, View view) {
        if (container == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    private void loadAdBitmap(String url, final boolean isCenter) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(mContext.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (isCenter) {
                    mCenterAdBitmap = resource;
                    mViewAdCenter = null;
                } else {
                    mEndAdBitmap = resource;
                    mViewAdEnd = null;
                }
                refreshPage();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (isCenter) {
                    mCenterAdBitmap = null;
                } else {
                    mEndAdBitmap = null;
                }
            }
        });
    }

    public interface OnPageChangeListener {
        /**
         * These chapters (the current one first) should be fetched if they are not cached.
         */
        void onLoadChapter(List<ChaptersBean> chapters, int pos);

        /**
         * Page pos of countPage is on screen; countPage is 0 while the chapter is loading.
         */
        void onPageChange(int pos, int countPage);

        /**
         * A forced video is due before the next page.
         */
        void onToVideoAD();

        void onChapterChange(int pos);
    }
}
