/*
 * Holds a set of advertising switches for the reader as plain private fields, each with a matching
 * getter and setter and no checks or derived logic. All but one field are booleans, which are
 * false on a new instance until set. read_ad_on is an int, which starts at 0. No method reads any
 * other field, so each flag is independent and callers decide how they combine.
 */
package com.obdelia.cartoon.bean;

public class AdBean {

    /**是否显示阅读器中 第一次广告*/
    private boolean ad_read_chapter_middle;
    /**是否显示阅读器中 二次广告*/
    private boolean ad_read_chapter_end;
    /**是否会员用户*/
    private boolean no_ad;
    /**是否显示底部 banner广告*/
    private boolean ad_read_bottom;
    /**是否显示阅读广告开关*/
    private int read_ad_on;
    /**是否显示20章节插屏广告*/
    private boolean ad_read_chapter_20;
    /**是否显示阅读器强制广告*/
    private boolean ad_read_chapter_force;

    /**
     * Stored apart from ad_read_chapter_middle; setting one never changes the other.
     */
    private boolean ad_cartoon_read_chapter_middle;

    /**
     * Likewise independent of ad_read_chapter_end, with its own accessor pair below.
     */
    private boolean ad_cartoon_read_chapter_end;

    public boolean isAd_cartoon_read_chapter_middle() {
        return ad_cartoon_read_chapter_middle;
    }

    public void setAd_cartoon_read_chapter_middle(boolean ad_cartoon_read_chapter_middle) {
        this.ad_cartoon_read_chapter_middle = ad_cartoon_read_chapter_middle;
    }

    public boolean isAd_cartoon_read_chapter_end() {
        return ad_cartoon_read_chapter_end;
    }


    public void setAd_cartoon_read_chapter_end(boolean ad_cartoon_read_chapter_end) {
        this.ad_cartoon_read_chapter_end = ad_cartoon_read_chapter_end;
    }

    public boolean isNo_ad() {
        return no_ad;
    }

    public void setNo_ad(boolean no_ad) {
        this.no_ad = no_ad;
    }

    /**
     * Returns the raw int; the class gives no meaning to particular values, so any int passed to
     * the setter is kept as is.
     */
    public int getRead_ad_on() {
        return read_ad_on;
    }

    public void setRead_ad_on(int read_ad_on) {
        this.read_ad_on = read_ad_on;
    }

    public boolean isAd_read_bottom() {
        return ad_read_bottom;
    }

    public void setAd_read_bottom(boolean ad_read_bottom) {
        this.ad_read_bottom = ad_read_bottom;
    }

    public boolean isAd_read_chapter_middle() {
        return ad_read_chapter_middle;
    }

    public void setAd_read_chapter_middle(boolean ad_read_chapter_middle) {
        this.ad_read_chapter_middle = ad_read_chapter_middle;
    }

    public boolean isAd_read_chapter_end() {
        return ad_read_chapter_end;
    }

    public void setAd_read_chapter_end(boolean ad_read_chapter_end) {
        this.ad_read_chapter_end = ad_read_chapter_end;
    }

    public boolean isAd_read_chapter_20() {
        return ad_read_chapter_20;
    }

    public void setAd_read_chapter_20(boolean ad_read_chapter_20) {
        this.ad_read_chapter_20 = ad_read_chapter_20;
    }

    public boolean isAd_read_chapter_force() {
        return ad_read_chapter_force;
    }

    public void setAd_read_chapter_force(boolean ad_read_chapter_force) {
        this.ad_read_chapter_force = ad_read_chapter_force;
    }
}
