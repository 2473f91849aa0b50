/*
 * Holds a user's profile, login, payment, wallet and VIP details and makes them Parcelable, so an
 * instance can pass through an Android Parcel. writeToParcel writes the fields one after another.
 * The protected Parcel constructor reads them back in that same order, and CREATOR connects that
 * constructor to the framework. The getters and setters only store and return values.
 */
package com.obdelia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    private int id;
    private String nick_name;
    private String phone;
    private int sex;
    private String header_image;
    private String inviter_code;
    /**
     * inviter_user_id is the only long field, so it must stay paired with writeLong and readLong.
     * An int call on either side would misalign every field that follows it in the parcel.
     */
    private long inviter_user_id;
    private int status;
    private String last_login_time;
    private String last_login_ip;
    private String created_at;
    private String updated_at;
    private String alipay_phone;
    private String alipay_name;
    /**
     * gold_coin and balance are Strings while book_coin is an int, so the parcel calls for each
     * must match: writeString/readString for the first two and writeInt/readInt for book_coin.
     */
    private String gold_coin;
    private String balance;
    private int book_coin;
    private int invit_count;
    private int haveWeChat;
    private int vip_status;
    private String vip_due_date;

    /**
     * No-argument constructor for building an instance in code; all int and long fields start at 0
     * and all Strings at null.
     */
    public UserBean() {}

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. For example, if phone were written before nick_name but read after it, the two
     * values would come back swapped. Adding a field means adding a read here and a write there at
     * the same position.
     */
    protected UserBean(Parcel in) {
        id = in.readInt();
        nick_name = in.readString();
        phone = in.readString();
        sex = in.readInt();
        header_image = in.readString();
        inviter_code = in.readString();
        inviter_user_id = in.readLong();
        status = in.readInt();
        last_login_time = in.readString();
        last_login_ip = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        alipay_phone = in.readString();
        alipay_name = in.readString();
        gold_coin = in.readString();
        balance = in.readString();
        book_coin = in.readInt();
        invit_count = in.readInt();
        haveWeChat = in.readInt();
        vip_status = in.readInt();
        vip_due_date = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild a UserBean
     * from a Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        // Allocates an array of the requested size holding nulls, as Parcelable.Creator requires.
        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public String getInviter_code() {
        return inviter_code;
    }

    public void setInviter_code(String inviter_code) {
        this.inviter_code = inviter_code;
    }

    public long getInviter_user_id() {
        return inviter_user_id;
    }

    public void setInviter_user_id(long inviter_user_id) {
        this.inviter_user_id = inviter_user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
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

    public String getAlipay_phone() {
        return alipay_phone;
    }

    public void setAlipay_phone(String alipay_phone) {
        this.alipay_phone = alipay_phone;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(String gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getBook_coin() {
        return book_coin;
    }

    public void setBook_coin(int book_coin) {
        this.book_coin = book_coin;
    }

    public int getInvit_count() {
        return invit_count;
    }

    public void setInvit_count(int invit_count) {
        this.invit_count = invit_count;
    }

    public int getHaveWeChat() {
        return haveWeChat;
    }

    public void setHaveWeChat(int haveWeChat) {
        this.haveWeChat = haveWeChat;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public String getVip_due_date() {
        return vip_due_date;
    }

    public void setVip_due_date(String vip_due_date) {
        this.vip_due_date = vip_due_date;
    }

    /**
     * Returns 0, meaning none of the parcelled contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the same order the Parcel constructor reads them, and the flags
     * argument is not used. A null String is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nick_name);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeString(this.header_image);
        dest.writeString(this.inviter_code);
        dest.writeLong(this.inviter_user_id);
        dest.writeInt(this.status);
        dest.writeString(this.last_login_time);
        dest.writeString(this.last_login_ip);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.alipay_phone);
        dest.writeString(this.alipay_name);
        dest.writeString(this.gold_coin);
        dest.writeString(this.balance);
        dest.writeInt(this.book_coin);
        dest.writeInt(this.invit_count);
        dest.writeInt(this.haveWeChat);
        dest.writeInt(this.vip_status);
        dest.writeString(this.vip_due_date);
    }
}
