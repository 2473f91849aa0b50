/*
 * Represents one book entry in a category listing and implements Parcelable so instances can be
 * passed between Android components. The Parcel constructor and writeToParcel process the thirteen
 * fields in identical order and with identical types, so any change to one must be mirrored in the
 * other. The remaining methods are unchecked accessors that store and return values as given.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookCategoryBean implements Parcelable {

	/**
	 * 类型分类 实体类
	 */

	private long articleid;
	private String title;
	private String imagefname;
	private String author;
	private long authorid;
	private String description;
	private List<String> keyword;
	private int finishflag;
	/**
	 * A long, so totals beyond the int range are held without overflow.
	 */
	private long wordtotal;
	private String latest_chapter;
	/**
	 * Stored as a String rather than a numeric time, unlike the long add_time fields in the audio
	 * beans.
	 */
	private String latest_update_time;
	private String sort_title;
	private String type;

	/**
	 * Field order and types must mirror writeToParcel. For example, authorid is read with readLong
	 * right after author, matching the writeLong there. keyword uses createStringArrayList, which
	 * returns null when a null list was written.
	 */
	protected BookCategoryBean(Parcel in) {
		articleid = in.readLong();
		title = in.readString();
		imagefname = in.readString();
		author = in.readString();
		authorid = in.readLong();
		description = in.readString();
		keyword = in.createStringArrayList();
		finishflag = in.readInt();
		wordtotal = in.readLong();
		latest_chapter = in.readString();
		latest_update_time = in.readString();
		sort_title = in.readString();
		type = in.readString();
	}

	/**
	 * Platform hook to rebuild instances; newArray only allocates a null-filled array.
	 */
	public static final Creator<BookCategoryBean> CREATOR = new Creator<BookCategoryBean>() {
		@Override
		public BookCategoryBean createFromParcel(Parcel in) {
			return new BookCategoryBean(in);
		}

		@Override
		public BookCategoryBean[] newArray(int size) {
			return new BookCategoryBean[size];
		}
	};

	/**
	 * Zero because none of the written fields is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored; this sequence is the format the constructor above reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(articleid);
		dest.writeString(title);
		dest.writeString(imagefname);
		dest.writeString(author);
		dest.writeLong(authorid);
		dest.writeString(description);
		dest.writeStringList(keyword);
		dest.writeInt(finishflag);
		dest.writeLong(wordtotal);
		dest.writeString(latest_chapter);
		dest.writeString(latest_update_time);
		dest.writeString(sort_title);
		dest.writeString(type);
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
	 * Returns the stored list reference, not a copy.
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
