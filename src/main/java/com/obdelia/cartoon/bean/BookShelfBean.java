/*
 * Describes one saved-book entry for a user and carries it across components as a Parcelable. It
 * embeds a BookDetialBean and an AudioBookDetailBean, each written through its own writeToParcel
 * and restored through its class loader, together with chapter, reading-position and
 * playback-position data. The Parcel constructor and writeToParcel must list all seventeen fields
 * in identical order, since the parcel holds no names.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookShelfBean implements Parcelable {
    private long id;	//我的收藏数据id
    private long user_id;	//用户id
    private long book_id;	//小说
    private int type;	//0-收藏 1-历史
    private int chapter_order;	//章节
    private String created_at;
    private String updated_at;
    /**
     * Both detail beans are parceled whether or not they are set. writeParcelable accepts null and
     * readParcelable then returns null, so an entry may carry one detail, both, or neither.
     */
    private BookDetialBean book_detail;
    private AudioBookDetailBean audio_book_detail;
    private int chapter_id;
    private int surplus_chapter; //剩余多少章
    private String chapter_title;
    private int position;
    private int isAudioBook; //0:普通小说 1:有声
    private long playPosition; //有声记忆播放的位置

    /**
     * isSelect and isLastToStore are written to the parcel like the other fields, so their values
     * survive a round trip through an Intent or saved state.
     */
    private boolean isSelect;
    private boolean isLastToStore;

    /**
     * Leaves every field at its default of 0, false or null, including both nested details.
     */
    public BookShelfBean() {
    }

    protected BookShelfBean(Parcel in) {
        id = in.readLong();
        user_id = in.readLong();
        book_id = in.readLong();
        type = in.readInt();
        chapter_order = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        // readParcelable needs this loader to resolve the class name that writeParcelable stored.
        // The nested bytes are then handed to BookDetialBean.CREATOR, so a layout change inside
        // BookDetialBean needs no edit here.
        book_detail = in.readParcelable(BookDetialBean.class.getClassLoader());
        audio_book_detail = in.readParcelable(AudioBookDetailBean.class.getClassLoader());
        chapter_id = in.readInt();
        surplus_chapter = in.readInt();
        chapter_title = in.readString();
        position = in.readInt();
        isAudioBook = in.readInt();
        playPosition = in.readLong();
        // These readBoolean calls pair with the writeBoolean calls at the end of writeToParcel.
        // Switching either side to the byte form used in BookDetialBean requires changing the
        // other side too.
        isSelect = in.readBoolean();
        isLastToStore = in.readBoolean();
    }


    public static final Creator<BookShelfBean> CREATOR = new Creator<BookShelfBean>() {
        @Override
        public BookShelfBean createFromParcel(Parcel in) {
            return new BookShelfBean(in);
        }

        @Override
        public BookShelfBean[] newArray(int size) {
            return new BookShelfBean[size];
        }
    };


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public int getType() {
        return type;
    }

    public int getChapter_order() {
        return chapter_order;
    }

    public void setChapter_order(int chapter_order) {
        this.chapter_order = chapter_order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public BookDetialBean getBook_detail() {
        return book_detail;
    }

    public void setBook_detail(BookDetialBean book_detail) {
        this.book_detail = book_detail;
    }

    public AudioBookDetailBean getAudio_book_detail() {
        return audio_book_detail;
    }

    public void setAudio_book_detail(AudioBookDetailBean audio_book_detail) {
        this.audio_book_detail = audio_book_detail;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getSurplus_chapter() {
        return surplus_chapter;
    }

    public void setSurplus_chapter(int surplus_chapter) {
        this.surplus_chapter = surplus_chapter;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsAudioBook() {
        return isAudioBook;
    }

    public void setIsAudioBook(int isAudioBook) {
        this.isAudioBook = isAudioBook;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLastToStore() {
        return isLastToStore;
    }

    public void setLastToStore(boolean lastToStore) {
        isLastToStore = lastToStore;
    }

    /**
     * Returns 0, meaning this bean reports no file descriptors among its contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes in the constructor's read order. flags is passed on to both nested writeParcelable
     * calls, so a flag such as PARCELABLE_WRITE_RETURN_VALUE reaches the nested beans as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(user_id);
        dest.writeLong(book_id);
        dest.writeInt(type);
        dest.writeInt(chapter_order);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeParcelable(book_detail, flags);
        dest.writeParcelable(audio_book_detail, flags);
        dest.writeInt(chapter_id);
        dest.writeInt(surplus_chapter);
        dest.writeString(chapter_title);
        dest.writeInt(position);
        dest.writeInt(isAudioBook);
        dest.writeLong(playPosition);
        dest.writeBoolean(isSelect);
        dest.writeBoolean(isLastToStore);
    }
}
