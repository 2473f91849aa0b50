package com.obdelia.cartoon.bean;

/**
 * General EventBus event: type names what happened (e.g. "refresh_bookshelf"), bookId the book
 * it is about, where there is one.
 */
public class EventBean {
    private String type;
    private long bookId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}
