/*
 * Holds two int counters named not_use and coupon_number, with no logic beyond getters and
 * setters.
 */
package com.obdelia.cartoon.bean;

public class SignCouponBean {
    private int not_use;
    private int coupon_number;

    public int getNot_use() {
        return not_use;
    }

    public void setNot_use(int not_use) {
        this.not_use = not_use;
    }

    public int getCoupon_number() {
        return coupon_number;
    }

    public void setCoupon_number(int coupon_number) {
        this.coupon_number = coupon_number;
    }
}
