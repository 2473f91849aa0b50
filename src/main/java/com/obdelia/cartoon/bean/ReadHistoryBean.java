/*
 * Records where reading stopped, as a chapter id and a progress value kept as a string. It carries
 * both as a Parcelable whose constructor and writeToParcel handle chapter_id first, then
 * speed_of_progress.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadHistoryBean implements Parcelable {

    private int chapter_id; //章节id
    /**
     * Kept as a String from end to end, so any number formatting or parsing has to happen outside
     * this bean.
     */
    private String speed_of_progress; //当前阅读位置所占百分比

    protected ReadHistoryBean(Parcel in) {
        chapter_id = in.readInt();
        speed_of_progress = in.readString();
    }


    /**
     * The only constructor is protected and takes a Parcel, so code outside this package and its
     * subclasses gets instances through this CREATOR.
     */
    public static final Creator<ReadHistoryBean> CREATOR = new Creator<ReadHistoryBean>() {
        @Override
        public ReadHistoryBean createFromParcel(Parcel in) {
            return new ReadHistoryBean(in);
        }

        @Override
        public ReadHistoryBean[] newArray(int size) {
            return new ReadHistoryBean[size];
        }
    };

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSpeed_of_progress() {
        return speed_of_progress;
    }

    public void setSpeed_of_progress(String speed_of_progress) {
        this.speed_of_progress = speed_of_progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapter_id);
        dest.writeString(speed_of_progress);
    }
}
