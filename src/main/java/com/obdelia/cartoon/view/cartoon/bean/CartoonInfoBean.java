/*
 * Carries the details of one cartoon as string fields plus a keyword list and one nested
 * related-book bean, each reached through a plain getter and setter that does no checking or
 * conversion.
 */
package com.obdelia.cartoon.view.cartoon.bean;

import java.util.List;

/**
 * No field is initialised, so every value is null until its setter runs, and callers must
 * null-check anything the data source may have left out before comparing or parsing it.
 */
public class CartoonInfoBean {

    /**
     * Even fields whose names read like flags or counts, such as finishflag, wordtotal, percent
     * and pagenum, are kept as String, so any arithmetic or boolean test needs the caller to parse
     * them, and a malformed value only fails at that point.
     */
    private String articleid;
    private String title;
    private String author;
    private String description;
    private String visible;
    private String imagefname;
    private String finishflag;
    private String is_vip;
    private String wordtotal;
    private String length_type;
    private String cartoon_type;
    private String latest_chapter;
    private String recentlyRead;
    private String percent;
    private String pagenum;
    private String is_paid;
    private String is_free;
    private String bookType;
    private String grade;
    private String is_grade;
    private String is_collect;
    private String lastreadtime;
    private String bookStatus;
    /**
     * Held by reference and null unless setRelatebook is called.
     */
    private RelatebookBean relatebook;
    private List<String> keyword;//关键词标签

    /**
     * Each getter here returns the stored reference unchanged, with no trimming, defaulting or
     * conversion.
     */
    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getImagefname() {
        return imagefname;
    }

    public void setImagefname(String imagefname) {
        this.imagefname = imagefname;
    }

    public String getFinishflag() {
        return finishflag;
    }

    public void setFinishflag(String finishflag) {
        this.finishflag = finishflag;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getWordtotal() {
        return wordtotal;
    }

    public void setWordtotal(String wordtotal) {
        this.wordtotal = wordtotal;
    }

    public String getLength_type() {
        return length_type;
    }

    public void setLength_type(String length_type) {
        this.length_type = length_type;
    }

    public String getCartoon_type() {
        return cartoon_type;
    }

    public void setCartoon_type(String cartoon_type) {
        this.cartoon_type = cartoon_type;
    }

    public String getLatest_chapter() {
        return latest_chapter;
    }

    public void setLatest_chapter(String latest_chapter) {
        this.latest_chapter = latest_chapter;
    }

    /**
     * recentlyRead, percent and lastreadtime are plain strings like the rest; nothing in this
     * class ties them to each other or keeps them consistent.
     */
    public String getRecentlyRead() {
        return recentlyRead;
    }

    public void setRecentlyRead(String recentlyRead) {
        this.recentlyRead = recentlyRead;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIs_grade() {
        return is_grade;
    }

    public void setIs_grade(String is_grade) {
        this.is_grade = is_grade;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * Any string is accepted, including null or empty, since no setter validates its argument.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getLastreadtime() {
        return lastreadtime;
    }

    public void setLastreadtime(String lastreadtime) {
        this.lastreadtime = lastreadtime;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    /**
     * Returns the live nested object, so changes made through it change this bean's data too.
     */
    public RelatebookBean getRelatebook() {
        return relatebook;
    }

    public void setRelatebook(RelatebookBean relatebook) {
        this.relatebook = relatebook;
    }

    /**
     * May return null when no keyword list was set, so callers should check before iterating.
     */
    public List<String> getKeyword() {
        return keyword;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getKeyword.
     */
    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    /**
     * Static, so it holds no reference to an enclosing CartoonInfoBean and can be built on its
     * own; its six string fields start as null.
     */
    public static class RelatebookBean {

        /**
         * These share names with the outer bean's fields but are separate values; setting one
         * never changes the other.
         */
        private String articleid;
        private String title;
        private String author;
        private String imagefname;
        private String subhead;
        private String background;//背景颜色

        public String getArticleid() {
            return articleid;
        }

        public void setArticleid(String articleid) {
            this.articleid = articleid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImagefname() {
            return imagefname;
        }

        public void setImagefname(String imagefname) {
            this.imagefname = imagefname;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getBackground() {
            return background;
        }

        /**
         * Stored as given with no format check, so any parsing happens where the value is used.
         */
        public void setBackground(String background) {
            this.background = background;
        }
    }
}
