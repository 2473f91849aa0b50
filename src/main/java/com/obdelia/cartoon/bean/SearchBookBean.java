/*
 * Groups book search results as two lists of BookDetialBean, named book and recommend, plus two
 * boolean flags that default to false.
 */
package com.obdelia.cartoon.bean;

import java.util.List;

public class SearchBookBean {

    private boolean empty_words;
    private boolean is_recommend;
    private List<BookDetialBean> book;
    private List<BookDetialBean> recommend;

    public boolean isEmpty_words() {
        return empty_words;
    }

    public void setEmpty_words(boolean empty_words) {
        this.empty_words = empty_words;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up here; it
     * stays null until setBook is called.
     */
    public List<BookDetialBean> getBook() {
        return book;
    }

    public void setBook(List<BookDetialBean> book) {
        this.book = book;
    }

    public List<BookDetialBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<BookDetialBean> recommend) {
        this.recommend = recommend;
    }
}
