/*
 * Describes one chapter entry of a book and carries it as a Parcelable, so lists of chapters can
 * travel inside ChapterListBean. The Parcel constructor and writeToParcel move all seven fields in
 * the same order, starting with subhead and ending with word_count. That order differs from the
 * order of the getters, so the two parcel methods are the reference for any change.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChaptersBean implements Parcelable {
    /**
     * id : 1
     * subhead : 章节标题
     * create_time : 章节创建时间
     * displayorder : 序号
     * is_vip : 是否vip 0-否 1-是
     * type : 小说类型 1-男生 2-女生
     * word_count : 字数
     */
    private String subhead;
    private String create_time;
    private int displayorder;
    private int id;
    private int is_vip;
    private int type;
    private long word_count;

    /**
     * Reads in write order. Because displayorder, id, is_vip and type are all int, swapping any
     * two of them would still parse but would put each value on the wrong field.
     */
    protected ChaptersBean(Parcel in) {
        subhead = in.readString();
        create_time = in.readString();
        displayorder = in.readInt();
        id = in.readInt();
        is_vip = in.readInt();
        type = in.readInt();
        // word_count is read with readLong to match the writeLong on the write side; changing only
        // one side to int would misalign the parcel.
        word_count = in.readLong();
    }

    /**
     * ChapterListBean reaches this through createTypedArrayList, which calls createFromParcel once
     * for each element in the list.
     */
    public static final Creator<ChaptersBean> CREATOR = new Creator<ChaptersBean>() {
        @Override
        public ChaptersBean createFromParcel(Parcel in) {
            return new ChaptersBean(in);
        }

        @Override
        public ChaptersBean[] newArray(int size) {
            return new ChaptersBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getWord_count() {
        return word_count;
    }

    public void setWord_count(long word_count) {
        this.word_count = word_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subhead);
        dest.writeString(create_time);
        dest.writeInt(displayorder);
        dest.writeInt(id);
        dest.writeInt(is_vip);
        dest.writeInt(type);
        dest.writeLong(word_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
