/*
 * Holds one int named is_sign_in, stored as an int rather than a boolean.
 */
package com.obdelia.cartoon.bean;

public class TodaySignBean {
    private int is_sign_in;

    public int getIs_sign_in() {
        return is_sign_in;
    }

    public void setIs_sign_in(int is_sign_in) {
        this.is_sign_in = is_sign_in;
    }
}
