/*
 * Holds one store item whose fields have no setters or constructor, so they are filled from
 * outside the class; each getter returns its field unchanged.
 */
package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One item of a book store module or banner: a novel (articleid), an audio book (listenid),
 * a comic, or a link, as type says.
 */
public class ContentBean {
    /**
     * Both colours are kept as unparsed text; any parsing is left to the code that reads them.
     */
    private String left_color;
    private String right_color;
    private String cover;
    /**
     * "book", "link", "cartoon" or "audio".
     */
    private String type;
    /**
     * book_id is an int while articleid and listenid are long, so only those two can hold ids
     * above 2147483647.
     */
    private int book_id;
    private String desc;
    private String link;
    private String title;
    private String imagefname;
    private String author;
    private String description;
    private List<String> keyword;
    private long articleid;
    private int listens;
    private long listenid;

    public String getLeft_color() {
        return left_color;
    }

    public String getRight_color() {
        return right_color;
    }

    public String getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getImagefname() {
        return imagefname;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * item too.
     */
    public List<String> getKeyword() {
        return keyword;
    }

    public long getArticleid() {
        return articleid;
    }

    public int getListens() {
        return listens;
    }

    public long getListenid() {
        return listenid;
    }
}
