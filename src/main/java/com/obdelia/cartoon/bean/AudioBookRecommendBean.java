/*
 * Groups one audio book's details, one chapter and a list of further audio books into a single
 * holder with plain accessors. Unlike its member types, it does not implement Parcelable, so it
 * cannot be written into a Parcel as a whole.
 */
package com.obdelia.cartoon.bean;

import java.util.List;

public class AudioBookRecommendBean {

    private AudioBookDetailBean bookInfo;
    private AudioChapterBean chapterInfo;

    private List<AudioBookDetailBean> goodBook;

    public AudioBookDetailBean getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(AudioBookDetailBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public AudioChapterBean getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(AudioChapterBean chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public List<AudioBookDetailBean> getGoodBook() {
        return goodBook;
    }

    public void setGoodBook(List<AudioBookDetailBean> goodBook) {
        this.goodBook = goodBook;
    }
}
