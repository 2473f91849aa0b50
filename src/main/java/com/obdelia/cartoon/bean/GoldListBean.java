package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One page of wallet log entries. The last page is reached when current_page equals last_page.
 */
public class GoldListBean {
    private List<GoldBean> data;
    private int current_page;
    private int last_page;

    public List<GoldBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
