package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One page of books: category browsing, shelf recommendations and good books all use it.
 * The last page is reached when current_page equals last_page.
 */
public class BookCategoryListBean {
    private List<BookCategoryBean> data;
    private int current_page;
    private int last_page;

    public List<BookCategoryBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
