/*
 * Holds one page of recommended books along with paging counters and moves it through a Parcel.
 * The book list is written with writeList, which tags each element with its type. It is read back
 * with readArrayList using the RecommendsBean class loader, so the elements are rebuilt by their
 * own CREATOR.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodBookBean implements Parcelable {
    /**
     * total_page : 1
     * total : 1
     * page : 1
     */
    private List<RecommendsBean> books;
    private int total_page;
    private int total;
    private int page;

    /**
     * total_page, total, page and books go through the parcel, in that order.
     */
    protected GoodBookBean(Parcel in) {
        total_page = in.readInt();
        total = in.readInt();
        page = in.readInt();
        // readArrayList resolves each element's class through the given loader. A null list
        // written by writeList comes back as null.
        books = in.readArrayList(RecommendsBean.class.getClassLoader());
    }

    public static final Creator<GoodBookBean> CREATOR = new Creator<GoodBookBean>() {
        @Override
        public GoodBookBean createFromParcel(Parcel in) {
            return new GoodBookBean(in);
        }

        @Override
        public GoodBookBean[] newArray(int size) {
            return new GoodBookBean[size];
        }
    };

    public List<RecommendsBean> getBooks() {
        return books;
    }

    public void setBooks(List<RecommendsBean> books) {
        this.books = books;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Each element of books must be a value that writeList can marshal, such as a Parcelable;
     * otherwise writeList throws at runtime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total_page);
        dest.writeInt(total);
        dest.writeInt(page);
        dest.writeList(books);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
