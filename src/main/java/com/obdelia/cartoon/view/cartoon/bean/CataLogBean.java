/*
 * Describes one catalog entry with string fields, some preset to "0" or empty, plus boolean flags
 * for checked, downloaded, current-chapter and no-draw state, and a size and path set through
 * setters whose names differ from the fields.
 */
package com.obdelia.cartoon.view.cartoon.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field it holds is a String, boolean or long.
 */
public class CataLogBean implements Serializable {

    private String subhead;
    /**
     * displayorder, is_paid, is_vip and price start as "0" and update_time as empty, so an entry
     * whose data omits them reads as zero or empty rather than null; subhead and is_redpacket have
     * no default and may be null.
     */
    private String displayorder = "0";
    private String is_paid = "0";
    private String is_vip = "0";
    private String price = "0";
    private String update_time = "";
    public String getUpdate_time() {
        return update_time;
    }


    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIs_redpacket() {
        return is_redpacket;
    }

    public void setIs_redpacket(String is_redpacket) {
        this.is_redpacket = is_redpacket;
    }

    private String is_redpacket;
    public boolean isNoDraw() {
        return isNoDraw;
    }

    private boolean isNoDraw = false;
    /**
     * Writes the flag that isNoDraw returns; the setter and getter names do not form an isX/setX
     * pair.
     */
    public void setNoDrawTitle(boolean isNoDraw) {
        this.isNoDraw = isNoDraw;
    }

    /**
     * Returns the value stored by setBookCatalogueStartPos, since the class has no setSize.
     */
    public long getSize() {
        return size;
    }

    private long size;
    /**
     * Written only by setBookpath; the class has no getter for it.
     */
    private String path;


    public boolean isCurrentChapter() {
        return isCurrentChapter;
    }

    public void setCurrentChapter(boolean currentChapter) {
        isCurrentChapter = currentChapter;
    }

    /**
     * Defaults to false, as do isCheck and isDownload.
     */
    private boolean isCurrentChapter;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    private boolean isCheck;
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isDownload;
    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setBookCatalogueStartPos(long size) {
        this.size = size;
    }


    public void setBookpath(String path) {
        this.path = path;
    }
}
