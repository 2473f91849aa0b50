/*
 * Pairs a book's detail with its chapter list and moves both through a Parcel. The detail is
 * written as a nested Parcelable tagged with its class name, and the chapters as a typed list
 * rebuilt through ChaptersBean.CREATOR. Both methods must keep the order info, then chapters.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChapterListBean implements Parcelable {
    private BookDetialBean info;
    private List<ChaptersBean> chapters;

    protected ChapterListBean(Parcel in) {
        info = in.readParcelable(BookDetialBean.class.getClassLoader());
        // A typed list stores no class name per element, so every element must be a ChaptersBean.
        // A null list written by writeTypedList comes back as null.
        chapters = in.createTypedArrayList(ChaptersBean.CREATOR);
    }

    public static final Creator<ChapterListBean> CREATOR = new Creator<ChapterListBean>() {
        @Override
        public ChapterListBean createFromParcel(Parcel in) {
            return new ChapterListBean(in);
        }

        @Override
        public ChapterListBean[] newArray(int size) {
            return new ChapterListBean[size];
        }
    };

    public BookDetialBean getInfo() {
        return info;
    }

    public void setInfo(BookDetialBean info) {
        this.info = info;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeTypedList(chapters);

    }
}
