/*
 * Holds the saved reading state of one book: its id, last chapter position, id and title, a book
 * info string, shelf and audio-book flags, and a play position. Values come in either all at once
 * through the full constructor or one by one through the setters. The class only stores and
 * returns them.
 */
package com.obdelia.cartoon.view.read;

public class BookReadRecordBean {

    //书籍ID
    private String bookId;

    //上次阅读的章节调整过的位置
    private int chapterPos;

    //上次阅读的章节ID
    private int chapterId;

    //上次阅读的章节标题
    private String chapterTitle;

    //书籍详情
    private String booInfo;

    //是否在书架中
    private int inBookShelf;

    //是否有声书
    private int isAudioBook;

    //播放进度
    private long playPosition;

    /**
     * Arguments are in field order; chapterPos and chapterId are both int, as are inBookShelf and
     * isAudioBook, so swapped arguments compile without error.
     */
    public BookReadRecordBean(String bookId, int chapterPos, int chapterId, String chapterTitle, String booInfo, int inBookShelf, int isAudioBook, long playPosition) {
        this.bookId = bookId;
        this.chapterPos = chapterPos;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.booInfo = booInfo;
        this.inBookShelf = inBookShelf;
        this.isAudioBook = isAudioBook;
        this.playPosition = playPosition;
    }

    /**
     * Leaves the String fields null and the numeric fields 0 until the setters are called.
     */
    public BookReadRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getBooInfo() {
        return booInfo;
    }

    public void setBooInfo(String booInfo) {
        this.booInfo = booInfo;
    }

    public int getInBookShelf() {
        return inBookShelf;
    }

    public void setInBookShelf(int inBookShelf) {
        this.inBookShelf = inBookShelf;
    }

    public int getIsAudioBook() {
        return isAudioBook;
    }

    public void setIsAudioBook(int isAudioBook) {
        this.isAudioBook = isAudioBook;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }
}
