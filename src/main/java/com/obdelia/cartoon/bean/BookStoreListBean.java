/*
 * Groups the book-store home data into five lists of RecommendBean: banner, editor, classics, good
 * and bookshelf. The field names match the keys of the sample record below, apart from bookshelf,
 * which the sample lacks. The class implements Parcelable with a CREATOR, and the lists are
 * reached through the plain getters and setters.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookStoreListBean implements Parcelable {

    /**
     * banner : [{"id":1,"position":"1st Banner","title":"首页Banner更新部分。","thumb_pic_url":"https://www.taobao.com/"}]
     * editor : [{"id":2,"position":"2nd Recommend","title":"编辑力荐更新部分。","thumb_pic_url":"https://www.jianshu.com/"}]
     * classics : [{"id":4,"position":"4th Recommend","title":"经典更新部分。","thumb_pic_url":"https://www.douban.com/"}]
     * good : [{"id":3,"position":"3rd Recommend","title":"佳作更新部分。","thumb_pic_url":"https://www.zhihu.com/"}]
     */
    private List<RecommendBean> banner;
    private List<RecommendBean> editor;
    private List<RecommendBean> classics;
    private List<RecommendBean> good;
    private List<RecommendBean> bookshelf;

    protected BookStoreListBean(Parcel in) {
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose elements are all null.
     */
    public static final Creator<BookStoreListBean> CREATOR = new Creator<BookStoreListBean>() {
        @Override
        public BookStoreListBean createFromParcel(Parcel in) {
            return new BookStoreListBean(in);
        }

        @Override
        public BookStoreListBean[] newArray(int size) {
            return new BookStoreListBean[size];
        }
    };

    /**
     * Each getter returns the stored list itself, not a copy, and returns null until the matching
     * setter has been called.
     */
    public List<RecommendBean> getBanner() {
        return banner;
    }

    public void setBanner(List<RecommendBean> banner) {
        this.banner = banner;
    }

    public List<RecommendBean> getEditor() {
        return editor;
    }

    public void setEditor(List<RecommendBean> editor) {
        this.editor = editor;
    }

    public List<RecommendBean> getClassics() {
        return classics;
    }

    public void setClassics(List<RecommendBean> classics) {
        this.classics = classics;
    }

    public List<RecommendBean> getGood() {
        return good;
    }

    public void setGood(List<RecommendBean> good) {
        this.good = good;
    }

    public List<RecommendBean> getBookshelf() {
        return bookshelf;
    }

    public void setBookshelf(List<RecommendBean> bookshelf) {
        this.bookshelf = bookshelf;
    }

    /**
     * Returns 0, meaning this bean reports no file descriptors among its contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
