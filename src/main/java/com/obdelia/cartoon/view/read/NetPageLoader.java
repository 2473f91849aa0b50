/*
 * Page loader for chapters fetched over the network and read back from the local cache. Opening a
 * book, turning chapters and jumping all ask mPageChangeListener.onLoadChapter for a small window
 * of chapters around mCurChapterPos, and loadPageList later reads a chapter's cached file into
 * pages. A chapter whose file is not cached yet is handed to loadPages with a null reader. Chapter
 * turns use mStatus, set elsewhere, to decide whether to report success.
 */
package com.obdelia.cartoon.view.read;

import android.content.Context;

import com.obdelia.cartoon.bean.ChaptersBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：网络页面加载器
 */
public class NetPageLoader extends PageLoader {


    public NetPageLoader(Context context, PageView pageView, HashMap<Integer, ChaptersBean> mBookMarkMap) {
        super(context, pageView, mBookMarkMap);
    }

    @Override
    public void openBook(List<ChaptersBean> mChapterList, int mCurChapterPos) {
        super.openBook(mChapterList, mCurChapterPos);
        // Marks the book as not open after the base class opens it, then requests the first
        // chapters.
        isBookOpen = false;
        loadCurrentChapter();
    }

    @Override
    protected List<TxtPage> loadPageList(int chapterPos) {
        if (mChapterList == null) {
            throw new IllegalArgumentException("chapter list must not null");
        }
        ChaptersBean chapter = mChapterList.get(chapterPos);
        File bookFile = FileUtils.getBookContentFile(mBookId,
                chapter.getDisplayorder(),chapter.getSubhead());
        FileReader reader = null;
        if (!bookFile.exists()) {
            return loadPages(chapter, null);
        }
        try {
            reader = new FileReader(bookFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return loadPages(chapter, new BufferedReader(reader));
    }

    @Override
    boolean prevChapter() {
        // If the base class cannot move back, nothing is requested. When loading finished the
        // chapters are requested and true is returned; while still loading they are requested but
        // false is returned; any other status returns false without a request.
        if (!super.prevChapter()) {
            return false;
        }
        // 2：加载完成，1：加载中
        if (mStatus == STATUS_FINISH) {
            loadCurrentChapter();
            return true;
        } else if (mStatus == STATUS_LOADING) {
            loadCurrentChapter();

        }
        return false;
    }

    @Override
    boolean nextChapter() {
        // Like prevChapter, but once loading has finished it asks for the forward-only window from
        // loadNextChapter instead of the window around the current chapter.
        if (!super.nextChapter()) {
            return false;
        }
        // 2：加载完成，1：加载中
        if (mStatus == STATUS_FINISH) {
            loadNextChapter();
            return true;
        } else if (mStatus == STATUS_LOADING) {
            loadCurrentChapter();
        }
        return false;
    }

    @Override
    public void skipToChapter(int pos) {
        super.skipToChapter(pos);
        loadCurrentChapter();
    }

    /**
     * The current chapter comes first, then up to two after it, then up to two before it. Example
     * with 10 chapters and position 8: 8, then 9 (end 11 is cut to 10), then 6 and 7, giving [8,
     * 9, 6, 7]; position 0 gives [0, 1, 2].
     */
    private void loadCurrentChapter() {
        if (mPageChangeListener != null) {
            List<ChaptersBean> bookChapters = new ArrayList<>(5);
            int start;
            //加入当前要下载
            bookChapters.add(mChapterList.get(mCurChapterPos));

            //插入下一章
            if (mCurChapterPos != mChapterList.size()) {
                start = mCurChapterPos + 1;
                int end = start + 2;
                if (end > mChapterList.size()) {
                    end = mChapterList.size();
                }
                bookChapters.addAll(mChapterList.subList(start, end));
            }

            //插入前一章
            if (mCurChapterPos != 0) {
                start = mCurChapterPos - 2;
                if (start < 0) {
                    start = 0;
                }
                bookChapters.addAll(mChapterList.subList(start, mCurChapterPos));
            }
            mPageChangeListener.onLoadChapter(bookChapters, mCurChapterPos);
        }
    }

    /**
     * Requests the current chapter and up to two after it. With 10 chapters and position 8, end 11
     * is cut to 10 and the list is [8, 9]; a subList view of mChapterList is passed on, not a
     * copy.
     */
    private void loadNextChapter() {
        if (mPageChangeListener != null) {
            int start = mCurChapterPos;
            int end = mCurChapterPos + 3;
            if (end > mChapterList.size()) {
                end = mChapterList.size();
            }
            List<ChaptersBean> bookChapters = mChapterList.subList(start, end);

            mPageChangeListener.onLoadChapter(bookChapters, mCurChapterPos);
        }
    }
}
