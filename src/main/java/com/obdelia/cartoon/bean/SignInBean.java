/*
 * Holds the outcome of a sign-in: a status string, the running day count, the gold for today and
 * for the next day, a task id with its gold, an ad-viewing flag and the rule text. task_id,
 * task_gold and is_view_sig_in_ad repeat the names in SignDayBean.TaskBean, and sign_in_rule
 * matches RuleBean.
 */
package com.obdelia.cartoon.bean;

public class SignInBean {
    private boolean is_view_sig_in_ad;
    /**
     * The status is kept as free text, unlike the int flags in TodaySignBean and SignInDaysBean,
     * so checks on it are string comparisons.
     */
    private String sign_in_status;
    private int days;
    private int next_day_gold;
    private int task_id;
    private int task_gold;
    private int today_gold;
    private String sign_in_rule;

    public boolean isIs_view_sig_in_ad() {
        return is_view_sig_in_ad;
    }

    public void setIs_view_sig_in_ad(boolean is_view_sig_in_ad) {
        this.is_view_sig_in_ad = is_view_sig_in_ad;
    }

    public String getSign_in_status() {
        return sign_in_status;
    }

    public void setSign_in_status(String sign_in_status) {
        this.sign_in_status = sign_in_status;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getNext_day_gold() {
        return next_day_gold;
    }

    public void setNext_day_gold(int next_day_gold) {
        this.next_day_gold = next_day_gold;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_gold() {
        return task_gold;
    }

    public void setTask_gold(int task_gold) {
        this.task_gold = task_gold;
    }

    public int getToday_gold() {
        return today_gold;
    }

    public void setToday_gold(int today_gold) {
        this.today_gold = today_gold;
    }

    public String getSign_in_rule() {
        return sign_in_rule;
    }

    public void setSign_in_rule(String sign_in_rule) {
        this.sign_in_rule = sign_in_rule;
    }
}
