/*
 * Describes one audio chapter and makes it Parcelable so it can cross Android component
 * boundaries. The Parcel constructor and writeToParcel handle the thirteen fields in one matching
 * order, which is the format both sides share. A field added to one side only shifts every later
 * read. The accessors below are plain and unchecked.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioChapterBean implements Parcelable {
    private long id;
    private String subhead;

    private long add_time;
    /**
     * Typed long, like the listenid field of AudioBookDetailBean.
     */
    private long listenid;
    private String mediaid;
    private String mediaurl;
    /**
     * Kept as a String, not a number, so any parsing into a time value is up to the caller.
     */
    private String duration;
    private int visible;
    private int displayorder;
    private String filename;
    private int listens;
    /**
     * An int here, whereas AudioBookDetailBean keeps its prices as double, so the two classes do
     * not share a type for price.
     */
    private int price;
    private int buy_status;

    /**
     * Reads must follow writeToParcel exactly. For example, after id (long) and subhead (String)
     * comes add_time as a long. Swapping add_time and listenid in only one method would silently
     * exchange their values, since both are longs and no error would be raised.
     */
    protected AudioChapterBean(Parcel in) {
        id = in.readLong();
        subhead = in.readString();
        add_time = in.readLong();
        listenid = in.readLong();
        mediaid = in.readString();
        mediaurl = in.readString();
        duration = in.readString();
        visible = in.readInt();
        displayorder = in.readInt();
        filename = in.readString();
        listens = in.readInt();
        price = in.readInt();
        buy_status = in.readInt();
    }

    /**
     * newArray returns an array of nulls; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<AudioChapterBean> CREATOR = new Creator<AudioChapterBean>() {
        @Override
        public AudioChapterBean createFromParcel(Parcel in) {
            return new AudioChapterBean(in);
        }

        @Override
        public AudioChapterBean[] newArray(int size) {
            return new AudioChapterBean[size];
        }
    };

    /**
     * Zero, since only primitives and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; the order here defines the read order in the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(subhead);
        dest.writeLong(add_time);
        dest.writeLong(listenid);
        dest.writeString(mediaid);
        dest.writeString(mediaurl);
        dest.writeString(duration);
        dest.writeInt(visible);
        dest.writeInt(displayorder);
        dest.writeString(filename);
        dest.writeInt(listens);
        dest.writeInt(price);
        dest.writeInt(buy_status);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public long getListenid() {
        return listenid;
    }

    public void setListenid(long listenid) {
        this.listenid = listenid;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getListens() {
        return listens;
    }

    public void setListens(int listens) {
        this.listens = listens;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }
}
