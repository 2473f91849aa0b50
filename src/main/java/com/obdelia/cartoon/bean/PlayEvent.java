/*
 * Carries a playback request as a Parcelable that can travel between components: an option string,
 * a list of audio chapters, an id and the current chapter position. The Parcel constructor and
 * writeToParcel move these four fields in the same order, with the chapter list written as a typed
 * list.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayEvent implements Parcelable {
    private String option;
    private List<AudioChapterBean> urls;
    private String id;
    private int chapterPosition; //当前播放的章节

    /**
     * Leaves all fields null or 0, so a caller fills them through the setters before sending the
     * event.
     */
    public PlayEvent(){

    }

    protected PlayEvent(Parcel in) {
        option = in.readString();
        // createTypedArrayList rebuilds each element through AudioChapterBean.CREATOR, so every
        // written element must be an AudioChapterBean. A null list stays null.
        urls = in.createTypedArrayList(AudioChapterBean.CREATOR);
        id = in.readString();
        chapterPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
        dest.writeTypedList(urls);
        dest.writeString(id);
        dest.writeInt(chapterPosition);
    }

    public static final Creator<PlayEvent> CREATOR = new Creator<PlayEvent>() {
        @Override
        public PlayEvent createFromParcel(Parcel in) {
            return new PlayEvent(in);
        }

        @Override
        public PlayEvent[] newArray(int size) {
            return new PlayEvent[size];
        }
    };

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public List<AudioChapterBean> getUrls() {
        return urls;
    }

    public void setUrls(List<AudioChapterBean> urls) {
        this.urls = urls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
