/*
 * Holds an int flag named is_break, a day count, the next day's gold and an int flag named
 * is_available_coupon. Both flags are plain ints, not booleans, so they are read by value.
 */
package com.obdelia.cartoon.bean;

public class SignInDaysBean {
    private int is_break;
    private int days;
    private int next_day_gold;
    private int is_available_coupon;

    public int getIs_break() {
        return is_break;
    }

    public void setIs_break(int is_break) {
        this.is_break = is_break;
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

    public int getIs_available_coupon() {
        return is_available_coupon;
    }

    public void setIs_available_coupon(int is_available_coupon) {
        this.is_available_coupon = is_available_coupon;
    }
}
