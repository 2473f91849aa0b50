/*
 * Holds the details of one audio book and lets Android pass it between components through
 * Parcelable. The Parcel constructor reads all twenty-five fields in a fixed order, and
 * writeToParcel writes them in that same order, so the two together act as one wire format.
 * Adding, removing, reordering or retyping a field in one without the other shifts every later
 * value. CREATOR is the entry point the platform calls to rebuild instances, and the remaining
 * methods are plain accessors with no checks.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 有声书详情 bean
 */
public class AudioBookDetailBean implements Parcelable {
 
		private long listenid;//有声书ID
		private String title;// 标题
		private String author;// 作者
		private int listens;// 集数
		private String description;// 描述
		/**
		 * May be null; the parcel methods used for it carry null through as null rather than
		 * turning it into an empty list.
		 */
		private List<String> keyword;// 关键字
		private int visible;// 是否可见
		private long add_time;// 添加时间
		private String imagefname;// 封面
		private int sortid;// 关键字ID
		private int finishflag;// 是否完结
		private String anchor;// 主播名字
		private String anchor_desc;// 主播描述
		private int sex_type;// 性别 （0 男 ，1 女）
		private String author_desc;// 作者头衔
		private String desc;
		/**
		 * Stored as double and parceled with writeDouble and readDouble, so it must stay double on
		 * both sides.
		 */
		private double price;// 章节价格
		private double book_price;// 有声书价格(全集)
		private int articleid;//小说ID
		private int start_vip;// 开始vip
		private String remarks;
		private String sort_title;// 关键字
		private float star;// 评分
		private int in_shelf;
		private int chapter_count;

	/**
	 * As the only declared constructor, it means Java supplies no no-argument one. Each read must
	 * match the type and position of the matching write in writeToParcel. For example, listenid is
	 * read with readLong because it is written first with writeLong; reading it as an int would
	 * misalign every field after it.
	 */
	protected AudioBookDetailBean(Parcel in) {
		listenid = in.readLong();
		title = in.readString();
		author = in.readString();
		listens = in.readInt();
		description = in.readString();
		// Pairs with writeStringList below; both encode a length prefix followed by the strings.
		keyword = in.createStringArrayList();
		visible = in.readInt();
		add_time = in.readLong();
		imagefname = in.readString();
		sortid = in.readInt();
		finishflag = in.readInt();
		anchor = in.readString();
		anchor_desc = in.readString();
		sex_type = in.readInt();
		author_desc = in.readString();
		desc = in.readString();
		price = in.readDouble();
		book_price = in.readDouble();
		articleid = in.readInt();
		start_vip = in.readInt();
		remarks = in.readString();
		sort_title = in.readString();
		star = in.readFloat();
		in_shelf = in.readInt();
		chapter_count = in.readInt();
	}

	/**
	 * Used by the platform to rebuild an instance from a Parcel; newArray only allocates an array
	 * of nulls of the given size.
	 */
	public static final Creator<AudioBookDetailBean> CREATOR = new Creator<AudioBookDetailBean>() {
		@Override
		public AudioBookDetailBean createFromParcel(Parcel in) {
			return new AudioBookDetailBean(in);
		}

		@Override
		public AudioBookDetailBean[] newArray(int size) {
			return new AudioBookDetailBean[size];
		}
	};

	/**
	 * Zero because every field is a primitive, a String or a list of String, so no file
	 * descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored, so the output is the same whether or not the object is being
	 * written as a return value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(listenid);
		dest.writeString(title);
		dest.writeString(author);
		dest.writeInt(listens);
		dest.writeString(description);
		dest.writeStringList(keyword);
		dest.writeInt(visible);
		dest.writeLong(add_time);
		dest.writeString(imagefname);
		dest.writeInt(sortid);
		dest.writeInt(finishflag);
		dest.writeString(anchor);
		dest.writeString(anchor_desc);
		dest.writeInt(sex_type);
		dest.writeString(author_desc);
		dest.writeString(desc);
		dest.writeDouble(price);
		dest.writeDouble(book_price);
		dest.writeInt(articleid);
		dest.writeInt(start_vip);
		dest.writeString(remarks);
		dest.writeString(sort_title);
		dest.writeFloat(star);
		dest.writeInt(in_shelf);
		dest.writeInt(chapter_count);
	}

	public long getListenid() {
		return listenid;
	}

	public void setListenid(long listenid) {
		this.listenid = listenid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getListens() {
		return listens;
	}

	public void setListens(int listens) {
		this.listens = listens;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned list show up in this
	 * object.
	 */
	public List<String> getKeyword() {
		return keyword;
	}

	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setKeyword(List<String> keyword) {
		this.keyword = keyword;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public String getImagefname() {
		return imagefname;
	}

	public void setImagefname(String imagefname) {
		this.imagefname = imagefname;
	}

	public int getSortid() {
		return sortid;
	}

	public void setSortid(int sortid) {
		this.sortid = sortid;
	}

	public int getFinishflag() {
		return finishflag;
	}

	public void setFinishflag(int finishflag) {
		this.finishflag = finishflag;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getAnchor_desc() {
		return anchor_desc;
	}

	public void setAnchor_desc(String anchor_desc) {
		this.anchor_desc = anchor_desc;
	}

	public int getSex_type() {
		return sex_type;
	}

	public void setSex_type(int sex_type) {
		this.sex_type = sex_type;
	}

	public String getAuthor_desc() {
		return author_desc;
	}

	public void setAuthor_desc(String author_desc) {
		this.author_desc = author_desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getBook_price() {
		return book_price;
	}

	public void setBook_price(double book_price) {
		this.book_price = book_price;
	}

	public int getArticleid() {
		return articleid;
	}

	public void setArticleid(int articleid) {
		this.articleid = articleid;
	}

	public int getStart_vip() {
		return start_vip;
	}

	public void setStart_vip(int start_vip) {
		this.start_vip = start_vip;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getSort_title() {
		return sort_title;
	}

	public void setSort_title(String sort_title) {
		this.sort_title = sort_title;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public int getIn_shelf() {
		return in_shelf;
	}

	public void setIn_shelf(int in_shelf) {
		this.in_shelf = in_shelf;
	}

	public int getChapter_count() {
		return chapter_count;
	}

	public void setChapter_count(int chapter_count) {
		this.chapter_count = chapter_count;
	}

	
}
