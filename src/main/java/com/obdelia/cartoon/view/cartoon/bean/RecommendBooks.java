/*
 * Carries one book's summary as public fields read and written directly, with defaults so that
 * every field except cover and _id is non-null on a new instance.
 */
package com.obdelia.cartoon.view.cartoon.bean;

import java.io.Serializable;

public class RecommendBooks implements Serializable {
    public String cover; //封面链接

    public int length_type;
    public String _id; //bookid
    public String author = ""; //作者
    public String shortIntro = ""; //介绍
    public String title = ""; //书名
    /**
     * isPaid and bookStatus start at "1", while the other string flags start at "0".
     */
    public String isPaid = "1";
    public int currentChapter = 0;
    public int percent = 0;
    public boolean isInShelf = false;
    public String isfinish = "0";
    public String isFree = "0";
    public int bookType = 1;
    public int cartoon_type = 1;
    public int visible = 1;
    public String count_source = "";


    public String wenMan = "0";
    public String wenManBookId = "";
    public String is_grade = "0";
    public String wordTotal = "0";
    public String bookMark = "0";
    public String bookStatus = "1";
}
