package com.obdelia.cartoon.bean;

/**
 * One audio chapter purchase: the book, the chapter, when, and the audio coins spent.
 */
public class AudioChapterBuyLogListBean {
    /**
     * The audio book the chapter belongs to.
     */
    private GetArticleBean get_article;
    /**
     * The chapter that was bought.
     */
    private GetChapterBean get_chapter;
    private String created_at;
    /**
     * Audio coins spent.
     */
    private int amount;

    public GetArticleBean getGet_article() {
        return get_article;
    }

    public GetChapterBean getGet_chapter() {
        return get_chapter;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Title of the bought audio book.
     */
    public static class GetArticleBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Title of the bought chapter.
     */
    public static class GetChapterBean {
        private String subhead;

        public String getSubhead() {
            return subhead;
        }
    }
}
