package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One page of the audio book list from audio/book/list.
 */
public class AudioBookListBean {
    private List<AudioBookDetailBean> data;
    private int current_page;
    private int last_page;

    public List<AudioBookDetailBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
