package com.obdelia.cartoon.bean;

/**
 * One book to delete from the shelf, sent as JSON in a batch delete.
 */
public class BookDeleteBean {
    private long book_id;
    private int type;

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
