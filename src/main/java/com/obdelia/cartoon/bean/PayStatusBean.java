package com.obdelia.cartoon.bean;

/**
 * Order status of a VIP or recharge order; pay_status 1 means paid.
 */
public class PayStatusBean {
    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }
}
