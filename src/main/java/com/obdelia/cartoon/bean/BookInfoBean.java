/*
 * Holds one chapter's reading payload: a subhead, the text in content, two word counts and a
 * nested group of ad settings keyed by slot names, matching the sample record in the field
 * comment. It has no parcel support, so it cannot be put into an Intent or Bundle as a Parcelable.
 */
package com.obdelia.cartoon.bean;

public class BookInfoBean {

    /**
     * subhead : 标题
     * word_count : 1000
     * content : 内容
     * word_until : 1001
     * ad_info_list : {"ad_9":{"center_ad":"gdt","top_ad":"btad","button_ad":"gdt"},"ad_10":{"center_ad":"amad","top_ad":"amad","button_ad":"gdt"},"ad_11":{"center_ad":"gdt","top_ad":"amad","button_ad":"amad"},"ad_12":{"center_ad":"amad","top_ad":"amad","button_ad":"amad"},"ad_13":{"center_ad":"amad","top_ad":"amad","button_ad":"amad"}}
     */
    private String subhead;
    /**
     * word_count and word_until are long, so values beyond the int range fit without truncation.
     */
    private long word_count;
    private String content;
    private long word_until;
    /**
     * Stays null until setAd_info_list is called, so readers of the ad slots need a null check
     * first.
     */
    private ReadAdDataBean ad_info_list;


    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public long getWord_count() {
        return word_count;
    }

    public void setWord_count(long word_count) {
        this.word_count = word_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getWord_until() {
        return word_until;
    }

    public void setWord_until(long word_until) {
        this.word_until = word_until;
    }

    public ReadAdDataBean getAd_info_list() {
        return ad_info_list;
    }

    public void setAd_info_list(ReadAdDataBean ad_info_list) {
        this.ad_info_list = ad_info_list;
    }

    /**
     * Groups five ad slots named ad_9 to ad_13, matching the keys of the sample object, and each
     * slot stays null until its setter runs. As a non-static inner class, every instance is bound
     * to an enclosing BookInfoBean, so creating one directly needs that outer instance.
     */
    public class ReadAdDataBean {
        private AdDataBean ad_9;
        private AdDataBean ad_10;
        private AdDataBean ad_11;
        private AdDataBean ad_12;
        private AdDataBean ad_13;

        public AdDataBean getAd_9() {
            return ad_9;
        }

        public void setAd_9(AdDataBean ad_9) {
            this.ad_9 = ad_9;
        }

        public AdDataBean getAd_10() {
            return ad_10;
        }

        public void setAd_10(AdDataBean ad_10) {
            this.ad_10 = ad_10;
        }

        public AdDataBean getAd_11() {
            return ad_11;
        }

        public void setAd_11(AdDataBean ad_11) {
            this.ad_11 = ad_11;
        }

        public AdDataBean getAd_12() {
            return ad_12;
        }

        public void setAd_12(AdDataBean ad_12) {
            this.ad_12 = ad_12;
        }

        public AdDataBean getAd_13() {
            return ad_13;
        }

        public void setAd_13(AdDataBean ad_13) {
            this.ad_13 = ad_13;
        }
    }
}
