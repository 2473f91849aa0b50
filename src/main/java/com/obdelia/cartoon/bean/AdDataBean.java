/*
 * Describes one advertisement slot record as a flat set of private fields with getter and setter
 * pairs and no logic between them. Numeric codes such as status, target_system and ad_platform are
 * stored as ints exactly as given, so values outside the ranges noted on the fields are kept
 * without checks. String fields like user_group_id and province hold comma-separated lists
 * unsplit, and callers must split them themselves. Time values come in two forms: end_time is an
 * int, while created_at and updated_at are strings.
 */
package com.obdelia.cartoon.bean;

public class AdDataBean {

        /**数据库id */
    private int id;
        /**广告位*/
    private int ad_index;
        /**广告状态 1开启 0关闭*/
    private int status;
        /**推送的移动端 1 IOS 2 Android*/
    private int target_system;
        /**展示时长*/
    private int show_time;
        /**截止时间*/
    private int end_time;
        /**广告平台 1 穿山甲 2 百度*/
    private int ad_platform;
        /**用户群组  多个逗号隔开*/
    private String user_group_id;
        /**省 逗号隔开*/
    private String province;
        /**显示机型*/
    private String remarks;
        /**广告链接*/
    private String ad_link;
        /**广告图片*/
    private String ad_img;
        /**广告顺位*/
    private int listorder;
        /**创建时间*/
    private String created_at;
        /**更新时间*/
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAd_index() {
        return ad_index;
    }

    public void setAd_index(int ad_index) {
        this.ad_index = ad_index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTarget_system() {
        return target_system;
    }

    public void setTarget_system(int target_system) {
        this.target_system = target_system;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    /**
     * The value is returned exactly as set; this class applies no unit or conversion to it.
     */
    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getAd_platform() {
        return ad_platform;
    }

    public void setAd_platform(int ad_platform) {
        this.ad_platform = ad_platform;
    }

    /**
     * Returns the whole comma-separated string; an empty or null value is passed through, and
     * nothing here trims spaces around the commas.
     */
    public String getUser_group_id() {
        return user_group_id;
    }

    public void setUser_group_id(String user_group_id) {
        this.user_group_id = user_group_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    /**
     * Returned as stored; this class does not sort or compare records by it.
     */
    public int getListorder() {
        return listorder;
    }

    public void setListorder(int listorder) {
        this.listorder = listorder;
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
}
