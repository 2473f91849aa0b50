/*
 * Holds one book's detail record and carries it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must move all nineteen fields in the same order, because a
 * Parcel stores values back to back with no names. CREATOR is the hook the platform calls to
 * rebuild an instance from that stream. BookShelfBean and ChapterListBean nest this type, so its
 * parcel layout is also read inside their parcels.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookDetialBean implements Parcelable {

    /**
     * articleid : 1
     * title : 标题
     * imagefname : 小说图片
     * author : 作者
     * authorid : 2
     * description : 描述
     * keyword : [标签]
     * finishflag : 2
     * wordtotal : 3333333
     * video : 视频,
     * video_image
     * latest_chapter : 最新章节
     * latest_update_time : 最新更新时间
     * sort_title : 分类标题
     * chapter_count : 5,
     * in_shelf : 是否已收录 true-已收录 false-未收录
     */
    private long cartoon_id;
    private long articleid;
    private String title;
    private String imagefname;
    private String author;
    private long authorid;
    private String description;
    private List<String> keyword;
    /**
     * Declared between keyword and finishflag but parceled near the end, after chapter_count; the
     * parcel order is set by the two parcel methods, not by declaration order.
     */
    private String type;
    private int finishflag;
    private long wordtotal;
    private String video;
    private String video_image;
    private String latest_chapter;
    private String latest_update_time;
    private String sort_title;
    private int chapter_count;
    private boolean in_shelf;
    private int listens;

    /**
     * Leaves every field at its default of 0, false or null, so an instance can be filled through
     * the setters.
     */
    public BookDetialBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. An extra or missing read, or a
     * swapped pair such as chapter_count and in_shelf, shifts later values onto the wrong fields.
     */
    protected BookDetialBean(Parcel in) {
        cartoon_id = in.readLong();
        articleid = in.readLong();
        title = in.readString();
        imagefname = in.readString();
        author = in.readString();
        authorid = in.readLong();
        description = in.readString();
        // createStringArrayList returns null when writeStringList was given a null list, so
        // keyword may still be null after a round trip.
        keyword = in.createStringArrayList();
        finishflag = in.readInt();
        wordtotal = in.readLong();
        video = in.readString();
        video_image = in.readString();
        latest_chapter = in.readString();
        latest_update_time = in.readString();
        sort_title = in.readString();
        // in_shelf arrives as one byte and any nonzero byte reads back as true, so the 1 written
        // for true restores true and the 0 restores false.
        in_shelf = in.readByte() != 0;
        chapter_count = in.readInt();
        // type and listens come last on both sides, so a new field can be appended after them as
        // long as writeToParcel gains the matching write at the same point.
        type = in.readString();
        listens = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose elements are all null.
     */
    public static final Creator<BookDetialBean> CREATOR = new Creator<BookDetialBean>() {
        @Override
        public BookDetialBean createFromParcel(Parcel in) {
            return new BookDetialBean(in);
        }

        @Override
        public BookDetialBean[] newArray(int size) {
            return new BookDetialBean[size];
        }
    };

    /**
     * Writes in the same order the Parcel constructor reads. The flags argument goes unused
     * because no nested Parcelable is written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cartoon_id);
        dest.writeLong(articleid);
        dest.writeString(title);
        dest.writeString(imagefname);
        dest.writeString(author);
        dest.writeLong(authorid);
        dest.writeString(description);
        dest.writeStringList(keyword);
        dest.writeInt(finishflag);
        dest.writeLong(wordtotal);
        dest.writeString(video);
        dest.writeString(video_image);
        dest.writeString(latest_chapter);
        dest.writeString(latest_update_time);
        dest.writeString(sort_title);
        // Encodes in_shelf as a single byte, 1 or 0, which the constructor decodes with a nonzero
        // test.
        dest.writeByte((byte) (in_shelf ? 1 : 0));
        dest.writeInt(chapter_count);
        dest.writeString(type);
        dest.writeInt(listens);
    }

    /**
     * Returns 0 because this bean reports no file descriptors among its contents, which is the
     * only case this bit mask marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getCartoon_id() {
        return cartoon_id;
    }

    public void setCartoon_id(long cartoon_id) {
        this.cartoon_id = cartoon_id;
    }

    public long getArticleid() {
        return articleid;
    }

    public void setArticleid(long articleid) {
        this.articleid = articleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagefname() {
        return imagefname;
    }

    public void setImagefname(String imagefname) {
        this.imagefname = imagefname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getAuthorid() {
        return authorid;
    }

    public void setAuthorid(long authorid) {
        this.authorid = authorid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean's keyword
     * list.
     */
    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public int getFinishflag() {
        return finishflag;
    }

    public void setFinishflag(int finishflag) {
        this.finishflag = finishflag;
    }

    public long getWordtotal() {
        return wordtotal;
    }

    public void setWordtotal(long wordtotal) {
        this.wordtotal = wordtotal;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getLatest_chapter() {
        return latest_chapter;
    }

    public void setLatest_chapter(String latest_chapter) {
        this.latest_chapter = latest_chapter;
    }

    public String getLatest_update_time() {
        return latest_update_time;
    }

    public void setLatest_update_time(String latest_update_time) {
        this.latest_update_time = latest_update_time;
    }

    public String getSort_title() {
        return sort_title;
    }

    public void setSort_title(String sort_title) {
        this.sort_title = sort_title;
    }

    public boolean isIn_shelf() {
        return in_shelf;
    }

    public void setIn_shelf(boolean in_shelf) {
        this.in_shelf = in_shelf;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getListens() {
        return listens;
    }

    public void setListens(int listens) {
        this.listens = listens;
    }
}
