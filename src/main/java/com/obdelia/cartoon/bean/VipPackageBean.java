package com.obdelia.cartoon.bean;

/**
 * One VIP package or audio coin recharge package.
 */
public class VipPackageBean {
    private long id;
    private String name;
    /**
     * Recharge price, in yuan.
     */
    private double amount;
    /**
     * VIP months.
     */
    private int duration;
    /**
     * VIP price, in yuan.
     */
    private double price;
    /**
     * VIP price per month, in yuan.
     */
    private double avg_price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public int getDuration() {
        return duration;
    }

    public double getPrice() {
        return price;
    }

    public double getAvg_price() {
        return avg_price;
    }
}
