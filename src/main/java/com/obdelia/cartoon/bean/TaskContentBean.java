package com.obdelia.cartoon.bean;

/**
 * One reading task: read for duration seconds to earn amount gold.
 */
public class TaskContentBean {
    private int amount;
    /**
     * Seconds.
     */
    private int duration;

    public int getAmount() {
        return amount;
    }

    public int getDuration() {
        return duration;
    }
}
