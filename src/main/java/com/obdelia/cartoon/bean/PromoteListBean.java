package com.obdelia.cartoon.bean;

/**
 * One promotion pop-up: the page it shows and where it shows (index 4 store, 5 Mine).
 */
public class PromoteListBean {
    private String link;
    private int index;

    public String getLink() {
        return link;
    }

    public int getIndex() {
        return index;
    }
}
