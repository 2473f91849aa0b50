package com.obdelia.cartoon.view.cartoon.bean;

import java.util.List;

/**
 * One comic chapter as cartoon/chapter/info returns it: the chapter title and its page images in
 * reading order.
 */
public class CartoonDataBean {
    private String subhead;
    private List<ContentBean> content;

    public String getSubhead() {
        return subhead;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One page. Only url comes from the server; the reader fills in the rest so that every page in
     * its mixed list of chapters knows its chapter, its 1-based number, the chapter's page count
     * and the chapter title.
     */
    public static class ContentBean {
        /**
         * Address of the page image.
         */
        private String url;
        private String chapterid;
        private int chaterPosition;
        private int listSize;
        private String subhead;

        public String getUrl() {
            return url;
        }

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public int getChaterPosition() {
            return chaterPosition;
        }

        public void setChaterPosition(int chaterPosition) {
            this.chaterPosition = chaterPosition;
        }

        public int getListSize() {
            return listSize;
        }

        public void setListSize(int listSize) {
            this.listSize = listSize;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }
    }
}
