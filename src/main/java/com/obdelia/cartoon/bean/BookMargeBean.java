package com.obdelia.cartoon.bean;

/**
 * One local read record sent as JSON when merging a guest's shelf or history on login.
 * type 1 is a novel, 2 an audio book.
 */
public class BookMargeBean {
    private int book_id;
    private int chapter_id;
    private int type;

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
