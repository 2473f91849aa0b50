package com.obdelia.cartoon.bean;

/**
 * Extras of a push notification, read from JSON: the book to open and/or a page to show.
 */
public class PushBean {
    private String bookid;
    private String url;

    public String getBookid() {
        return bookid;
    }

    public String getUrl() {
        return url;
    }
}
