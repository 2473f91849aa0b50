package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One page of "you may like" audio books from audio/book/get-you-like.
 */
public class AudioYouLikeBean {
    private List<AudioBookDetailBean> data;
    private int last_page;

    public List<AudioBookDetailBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }
}
